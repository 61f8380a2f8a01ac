/*
 * Tests OutdoorResultActivity with outdoor activities appended to the member's JSON before
 * sign-in. The first run has speed, GPS points with altitude, heart-rate samples and one zone. It
 * checks the property rows, the speed chart's average and the altitude peak, switches the spinner
 * to the heart-rate chart, and then deletes through the MwAlertDialog. The second run has no speed
 * and four GPS points, so the chart choice is Laps and the laps fragment lists kilometre splits.
 * Both tests poll with until.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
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
import testing.ClubServiceRule
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class OutdoorResultActivityTest {
    @get:Rule val club = ClubServiceRule()

    private fun activities() = club.user().getAsJsonArray("activities")

    @Test
    fun showsTheRunWithItsChartsAndDeletesIt() {
        // GPS points at 0, 1000 and 2000 m, reached at 0, 290 and 600 s, with altitudes 10, 25.6
        // and 15. The heart-rate samples are 130 and 150, and there is one zone, Z2.
        activities().add(JsonParser.parseString("""{"id": "act-o1", "name": "Evening run", "date": "2026-12-15T18:00:00",
            "usesSpeed": true, "distance": 2.0, "avgSpeed": 12.0,
            "gpsPoints": [{"latitude": -18.14, "longitude": 178.44, "altitude": 10, "distance": 0, "time": 0},
                          {"latitude": -18.13, "longitude": 178.44, "altitude": 25.6, "distance": 1000, "time": 290},
                          {"latitude": -18.12, "longitude": 178.44, "altitude": 15, "distance": 2000, "time": 600}],
            "hrPoints": [{"heartRate": 130, "time": 0}, {"heartRate": 150, "time": 300}],
            "hrZones": [{"zoneId": "Z2", "color": "#4CAF50", "lowerBound": 120, "upperBound": 150, "duration": 600}]}""").asJsonObject)
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        val screen = Robolectric.buildActivity(OutdoorResultActivity::class.java,
            OutdoorResultActivity.createIntent(ctx, "act-o1")).setup().get()
        val spinner = screen.findViewById<Spinner>(R.id.spinner_chart_selection)
        // Waits for two chart choices in the spinner and for both summary values to be filled in.
        until { spinner.adapter?.count == 2 && listOf(R.id.avg_value, R.id.max_value).all { screen.findViewById<TextView>(it)?.text?.isNotEmpty() == true } }

        val rows = screen.findViewById<LinearLayout>(R.id.display_physical_property)
        // Only Distance and AvgSpeed get rows, matching the measured values in the JSON.
        assertEquals(listOf("Distance", "AvgSpeed"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })
        assertEquals("Speed", spinner.adapter.getItem(0))
        assertEquals("12.0 km/h", screen.findViewById<TextView>(R.id.avg_value).text.toString())
        // 25 m is the highest altitude sample, 25.6, without its fraction.
        assertEquals("25 m", screen.findViewById<TextView>(R.id.max_value).text.toString())

        // the heart-rate chart: average and peak of the samples (no AvgHr / MaxHr measured)
        spinner.setSelection(1)
        // Returns the value text, the second child, of the i-th box in hrInfoBoxView, or null
        // while that view does not exist.
        fun boxValue(i: Int) = screen.findViewById<ViewGroup>(R.id.hrInfoBoxView)?.let { ((it.getChildAt(i) as ViewGroup).getChildAt(1) as TextView).text.toString() }
        // Peak of 130 and 150 is 150.
        until { boxValue(1) == "150" }
        // Average (130 + 150) / 2 = 140.
        assertEquals("140", boxValue(0))

        screen.findViewById<View>(R.id.delete).performClick()
        // Idles the main looper so the dialog fragment is added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        screen.supportFragmentManager.findFragmentByTag("MwAlertDialog")!!.let { (it as androidx.fragment.app.DialogFragment).dialog!! }
            .findViewById<View>(R.id.main_action).performClick()
        until { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(activities().none { it.asJsonObject["id"].asString == "act-o1" })
    }

    @Test
    fun showsTheLapsOfARunWithoutSpeed() {
        // Four GPS points; the last lap is 2000 to 2500 m.
        activities().add(JsonParser.parseString("""{"id": "act-o2", "name": "Track laps", "date": "2026-12-15T07:00:00", "usesSpeed": false, "distance": 2.5,
            "gpsPoints": [{"latitude": -18.14, "longitude": 178.44, "distance": 0, "time": 0},
                          {"latitude": -18.13, "longitude": 178.44, "distance": 1000, "time": 290},
                          {"latitude": -18.12, "longitude": 178.44, "distance": 2000, "time": 600},
                          {"latitude": -18.11, "longitude": 178.44, "distance": 2500, "time": 780}]}""").asJsonObject)
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        val screen = Robolectric.buildActivity(OutdoorResultActivity::class.java,
            OutdoorResultActivity.createIntent(ctx, "act-o2")).setup().get()
        // Finds the laps fragment among the activity's fragments and returns its RecyclerView, or
        // null until both the fragment and its view exist.
        fun rows() = screen.supportFragmentManager.fragments.filterIsInstance<OutdoorLapsChartFragment>().firstOrNull()
            ?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Splits from the points: 290 s for the first 1000 m (4:50), 600 - 290 = 310 s for the
        // second (5:10), and 780 - 600 = 180 s for the last 500 m (3:00), so three rows are
        // expected.
        until { (rows()?.childCount ?: 0) == 3 }

        // With usesSpeed false, the spinner's first choice is Laps.
        assertEquals("Laps", screen.findViewById<Spinner>(R.id.spinner_chart_selection).adapter.getItem(0))
        // one row a kilometre with its time; the last, shorter lap as far as it went
        assertEquals(listOf("1    1.00 km    4:50", "2    1.00 km    5:10", "3    0.50 km    3:00"),
            (0 until 3).map { (rows()!!.getChildAt(it) as TextView).text.toString() })
    }

    private fun until(done: () -> Boolean) = waitForTrue(120, done)
}
