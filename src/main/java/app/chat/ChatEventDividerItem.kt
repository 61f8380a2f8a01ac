/*
 * Renders a single line saying the message author joined or left the chat; the joined flag given
 * at construction picks which.
 */
package app.chat

import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message

class ChatEventDividerItem constructor(message: Message, private val joined: Boolean) :
    ChatMessageItem(message) {

    override fun getType(): Int = R.id.fastadapter_divider_event_item_id

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_chat_divider_event

    override fun bindView(holder: MessageViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // The author's full name, first then last, fills the chosen string resource's placeholder,
        // and no other message data is shown.
        holder.messageText?.let {
            it.text = holder.itemView.context.getString(
                if (joined) R.string.chat_joined_message else R.string.chat_left_message,
                "${message.author?.firstName} ${message.author?.lastName}"
            )
        }
    }
}
