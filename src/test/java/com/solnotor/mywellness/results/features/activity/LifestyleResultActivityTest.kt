/*
 * Opens LifestyleResultActivity for the seed user's first activity and checks its title and its
 * rows of measured values. The activity's duration and calories are overwritten in the service
 * JSON first, so the row values are known. The member is signed in through LoginRepository from a
 * throwaway AppCompatActivity. The date passed to createIntent is parsed from the activity's own
 * date string.
 */
package com.solnotor.mywellness.results.features.activity

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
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
import java.util.Locale
import testing.ClubServiceRule

@RunWith(RobolectricTestRunner::class)
class LifestyleResultActivityTest {
    @get:Rule val club = ClubServiceRule()

    @Test
    fun showsTheActivityWithItsMeasuredValues() {
        val act = club.user()
            .getAsJsonArray("activities")[0].asJsonObject
        // Replaces the seed values so that the rows must show 45 and 380.
        act.addProperty("duration", 45); act.addProperty("calories", 380)
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")

        // SimpleDateFormat.parse(String) reads only as much as the pattern needs, so text after
        // yyyy-MM-dd in the date string is ignored.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(act["date"].asString)!!
        val activity = Robolectric.buildActivity(LifestyleResultActivity::class.java,
            LifestyleResultActivity.createIntent(ctx, act["id"].asString, day)).setup().get()
        val rows = activity.findViewById<LinearLayout>(R.id.display_physical_property)
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper so posted work
        // runs. It stops waiting once rows appear; if none appear, the assertions below fail.
        repeat(100) { if (rows.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        assertEquals("Morning run", activity.findViewById<TextView>(R.id.text_title_description).text.toString())
        // Four rows, in the order given by the trailing note.
        assertEquals(4, rows.childCount) // duration, distance, calories, moves
        assertEquals("Duration", rows.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        assertEquals("45", rows.getChildAt(0).findViewById<TextView>(R.id.formattedValue).text.toString())
        // The third row, calories, carries the unit kcal.
        assertEquals("kcal", rows.getChildAt(2).findViewById<TextView>(R.id.unitOfMeasure).text.toString())
    }
}
