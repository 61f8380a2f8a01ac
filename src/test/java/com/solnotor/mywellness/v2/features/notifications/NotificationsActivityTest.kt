/*
 * Opens NotificationsActivity signed in and walks one inbox session: three listed notifications, a
 * tap on the first, then two swipes sent straight through SwipeActionCallback. The RecyclerView is
 * measured and laid out by hand so that view holders exist for the positions read. It is laid out
 * again after the first removal. The stored helper reads a notification of the service's first
 * user under the service's lock, to check the isRead and deleted flags the screen sends back.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import notifications.SwipeActionCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.ClubServiceRule
import testing.waitFor

/** The inbox lists the stand-in's notifications; a tap marks read and opens the class; a swipe deletes, undo restores. */
@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service

    /**
     * It synchronizes on the service before reading its db, and first throws
     * NoSuchElementException if no notification has that id.
     */
    private fun stored(id: String) = synchronized(service) { service.db.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("notifications")
        .map { it.asJsonObject }.first { it["id"].asString == id } }

    @Test fun listReadRouteDeleteAndUndo() {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = waitFor { activity.findViewById<RecyclerView>(R.id.notifications).takeIf { it.adapter?.itemCount == 3 } }
        // The manual measure and layout bind view holders for positions 0 to 2. Without them,
        // findViewHolderForAdapterPosition would have nothing to return.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Morning Yoga has changed", first.findViewById<TextView>(R.id.title).text.toString())
        // a blank title shows the description
        assertEquals("Fitness assessment booked for you", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.title).text.toString())

        // One tap has two effects: it starts CalendarEventActivity for ev-1, and it sets isRead on
        // n-1 in the service.
        first.performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(CalendarEventActivity::class.java.name, started.component!!.className)
        assertEquals("ev-1", started.getStringExtra("eventId"))
        waitFor { stored("n-1")["isRead"].asBoolean.takeIf { it } }

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().first()
        // The callback is built directly around the fragment, and onSwiped is called by hand, so
        // no touch gesture is simulated.
        val swipe = SwipeActionCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, fragment)
        // Position 1 holds n-2 at this point. The row leaves the adapter at once, going from 3 to
        // 2, before the service is told.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        assertEquals(2, list.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the snackbar times out: deleted on the service
        waitFor { stored("n-2")["deleted"]?.asBoolean?.takeIf { it } }

        // Laid out again so that position 1 now binds n-3, the former third row.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        assertEquals(1, list.adapter!!.itemCount)
        // The snackbar action restores the row, taking the count from 1 back to 2.
        waitFor { activity.window.decorView.findViewById<View>(R.id.snackbar_action) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, list.adapter!!.itemCount)
        // waitFor needs the deleted flag to be present, so this passes only once the service holds
        // deleted=false for n-3.
        assertFalse(waitFor { stored("n-3")["deleted"]?.asBoolean })
    }

}
