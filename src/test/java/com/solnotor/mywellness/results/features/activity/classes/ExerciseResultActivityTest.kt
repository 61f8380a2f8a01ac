/*
 * Tests ExerciseResultActivity with a class result, an activity linked to seed calendar event
 * ev-1. The screen shows the title, only Duration and Calories rows, and a rate button. Deleting
 * through the confirm dialog finishes the screen with RESULT_OK and removes the entry from the
 * service's JSON. A second test checks that an unknown result id makes the screen finish. The
 * sign-in in @Before runs before each test, and the local until and waitFor forward to the shared
 * helpers with 120 as their first argument.
 */
package com.solnotor.mywellness.results.features.activity.classes

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale
import testing.ClubServiceRule
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class ExerciseResultActivityTest {
    @get:Rule val club = ClubServiceRule()
    private lateinit var ctx: AppCompatActivity

    @Before
    fun signIn() {
        ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
    }

    private fun activities() = club.user().getAsJsonArray("activities")

    @Test
    fun showsTheClassResultOffersRatingAndDeletes() {
        // the member took Morning Yoga (ev-1, the seed's class of yesterday) and has not rated it yet
        val start = club.service.db.getAsJsonArray("events")[0].asJsonObject["startDate"].asString
        // attributes.mwc_calendareventid links the activity to ev-1; only duration and calories
        // are given as measured values.
        activities().add(JsonParser.parseString("""{"id": "act-c1", "name": "Morning Yoga", "date": "$start",
            "category": "Class", "attributes": {"mwc_calendareventid": "ev-1"}, "duration": 60, "calories": 240}""").asJsonObject)
        // take(10) keeps the yyyy-MM-dd prefix of the start timestamp.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(start.take(10))!!
        val screen = Robolectric.buildActivity(ExerciseResultActivity::class.java,
            ExerciseResultActivity.createIntent(ctx, "act-c1", day)).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.display_physical_property)
        // Waits for both the value rows and the visible rate button before asserting.
        until { rows.childCount > 0 && screen.findViewById<View>(R.id.buttonRate).visibility == View.VISIBLE }

        assertEquals("Morning Yoga", screen.findViewById<TextView>(R.id.textTitle).text.toString())
        // Only the two values present in the JSON produce rows, in this order.
        assertEquals(listOf("Duration", "Calories"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })

        // Drives delete by calling onOptionsItemSelected directly with a RoboMenuItem whose id is
        // action_delete.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_delete))
        // The safe cast and isShowing keep polling until the confirm AlertDialog is up.
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The deletion must reach the service's JSON, not only close the screen.
        assertTrue(activities().none { it.asJsonObject["id"].asString == "act-c1" })
    }

    @Test
    fun anUnknownResultClosesTheScreen() {
        val screen = Robolectric.buildActivity(ExerciseResultActivity::class.java,
            ExerciseResultActivity.createIntent(ctx, "no-such-result", java.util.Date())).setup().get()
        until { screen.isFinishing }
    }

    private fun until(done: () -> Boolean) = waitForTrue(120, done)

    private fun <T : Any> waitFor(find: () -> T?) = testing.waitFor(120, find)
}
