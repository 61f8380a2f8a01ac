/*
 * Tests facility search and the facility-type picker. The first test logs in through a bare
 * activity and waits for the type pager to offer two tabs in a fixed order. It then waits for the
 * first tab's list to hold two facilities, types a query into the toolbar search and waits for
 * that list to drop to one. The second test opens the picker with two types, taps row 0 and reads
 * the picker's result intent. The local waitFor advances the paused main looper and fails with
 * "timed out" when its condition never holds.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cache.LoginCache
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
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.FacilityType
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import testing.ClubServiceRule

@RunWith(RobolectricTestRunner::class)
class FindFacilityActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun aTabPerFacilityTypeListsItsFacilitiesAndTheSearchFiltersThem() {
        // A plain AppCompatActivity serves only as the Context that the login repository needs.
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")

        val screen = Robolectric.buildActivity(FindFacilityActivity::class.java).setup().get()
        var pager: ViewPager? = null
        // The pager is looked up again on every poll, and the count reads 0 while no adapter is
        // set, so the wait ends only once two pages exist.
        waitFor {
            pager = screen.findViewById(R.id.facility_types_pager)
            (pager?.adapter?.count ?: 0) == 2
        }
        // The expected tab order is private club first and then boutique studio.
        val titles = (0 until 2).map { pager!!.adapter!!.getPageTitle(it).toString() }
        assertEquals(listOf(screen.getString(R.string.facilitytype_privateclub), screen.getString(R.string.facilitytype_boutiquefitnessstudio)), titles)

        // This takes the first page's list, which must hold two facilities before any filtering.
        val clubs = pager!!.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { clubs.adapter?.itemCount == 2 }

        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val menu = toolbar.menu
        (0 until menu.size()).map { menu.getItem(it) }.filter { it.itemId == R.id.search }.forEach {
            it.expandActionView()
            (it.actionView as SearchView).setQuery("nadi", false)
        }
        waitFor { clubs.adapter?.itemCount == 1 }
    }

    @Test
    fun theExperiencePickerOffersTheTypesInDeclarationOrderAndReturnsTheOneTapped() {
        // Spa is passed before PrivateClub, yet PrivateClub is expected at row 0. The picker
        // therefore orders rows by FacilityType declaration, not by the list given.
        val intent = FindFacilityExperienceActivity.createIntent(RuntimeEnvironment.getApplication(), listOf(FacilityType.Spa, FacilityType.PrivateClub))
        val screen = Robolectric.buildActivity(FindFacilityExperienceActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Layout binds the holders, and idle runs the main-thread work still queued before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter?.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The selection is read from the result intent the activity set before it finished.
        assertEquals(FacilityType.PrivateClub, FindFacilityExperienceActivity.getSelectedFacilityType(shadowOf(screen).resultIntent))
        assertTrue(screen.isFinishing)
    }

    /**
     * Each of up to 100 polls advances the looper clock by 100 ms and sleeps 50 ms of real time
     * for background work. The final check turns a timeout into a failed assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }
}
