/*
 * Shows the time of a user's message on its own row.
 */
package app.chat

import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message

class ChatUserTimeItem constructor(message: Message) : ChatMessageItem(message) {

    override fun getType() = R.id.fastadapter_time_user_item_id

    // Layout resource of the item
    override fun getLayoutRes() = R.layout.item_chat_time_user

    override fun bindView(viewHolder: MessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)

        // A null date yields an empty string instead of being formatted, so the row renders with
        // no time.
        viewHolder.dateText?.text = message.date?.let { timeFormat.format(it) } ?: ""
    }
}
