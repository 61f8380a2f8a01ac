/*
 * Opens a lifestyle result from the daily logbook and checks the detail screen built from it. The
 * member gets one Steps activity on a fixed day. The daily fragment is added to a host for that
 * day, and its single row is clicked. The detail screen is built from the intent the host
 * recorded, and the test waits for its two rows of measures before reading the moves, their unit
 * and the tracker name.
 */
package com.solnotor.mywellness.user.youractivity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.myactivities.MyActivitiesDailyFragment
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import testing.ClubServiceRule
import testing.waitFor

/** A day's movement opened from the daily logbook: its moves, each measure and the tracker it came from. */
@RunWith(RobolectricTestRunner::class)
class ResultsDetailLifeStyleActivityTest {
    /**
     * signIn = true signs the member in before the test, so the logbook can load from the fake
     * service.
     */
    @get:Rule val club = ClubServiceRule(signIn = true)

    @Test
    fun showsTheDayMovementWithEachMeasureAndItsTracker() {
        club.user().getAsJsonArray("activities")
            .add(JsonParser.parseString("""{"id":"act-l","name":"Steps","date":"2026-11-03","moves":350,"duration":42,"source":"gar"}"""))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Mid-afternoon on the activity's date, local time, so the day both ends of the range fall
        // on is 3 November 2026.
        val day = Calendar.getInstance().apply { set(2026, Calendar.NOVEMBER, 3, 15, 30) }.timeInMillis
        val logbook = MyActivitiesDailyFragment.newInstance(0, day, day)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, logbook).commitNow()
        val list = logbook.requireView().findViewById<RecyclerView>(R.id.content)
        // Waits until the list is visible with exactly one child, the seeded activity, before
        // clicking that child.
        waitFor { list.takeIf { it.visibility == View.VISIBLE && it.childCount == 1 } }.getChildAt(0).performClick()

        val screen = Robolectric.buildActivity(ResultsDetailLifeStyleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.content)
        // Two rows of measures are expected from this activity, which has moves and a duration.
        waitFor { rows.childCount.takeIf { it == 2 } }
        assertEquals("350", screen.findViewById<TextView>(R.id.txtPropertyValue).text.toString())
        assertEquals("Move", screen.findViewById<TextView>(R.id.txtPropertyUm).text.toString())
        assertEquals("Garmin", screen.findViewById<TextView>(R.id.txt_source).text.toString())
    }
}
