/*
 * Tests SelectCalendarEventFilterItemActivity for the "room" filter type. It signs in, moves every
 * seeded event to tomorrow, and opens the picker for one facility with one room already picked. It
 * then checks which rooms are listed and which are ticked, and after one more room is ticked and
 * saved, checks what the result intent carries.
 */
package com.solnotor.mywellness.v2.features.classes

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.classes.filter.SelectCalendarEventFilterItemActivity
import config.LoginConfig
import org.junit.Assert.assertArrayEquals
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
import testing.waitForTrue

/** The class filter's value picker: the rooms of the given club's coming classes, picked and handed back. */
@RunWith(RobolectricTestRunner::class)
class ClassFilterItemPickerTest {
    /**
     * This rule is built without sign-in, so the test logs in itself through LoginRepository.
     */
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun listsTheClubsRoomsAndReturnsThePicked() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        // the seed's classes are moved to tomorrow, inside the picker's two weeks whenever the test runs
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)
        for (e in service.db.getAsJsonArray("events").map { it.asJsonObject }) {
            // substring(10) drops the ten-character yyyy-MM-dd part and keeps the rest from the
            // 'T' on, so only the date changes.
            e.addProperty("startDate", date + e["startDate"].asString.substring(10))
            e.addProperty("endDate", date + e["endDate"].asString.substring(10))
            // partitionDate gets the same day as an eight-digit yyyyMMdd integer.
            e.addProperty("partitionDate", SimpleDateFormat("yyyyMMdd", Locale.US).format(c.time).toInt())
        }

        // Passes the filter type, the facility ids whose rooms are read, and the values already
        // picked; "Gym Floor" therefore comes back ticked.
        val intent = SelectCalendarEventFilterItemActivity.createIntent(ctx, "room", arrayOf("fac-suva"), arrayOf("Gym Floor"))
        val screen = Robolectric.buildActivity(SelectCalendarEventFilterItemActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Polls, with a limit of 200 passed to waitForTrue, until the adapter has rows.
        until { (list.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) passes UNSPECIFIED specs; laying out at 1000 by 2000 creates the child
        // rows read below.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Reads the laid-out children in order, which covers every room only if all the rows fit
        // in the 2000 px height.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // fac-nadi's Pool is not among them
        assertEquals(listOf("Bike Room", "Gym Floor", "Studio 1", "Studio 2"), rows.map { it.findViewById<TextView>(R.id.select_string_value).text.toString() })
        // Only the room passed in as already picked starts ticked.
        assertEquals(listOf(false, true, false, false), rows.map { it.findViewById<CheckBox>(R.id.select_string_checkbox).isChecked })

        // Index 2 is "Studio 1", so after this tap the picked set is "Gym Floor" and "Studio 1".
        rows[2].findViewById<CheckBox>(R.id.select_string_checkbox).performClick()
        screen.findViewById<View>(R.id.save).performClick()
        // Saving sets RESULT_OK and returns the filter type along with the picked values, in list
        // order.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("room", shadowOf(screen).resultIntent.getStringExtra("type"))
        assertArrayEquals(arrayOf("Gym Floor", "Studio 1"), shadowOf(screen).resultIntent.getStringArrayExtra("result"))
    }

    /**
     * The polling helper shared by this class, with 200 as its limit.
     */
    private fun until(done: () -> Boolean) = waitForTrue(200, done)
}
