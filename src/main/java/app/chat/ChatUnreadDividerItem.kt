/*
 * Renders the divider that reports how many messages are unread by formatting unreadCount into a
 * string resource.
 */
package app.chat

import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message

class ChatUnreadDividerItem constructor(message: Message, var unreadCount: Int) :
    ChatMessageItem(message) {

    override fun getType(): Int = R.id.fastadapter_divider_unread_item_id

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_chat_divider_unread

    override fun bindView(holder: MessageViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // unreadCount is mutable, but the text only changes on the next bind; a count of 3 is
        // passed as the string "3".
        holder.messageText?.let {
            it.text = holder.itemView.context.getString(
                R.string.chat_unread_messages,
                unreadCount.toString()
            )
        }
    }
}
