/*
 * Logs the test member in, opens the activity catalogue and taps Yoga, then follows the
 * started-for-result intent into AddActivityActivity. There it checks that the date picker allows
 * days before today and saves without changing anything. It then reads the club service's JSON
 * store to find the yoga entry recorded with a duration of 30. Feeding the add screen's result
 * back to the catalogue must then close the catalogue too.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.waitFor
import java.util.Calendar

/** Activity log: an activity picked from the catalogue is recorded with its default duration. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun pickedActivityIsRecorded() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val catalogue = Robolectric.buildActivity(ActivitiesActivity::class.java, ActivitiesActivity.newIntent(host)).setup().get()
        val list = catalogue.findViewById<RecyclerView>(R.id.recyclerView)
        val yoga = waitFor {
            // A RecyclerView under Robolectric has no children until it is measured and laid out.
            // The block repeats this on each try and returns null until a Yoga row exists.
            list.measure(0, 0); list.layout(0, 0, 1080, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.textTitle)?.text == "Yoga" }
        }
        yoga.performClick()

        // The catalogue starts the add screen for a result, so the request keeps the intent needed
        // to deliver that result back.
        val request = shadowOf(catalogue).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddActivityActivity::class.java, request.intent).setup().get()
        // Waits for the add screen to show the picked activity's title before using its controls.
        waitFor { add.findViewById<TextView>(R.id.textTitle).text.toString().takeIf { it == "Yoga" } }
        // an activity done on an earlier day: the date picker offers the days before today
        add.findViewById<View>(R.id.addDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // minDate must lie before this same moment yesterday, so at least one earlier day can be
        // picked.
        assertTrue(picker.datePicker.minDate < Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis)
        picker.dismiss()
        add.findViewById<View>(R.id.buttonAdd).performClick()
        val stored = waitFor {
            // Returns null until u-test has an activity with physicalActivityId pa-yoga, so the
            // wait ends only once the save has reached the service.
            service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
                .getAsJsonArray("activities")?.map { it.asJsonObject }?.firstOrNull { it["physicalActivityId"]?.asString == "pa-yoga" }
        }
        assertEquals(30.0, stored["duration"].asDouble, 0.0)
        waitFor { add.isFinishing.takeIf { it } }

        // Delivers the add screen's own result intent with RESULT_OK, as the framework would when
        // that screen finished.
        shadowOf(catalogue).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertTrue(catalogue.isFinishing)
    }

}
