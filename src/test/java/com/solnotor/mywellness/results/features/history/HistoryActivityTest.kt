/*
 * Checks that the History screen shows the current month's activities and that tapping one opens
 * its result screen. The test puts a single Lifestyle activity dated today on the fake club member
 * and logs in through LoginRepository. It then polls the main looper until the list row is bound
 * and reads the month header, the row and the day header. Last, it clicks the row's card and
 * checks which activity was started.
 */
package com.solnotor.mywellness.results.features.history

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.results.features.activity.LifestyleResultActivity
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import testing.ClubServiceRule

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    @get:Rule val club = ClubServiceRule()

    @Test
    fun calendarShowsThisMonthsActivitiesAndATapOpensTheResult() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val u = club.user()
        // Replaces any seeded activities with an empty array, so the swim added next is the only
        // activity the day header can total.
        u.add("activities", JsonArray())
        u.getAsJsonArray("activities").add(JsonObject().apply {
            addProperty("id", "act-swim"); addProperty("name", "Evening swim"); addProperty("type", "Lifestyle")
            addProperty("date", today); addProperty("moves", 420); addProperty("calories", 300); addProperty("duration", 40)
        })
        // A plain host activity serves only as the Context for logging in and for building the
        // History launch intent.
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")

        val activity = Robolectric.buildActivity(HistoryActivity::class.java, HistoryActivity.Launcher.createIntent(ctx)).setup().get()
        val row = { activity.findViewById<TextView>(R.id.event_name) }
        // Polls at most 100 times, idling the main looper and sleeping 50 ms each time, so the
        // load gets about 5 seconds. Once the row shows the name, the remaining iterations do
        // nothing.
        repeat(100) { if (row()?.text?.toString() != "Evening swim") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        // The header is expected in the default locale, upper-cased, for the current month. This
        // holds only because the activity is dated today.
        val month = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Calendar.getInstance().time).uppercase(Locale.getDefault())
        assertEquals(month, activity.findViewById<TextView>(R.id.month_value).text.toString())
        assertEquals("Evening swim", row().text.toString())
        assertEquals("420", activity.findViewById<TextView>(R.id.moves_value).text.toString())
        // the day's header totals the result: its 40 minutes in seconds
        assertTrue("1 activities · 420 MOVEs · 300 kcal · 2400 sec" in testing.texts(activity.window.decorView))

        (row().parent.parent as android.view.View).performClick()
        // The click starts the result screen through startActivity, so Robolectric records the
        // intent instead of running it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LifestyleResultActivity::class.java.name, started.component?.className)
    }
}
