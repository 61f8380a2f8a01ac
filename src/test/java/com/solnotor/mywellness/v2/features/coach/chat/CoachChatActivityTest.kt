/*
 * Checks that a coach-reply notification leads to the right conversation. Messages for two
 * conversations go into the user's store record. The notification handler then posts a
 * notification for conv-1, and the chat activity is started from the last intent saved in that
 * notification's pending intent. The visible texts from the coach's name onward are compared
 * exactly, so only the messages of conv-1, with their formatted times, may appear.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.app.NotificationManager
import android.content.Context
import com.google.gson.JsonParser
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.text.SimpleDateFormat
import testing.ClubServiceRule
import testing.texts
import testing.waitFor

/** A coach's reply opens the conversation: the coach's messages under the coach's name and time, the member's own without a name. */
@RunWith(RobolectricTestRunner::class)
class CoachChatActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true)

    @Test
    fun theReplyOpensTheConversationWithAuthorsAndTimes() {
        club.user().add("messages", JsonParser.parseString("""[
            {"id":"m-1","conversationId":"conv-1","text":"How was the class?","date":"2026-12-16T08:30:00","author":{"id":"staff-mere","firstName":"Mere","lastName":"Tuilau"}},
            {"id":"m-2","conversationId":"conv-1","text":"Great, thanks","date":"2026-12-16T08:40:00","author":{"id":"u-test","firstName":"Tess","lastName":"Tester"},
             "attachments":[{"url":"http://127.0.0.1:8089/pictures/ch-1-prize-1.png","width":400,"height":300}]},
            {"id":"m-3","conversationId":"conv-2","text":"Another chat","date":"2026-12-16T08:50:00","author":{"id":"staff-jone","firstName":"Jone","lastName":"Vula"}}]"""))
        val context = RuntimeEnvironment.getApplication()
        // The payload names the Coaches macro topic, the CoachRepliedToMessage topic and the
        // conversation to open.
        NotificationTopicFactory.handleNotification(context, "How was the class?",
            JSONObject("""{"MacroTopic":"Coaches","Topic":"CoachRepliedToMessage","ConversationId":"conv-1"}"""), false, null)
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is looked up by id 669, and its content intent is unwrapped through the
        // shadow, which keeps the intents it was built from.
        val open = shadowOf(notifications.getNotification(669).contentIntent).savedIntents.last()
        val chat = Robolectric.buildActivity(CoachChatActivity::class.java, open).setup().get()

        // Formats a store timestamp as a short time in the default locale, the same text the
        // screen should show beside each message.
        val time = { at: String -> DateFormat.getTimeInstance(DateFormat.SHORT).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(at)!!) }
        // Empty texts are dropped, and polling stops once the member's reply is shown.
        val shown = waitFor { texts(chat.window.decorView).filter { it.isNotEmpty() }.takeIf { "Great, thanks" in it } }
        // The coach's message shows the name with a bullet and then its time, while the member's
        // shows only its time; nothing may follow, so the message of the other conversation must
        // be absent.
        assertEquals(listOf("Mere Tuilau \u2022 ", time("2026-12-16T08:30:00"), "How was the class?", time("2026-12-16T08:40:00"), "Great, thanks"),
            shown.dropWhile { it != "Mere Tuilau \u2022 " })
    }
}
