/*
 * Shows one coach as a row in a FastAdapter list, pairing the coach with the conversation that
 * involves them and the current user, if there is one. The companion builds the items and keys
 * each one on the coach id, so the list can match a row to the same coach across rebuilds.
 * CoachViewHolder first clears every conversation field, then fills in only what the item has: the
 * last message with its sender prefix, its time, the unread badge, and the coach's name, facility
 * and picture. Because the holder is recycled, the clearing has to come before the filling.
 */
package coach

import coachdata.UserCoach
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.mywellness.v2.features.shared.widget.CircleValueView
import com.mikepenz.fastadapter.FastAdapter
import app.ui.extensions.ImageLoader
import java.util.Date
import messenger.Conversation
import com.mikepenz.fastadapter.items.AbstractItem
import extensions.hide
import extensions.show

/**
 * A row model holding the coach, the matched conversation (null when none was found) and the
 * current user's id, which is used to tell the user's own messages from the coach's.
 */
class CoachItem(
    val userCoach: UserCoach,
    var conversation: Conversation?,
    val userId: String
) : AbstractItem<CoachItem, CoachItem.CoachViewHolder>() {

    companion object {
        fun create(userCoach: UserCoach, conversation: Conversation?, userId: String): CoachItem {
            // The identifier is the hash of the coach id, so rebuilding the list for the same
            // coach yields the same identifier.
            return CoachItem(userCoach, conversation, userId).withIdentifier(userCoach.id.hashCode().toLong())
        }

        /**
         * Builds one item per coach, keeping the coaches' order. Each coach gets the first
         * conversation for which involves(coach, userId) is true, or null if none matches. An
         * empty coach list gives an empty list.
         */
        fun createList(userCoachList: List<UserCoach>, conversationList: List<Conversation>, userId: String): MutableList<CoachItem> {
            return userCoachList.map { userCoach ->
                val conversation = conversationList.firstOrNull { it.involves(userCoach, userId) }
                create(userCoach, conversation, userId)
            }.toMutableList()
        }
    }

    override fun getType(): Int {
        // A resource id serves as the view type, which keeps it distinct from other item types
        // that use their own ids.
        return R.id.fastadapter_coachitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_coach
    }

    override fun getViewHolder(v: View): CoachViewHolder {
        return CoachViewHolder(v)
    }

    class CoachViewHolder(view: View) : FastAdapter.ViewHolder<CoachItem>(view) {

        private val imageView: CircleImageView = itemView.findViewById(R.id.coach_image)
        private val nameView: MyWellnessTextView = itemView.findViewById(R.id.coach_name)
        private val facilityView: MyWellnessTextView = itemView.findViewById(R.id.coach_facility)
        private val lastMessageView: MyWellnessTextView = itemView.findViewById(R.id.coach_last_message)
        private val lastMessageHourView: MyWellnessTextView = itemView.findViewById(R.id.coach_last_message_hour)
        private val rightInfoLayout: LinearLayout = itemView.findViewById(R.id.coach_right_info)
        private val unreadCountView: CircleValueView = itemView.findViewById(R.id.coach_unread_message_count)

        /**
         * Binds one row. Every conversation-dependent view is reset before anything is filled in,
         * so a recycled holder never shows the previous coach's message, time or badge.
         */
        override fun bindView(item: CoachItem, payloads: List<Any>) {
            val coach = item.userCoach
            val conversation = item.conversation

            lastMessageView.text = ""
            lastMessageHourView.text = ""

            // Hide the unread message count
            unreadCountView.hide()

            // Hide the right hand info
            rightInfoLayout.hide()

            // Last message and number of messages.
            val lastMessage =  conversation?.lastMessage
            // The right-hand info and the message text are shown only when a conversation has a
            // last message. Otherwise they stay cleared and hidden.
            if (conversation != null && lastMessage != null) {
                var clearText = lastMessage.text
                val lastSender = lastMessage.sender
                // A message with no sender is shown as plain text. Otherwise a sender id equal to
                // item.userId gives "<localized you>: Hello", and any other sender gives "<sender
                // name>: Hello".
                if (lastSender != null) {
                    val senderId = lastSender.id
                    clearText = if (senderId == item.userId) {
                        // The last message was sent by the user.
                        "${itemView.context.getString(R.string.common_you)}: $clearText"
                    } else {
                        // The last message was sent by the other participant.
                        "${lastSender.name}: $clearText"
                    }
                }

                lastMessageView.text = clearText

                lastMessage.date?.let {
                    val date: Date = it;
                    // The time format follows the device locale and its 12/24-hour setting. If the
                    // message has no date, the hour view stays empty.
                    val format = DateFormat.getTimeFormat(itemView.context)
                    lastMessageHourView.text = format.format(date)
                }

                // The badge appears only for a positive count, so a count of zero leaves it hidden
                // from the reset above.
                if (conversation.unreadCount > 0) {
                    unreadCountView.setValue(conversation.unreadCount)
                    unreadCountView.show()
                }

                rightInfoLayout.show()
            }

            // With firstName "A" and lastName "B" this shows "A B". A missing facility shows as an
            // empty string.
            nameView.text = "${coach.firstName} ${coach.lastName}"
            facilityView.text = coach.facility?.name ?: ""

            // Coach image.
            if (coach.pictureUrl.isBlank()) {
                // A blank URL, including one that is only whitespace, gets the avatar placeholder
                // instead of a network load.
                ImageLoader.loadPlaceholder(imageView, R.drawable.placeholder_avatar)
            } else {
                ImageLoader.load(imageView, coach.pictureUrl)
            }
        }

        /**
         * Nothing to release; every view is reset on the next bindView.
         */
        override fun unbindView(item: CoachItem) {

        }
    }
}
