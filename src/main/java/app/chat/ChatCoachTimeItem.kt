/*
 * Shows the coach's name followed by the message time, using the base item's message and
 * timeFormat.
 */
package app.chat

import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message

class ChatCoachTimeItem constructor(message: Message) : ChatMessageItem(message) {

    override fun getType() = R.id.fastadapter_time_coach_item_id

    // Layout resource of the item
    override fun getLayoutRes() = R.layout.item_chat_time_coach

    override fun bindView(viewHolder: MessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)

        // First and last name are joined with a space, and a bullet separator is appended so the
        // time reads after it.
        var text = "${message.author?.firstName} ${message.author?.lastName}"

        if (text.isNotEmpty()) {
            text += " \u2022 "
        }

        viewHolder.messageText?.text = text
        viewHolder.dateText?.text = timeFormat.format(message.date)
    }
}
