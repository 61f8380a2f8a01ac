/*
 * Defines a header row for the chat list that is not backed by a message. It has its own view type
 * and a view holder with no view references, and tapping anywhere on the row calls the context's
 * openHeaderPage extension.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.openHeaderPage
import com.solnotor.mywellness.fijisportclub.R
import com.mikepenz.fastadapter.items.AbstractItem

class ChatHeaderFirstItem : AbstractItem<ChatHeaderFirstItem, ChatHeaderFirstItem.ChatHeaderFirstViewHolder>() {
    override fun getType(): Int = R.id.fastadapter_header_first_id

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_chat_header_first

    override fun getViewHolder(v: View): ChatHeaderFirstViewHolder {
        return ChatHeaderFirstViewHolder(v)
    }

    override fun bindView(holder: ChatHeaderFirstViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        // The listener is set again on every bind, so a recycled view always calls back through
        // the item currently bound to it.
        holder.itemView.setOnClickListener { view ->
            onHeaderClicked(holder, view)
        }
    }

    private fun onHeaderClicked(holder: ChatHeaderFirstViewHolder, view: View) {
        holder.itemView.context.openHeaderPage()
    }

    class ChatHeaderFirstViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
