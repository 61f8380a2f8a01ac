/*
 * Checks that the results chart, reached as NewResultFragment's child ChartFragment, sums the
 * member's moves for the selected range. Activities are written straight into the test user's
 * JSON, both before the screen opens and while it is open. The range summary text is then polled
 * until it reaches the expected total, first in day mode and then after selecting the week tab.
 */
package app.chart

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.myactivities.NewResultFragment
import cache.LoginCache
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import testing.ClubServiceRule
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChartFragmentTest {
    @get:Rule val club = ClubServiceRule()

    private fun addActivity(day: Calendar, moves: Int) {
        // The date is formatted as yyyy-MM-dd in the US locale, so the string does not depend on
        // the device locale. The id comes from the moves, so two calls with equal moves give equal
        // ids.
        val u = club.user()
        u.getAsJsonArray("activities").add(JsonObject().apply {
            addProperty("id", "act-$moves"); addProperty("name", "Walk"); addProperty("type", "Lifestyle")
            addProperty("date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.time)); addProperty("moves", moves)
        })
    }

    @Test
    fun chartShowsTodaysMovesThenThisWeeksFromTheClubService() {
        // Replaces the activities array, so only this test's results count toward the totals.
        club.user().add("activities", JsonArray())
        // Midnight today. The week-start clone made later keeps these zeroed time fields.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        addActivity(today, 700)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(activity, LoginCache(activity), LoginConfig(activity)).login("test", "test1234")
        val results = NewResultFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, results).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val chart = results.childFragmentManager.findFragmentByTag("ResultsChartFragment") as ChartFragment
        // Re-reads the text on every call, so polling sees updates.
        val summary = { chart.requireView().findViewById<TextView>(R.id.range_value).text.toString() }

        // day mode: today's bar is the selected period
        waitUntil { summary() == "700" }
        assertEquals("700", summary())
        assertEquals("MOVEs", chart.requireView().findViewById<TextView>(R.id.range_value_unit).text.toString())

        // the week tab loads the weeks: this week's moves, its first day's included
        val weekStart = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
        // The week start is today with DAY_OF_WEEK set to the calendar's first day, so it may be
        // today itself. Adding 300 moves after the day view has loaded makes the week total 700 +
        // 300 = 1000.
        addActivity(weekStart, 300)
        // Tab 1 is the week range, and selecting it loads again, so the 300 added moves are seen.
        chart.requireView().findViewById<TabLayout>(R.id.range_selector).getTabAt(1)!!.select()
        waitUntil { summary() == "1000" }
        assertEquals("1000", summary())
    }
}
