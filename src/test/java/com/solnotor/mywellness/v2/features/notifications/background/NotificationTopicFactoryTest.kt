/*
 * Calls NotificationTopicFactory.handleNotification with JSON payloads and checks three things:
 * its boolean result, the notification posted to the shadow NotificationManager, and the intent
 * behind that notification's content PendingIntent. The class uses no rule. The first test needs
 * no service, while the other two start ClubService themselves and stop it in finally. The last
 * test builds OneSignal's received-event objects by reflection and passes them to
 * PushReceivedHandler while the home screen is in front.
 */
package com.solnotor.mywellness.v2.features.notifications.background

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cache.LoginCache
import clubservice.ClubService
import com.onesignal.OSNotification
import com.onesignal.OSNotificationController
import com.onesignal.OSNotificationReceivedEvent
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import config.Constants
import config.LoginConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.openHome

/** Pushes by macro topic: the notification that opens the right screen (none while the app is in front), the local broadcast, the booked-classes resync. */
@RunWith(RobolectricTestRunner::class)
class NotificationTopicFactoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * message becomes the notification text, and inFocus defaults to false. The last argument is
     * always passed as null.
     */
    private fun push(data: String, message: String = "", inFocus: Boolean = false) =
        NotificationTopicFactory.handleNotification(context, message, JSONObject(data), inFocus, null)

    /**
     * Returns the last intent saved on the content PendingIntent of the notification posted under
     * id. If nothing was posted under that id, the call ends in an exception.
     */
    private fun opened(id: Int): Intent = shadowOf(notifications.getNotification(id).contentIntent).savedIntents.last()

    @Test fun notificationsOpenTheirScreens() {
        // A PersonalRecord push is handled, posted under 671, and opens RecordsActivity.
        assertTrue(push("""{"MacroTopic":"PersonalRecord","Topic":"UserPersonalRecordNotification"}""", "New 5 km record"))
        assertEquals(RecordsActivity::class.java.name, opened(671).component!!.className)

        val coachChanges = mutableListOf<String>()
        // The receiver is registered before the coach push so that the local broadcast the push
        // sends is caught.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { coachChanges += intent.action!! }
        }, IntentFilter("ACTION_COACH_CHANGES"))
        assertTrue(push("""{"MacroTopic":"Coaches","Topic":"CoachRepliedToMessage","ConversationId":"conv-1"}""", "See you tomorrow"))
        assertEquals(CoachChatActivity::class.java.name, opened(669).component!!.className)
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ACTION_COACH_CHANGES"), coachChanges)

        // unknown or missing macro topic: not handled, nothing posted
        val posted = notifications.allNotifications.size
        // Both payloads return false, and the posted count stays the same: an unknown MacroTopic
        // and a missing one are treated alike.
        assertFalse(push("""{"MacroTopic":"Unknown","Topic":"UserPersonalRecordNotification"}""", "x"))
        assertFalse(push("""{"Topic":"UserPersonalRecordNotification"}""", "x"))
        assertEquals(posted, notifications.allNotifications.size)
    }

    @Test fun classPushesResyncBookingsAndOpenTheClass() {
        // Started here rather than by a rule. stop() in finally releases the port even when an
        // assertion fails.
        val service = ClubService.start(8089)
        try {
            LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
            val ev1 = service.db.getAsJsonArray("events")[0].asJsonObject
            // Booking the member on the service side only means local storage can list ev-1 only
            // after a resync.
            ev1.getAsJsonArray("participants").add("u-test") // booked at the club
            val day = ev1["partitionDate"].asInt
            // The push's result is not asserted. What matters is that after it,
            // CalendarEventStorage lists ev-1 as booked for that partition date.
            push("""{"MacroTopic":"System","Topic":"UserAgendaIsChanged","EntityType":"Class","PartitionDate":$day}""")
            val booked = CalendarEventStorage(context).getCalendarEventsBooked(day, false, arrayOf(CalendarEvent.EventType.Class))
            assertEquals(listOf("ev-1"), booked.map { it.eventId })

            assertTrue(push("""{"MacroTopic":"Classes","Topic":"UserClassIsUpdated","CalendarEventId":"ev-1","PartitionDate":$day}""", "Now in Studio 2"))
            // allNotifications.last() is used because the id this topic posts under is not
            // asserted.
            val opened = shadowOf(notifications.allNotifications.last().contentIntent).savedIntents.last()
            assertEquals(CalendarEventActivity::class.java.name, opened.component!!.className)
            assertEquals("ev-1", opened.getStringExtra("eventId"))
            // an event the club does not have: not handled
            assertFalse(push("""{"MacroTopic":"Classes","Topic":"UserClassIsUpdated","CalendarEventId":"ev-none","PartitionDate":$day}""", "x"))
        } finally {
            service.stop()
        }
    }

    @Test fun aClassPushWhileTheHomeIsInFrontIsNotPosted() {
        val service = ClubService.start(8089)
        try {
            LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
            Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
            // openHome puts the home screen in front, so the push below is expected to post
            // nothing.
            openHome("FendaVia")
            // the push as OneSignal hands it to the app's service extension (PushReceivedHandler)
            val payload = JSONObject().put("alert", "Now in Studio 2").put("custom", JSONObject().put("i", "push-1")
                .put("a", JSONObject("""{"MacroTopic":"Classes","Topic":"UserClassIsUpdated","CalendarEventId":"ev-1","PartitionDate":${service.db.getAsJsonArray("events")[0].asJsonObject["partitionDate"]}}""")).toString())
            // The constructors are reached with isAccessible, in this order: the notification from
            // the payload, the controller through its only six-parameter constructor, then the
            // event built from both.
            val note = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java).apply { isAccessible = true }.newInstance(payload)
            val controller = OSNotificationController::class.java.declaredConstructors.single { it.parameterCount == 6 }.apply { isAccessible = true }
                .newInstance(context, note, payload, false, false, System.currentTimeMillis())
            val event = OSNotificationReceivedEvent::class.java.declaredConstructors.single().apply { isAccessible = true }.newInstance(controller, note)
            val posted = notifications.allNotifications.size
            // The cast is needed because newInstance returns Any. Equal counts before and after
            // mean nothing was posted.
            PushReceivedHandler().remoteNotificationReceived(context, event as OSNotificationReceivedEvent)
            assertEquals(posted, notifications.allNotifications.size)
        } finally {
            service.stop()
        }
    }
}
