package messenger

import coachdata.UserCoach
import java.util.Date

/** The member's conversation with a coach: who takes part, the last message and how many are unread. */
data class Conversation(
    val id: String = "",
    val participantIds: List<String> = emptyList(),
    val lastMessage: LastMessage? = null,
    val unreadCount: Int = 0
) {
    data class LastMessage(val text: String = "", val sender: Sender? = null, val date: Date? = null)
    data class Sender(val id: String = "", val name: String = "")

    /** Whether this is the conversation between [coach] and the member [userId]. */
    fun involves(coach: UserCoach, userId: String): Boolean = coach.id in participantIds && userId in participantIds
}
