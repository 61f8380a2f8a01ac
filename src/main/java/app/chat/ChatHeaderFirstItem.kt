package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.openHeaderPage
import com.solnotor.mywellness.fijisportclub.R
import ob.a_2

/**
 * Header row at the top of the chat; tapping anywhere on it opens the header page.
 */
class ChatHeaderFirstItem : a_2<ChatHeaderFirstItem, ChatHeaderFirstItem.ChatHeaderFirstViewHolder>() {
    override fun getType(): Int = R.id.fastadapter_header_first_id

    // Layout resource of the item
    override fun l(): Int = R.layout.item_chat_header_first

    override fun u(v: View): ChatHeaderFirstViewHolder {
        return ChatHeaderFirstViewHolder(v)
    }

    override fun q(holder: ChatHeaderFirstViewHolder, payloads: MutableList<Any>) {
        super.q(holder, payloads)

        // Set on every bind, this replaces any listener left on a reused view.
        holder.itemView.setOnClickListener { view ->
            onHeaderClicked(holder, view)
        }
    }

    private fun onHeaderClicked(holder: ChatHeaderFirstViewHolder, view: View) {
        holder.itemView.context.openHeaderPage()
    }

    class ChatHeaderFirstViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
