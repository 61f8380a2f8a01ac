/*
 * Seeds four results into the test member, three on one day and one on the next, then opens the
 * daily fragment for the first day. The list is polled until it has exactly three children, which
 * shows the next day's result is left out. Each row's texts are gathered recursively from its
 * TextViews. Clicks then go to an unroutable row and to a workout row, and the workout row's
 * intent extra is parsed back with Gson.
 */
package app.myactivities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity
import config.LoginConfig
import logbook.LogbookActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import testing.ClubServiceRule
import testing.waitFor

/** The daily logbook (MyActivitiesDailyFragment through ActivitiesDailyLoader): a day's results, a tap opens one (a kind it can't route opens nothing). */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesDailyFragmentTest {
    @get:Rule val club = ClubServiceRule()
    private val me get() = club.user()

    @Before
    fun start() {
        // The seeded results cover four cases: a typed workout, a lifestyle result with no type, a
        // class type the logbook does not route, and a workout on the following day.
        for (a in listOf(
            """{"id":"act-w","name":"Strength session","type":"Workout","date":"2026-11-03","moves":410,"calories":300}""",
            """{"id":"act-l","name":"Steps","date":"2026-11-03","moves":120}""",
            """{"id":"act-c","name":"Skills class","type":"SkillAthleticsClass","date":"2026-11-03","moves":90}""",
            """{"id":"act-n","name":"Yoga","type":"Workout","date":"2026-11-04","moves":200}"""))
            me.getAsJsonArray("activities").add(JsonParser.parseString(a))
    }

    @Test
    fun listsTheDaysResultsAndOpensTheTappedOne() {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        // 15:30 local time falls inside the seeded day whatever the zone offset. The Calendar
        // month constant is zero-based.
        val day = Calendar.getInstance().apply { set(2026, Calendar.NOVEMBER, 3, 15, 30) }.timeInMillis
        val fragment = MyActivitiesDailyFragment.newInstance(0, day, day)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.content)
        // Three rows: the workout, the typeless result and the class.
        val rows = waitFor { list.takeIf { it.visibility == View.VISIBLE && it.childCount == 3 } }
        val texts = (0 until rows.childCount).map { texts(rows.getChildAt(it)) }
        assertTrue(texts[0].toString(), texts[0].containsAll(listOf("Strength session", "410", "MOVEs")))
        // The typeless result is shown under the label Daily movement, not its stored name.
        assertTrue(texts[1].toString(), texts[1].containsAll(listOf("Daily movement", "120", "MOVEs")))
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.contentLoading).visibility)

        // a kind of result the logbook can't route opens nothing
        rows.getChildAt(2).performClick()
        assertNull(shadowOf(host).nextStartedActivity)
        rows.getChildAt(0).performClick()
        // The workout opens for a result, and the whole logbook item travels as JSON in
        // args_logbook_item.
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(ResultsDetailWorkoutActivity::class.java.name, opened.intent.component!!.className)
        assertEquals("act-w", Gson().fromJson(opened.intent.getStringExtra("args_logbook_item"), LogbookActivity::class.java).id)
    }

    /**
     * Depth-first, so texts keep on-screen child order; views that are neither text nor groups add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
