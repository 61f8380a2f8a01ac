/*
 * Checks the equipment-availability screen against the club service held by the rule. The test
 * logs in, selects a facility and builds the screen, then waits for two rows. It then edits the
 * service's equipment data and calls the pull-to-refresh listener directly. Finally it waits for
 * the changed row, checks that the spinner has stopped and reads the last-update line. Rows are
 * read by laying out the list and joining the three text cells of each bound holder.
 */
package com.solnotor.mywellness.v2.features.equipment

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** Equipment availability of the club (opened from the home tile): free/total rows, pull-to-refresh with the last update. */
@RunWith(RobolectricTestRunner::class)
class EquipmentAvailabilitiesActivityTest {
    /**
     * Supplies the service whose in-memory db this test edits between the first load and the
     * refresh.
     */
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun rowsAndRefresh() {
        val context = RuntimeEnvironment.getApplication()
        // Login and facility selection both happen before the screen is built, so its first load
        // already has a user and a facility.
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", null)
        val activity = Robolectric.buildActivity(EquipmentAvailabilitiesActivity::class.java,
            EquipmentAvailabilitiesActivity.createIntent(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // waitFor stops on a non-null value, and takeIf yields null until exactly two rows are
        // bound.
        waitFor { rows(list).takeIf { it.size == 2 } }
        assertEquals(listOf("Treadmills 3/8 Free", "Bikes 0/10 Busy"), rows(list))

        // Two treadmills are freed; a pull fetches again and shows when the list was last updated.
        service.db.getAsJsonArray("equipment").map { it.asJsonObject }.first { it["id"].asString == "eq-tread" }.addProperty("inUse", 3)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // mListener is a private field, so it is read by reflection; calling its onRefresh stands
        // in for a real pull gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // This waits for both the new count and the spinner to stop, so the update-info check runs
        // only after the refresh has finished.
        waitFor { rows(list).takeIf { it.firstOrNull() == "Treadmills 5/8 Free" && !swipe.isRefreshing } }
        assertTrue(activity.findViewById<TextView>(R.id.txt_update_info).text.startsWith("Last update: "))
    }

    private fun rows(list: RecyclerView): List<String> {
        // Measuring and laying out at a fixed size makes RecyclerView bind its holders. Without
        // this, findViewHolderForAdapterPosition returns null and mapNotNull would drop every
        // position.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.map { row ->
            listOf(R.id.cell_title, R.id.cell_subtitle, R.id.cell_info).joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
        }
    }

}
