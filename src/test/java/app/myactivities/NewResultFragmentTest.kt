/*
 * Tests NewResultFragment against the test service, with the member's results reset to a single
 * result dated today. The first test polls the header until the moves-per-day figure appears. It
 * then checks the lifestyle label and finds the chart and logbook child fragments by tag. The
 * second test adds two GPS results and clicks the total results button. It then builds that
 * activity from the recorded intent and reads its value tiles.
 */
package app.myactivities

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartFragment
import cache.LoginCache
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import testing.ClubServiceRule
import testing.waitFor

/** My results (NewResultFragment): the header's moves per day and lifestyle level, the chart and today's logbook below. */
@RunWith(RobolectricTestRunner::class)
class NewResultFragmentTest {
    @get:Rule val club = ClubServiceRule()
    private val me get() = club.user()

    @Before
    fun start() {
        // Today in the same yyyy-MM-dd form the test records use, so the result falls on the
        // current day.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        me.add("activities", JsonArray()) // the member's results are the test's alone
        me.getAsJsonArray("activities").add(JsonParser.parseString("""{"id":"act-t","name":"Steps","date":"$today","moves":4200}"""))
    }

    @Test
    fun headerShowsMovesPerDayAndLifestyleLevel() {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        val fragment = NewResultFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // 4200 moves today and none in the 6 days before: 600 a day, the second level (500 to 749)
        waitFor { fragment.requireView().findViewById<TextView>(R.id.textMovergy).text.toString().takeIf { it == "600" } }
        assertEquals(host.getString(R.string.userprofile_active_moderate),
            fragment.requireView().findViewById<TextView>(R.id.lifeStyleLabel).text.toString())
        assertTrue(fragment.childFragmentManager.findFragmentByTag("ResultsChartFragment") is ChartFragment)
        // Found by tag; with one result today, its list is polled until it has one row.
        val logbook = fragment.childFragmentManager.findFragmentByTag("MyActivitiesDailyFragment")!!
        waitFor { logbook.requireView().findViewById<RecyclerView>(R.id.content).takeIf { it.childCount == 1 } }
    }

    @Test
    fun totalResultsAddUpAllTheResults() {
        // Two past results: a run with moves, calories and distance, and a ride with calories and
        // distance but no moves.
        me.getAsJsonArray("activities").add(JsonParser.parseString("""{"id":"act-r","name":"Run","date":"2026-11-02","type":"GpsRunning","moves":300,"calories":250,"distance":5.5}"""))
        me.getAsJsonArray("activities").add(JsonParser.parseString("""{"id":"act-c","name":"Ride","date":"2026-11-03","type":"GpsCycling","calories":400,"distance":20.4}"""))
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        val fragment = NewResultFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<android.view.View>(R.id.buttonTotalResults).performClick()
        // The totals screen is built from the intent the click recorded, so it starts with exactly
        // the extras the fragment put there.
        val totals = buildActivity(com.solnotor.mywellness.v2.features.user.results.TotalResultsActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()

        // Null until the tile's value view exists, which lets waitFor poll on it.
        fun tile(id: Int) = totals.findViewById<android.view.ViewGroup>(id).findViewById<TextView>(R.id.textValue)?.text?.toString()
        // Expected moves are 4200 + 300 = 4500, since the ride has none. Expected kcal are 250 +
        // 400 = 650, since the steps result has none. Each distance tile holds its single result:
        // 5.5 and 20.4.
        waitFor { tile(R.id.moves) }
        // moves and kcal of every result; km only of the runs, or of the rides
        assertEquals(listOf("4500", "650", "5.5", "20.4"), listOf(R.id.moves, R.id.calories, R.id.runningDistance, R.id.cyclingDistance).map { tile(it) })
    }

}
