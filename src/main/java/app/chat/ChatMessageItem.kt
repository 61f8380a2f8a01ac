/*
 * Base class for every message-backed chat row. It keeps the Message model, a selected flag and
 * per-item formatters, and builds one MessageViewHolder type shared by all subclasses. Each item's
 * identifier is taken from the message id. Subclasses choose only their type and layout, and bind
 * the fields their layout has.
 */
package app.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import com.solnotor.mywellness.v2.features.coach.chat.view.ChatCardLayout
import java.text.DateFormat
import com.mikepenz.fastadapter.items.ModelAbstractItem

abstract class ChatMessageItem(var message: Message) :
    ModelAbstractItem<Message, ChatMessageItem, ChatMessageItem.MessageViewHolder>(message) {

    val showAvatar = false
    /**
     * Formatters are built per item in the default locale at construction time; the SHORT time
     * style gives e.g. 14:05 or 2:05 PM depending on locale.
     */
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)!!
    val dateFormat = DateFormat.getDateInstance()!!
    var selected: Boolean = false

    // Clears the message text when the view holder is recycled
    override fun unbindView(holder: MessageViewHolder) {
        super.unbindView(holder)
        holder.messageText?.text = null
    }

    // Creates the view holder for the inflated item view
    override fun getViewHolder(v: View): MessageViewHolder {
        return MessageViewHolder(v)
    }

    /**
     * Every lookup is nullable because each layout contains only some of these ids, and
     * findViewById returns null for the rest.
     */
    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageText: TextView? = view.findViewById(R.id.message)
        val dateText: TextView? = view.findViewById(R.id.date)
        val iconImage: ImageView? = view.findViewById(R.id.icon)
        val image: ImageView? = view.findViewById(R.id.image)
        val cardLayout: ChatCardLayout? = view.findViewById(R.id.card)
    }

    /**
     * Items of different subclasses built from the same message therefore share the same
     * identifier.
     */
    init {
        // The item identifier is derived from the message id
        withIdentifier(message.id.hashCode().toLong())
    }
}
