/*
 * Covers the facility map list and the join flow against the club service. The first test grants
 * location access and simulates a GPS fix. It then checks the first row's texts and distance, and
 * that a row tap starts the join screen and its info icon starts the details screen, each carrying
 * the facility id. Two tests drive the consent step directly and expect it to start HomeActivity:
 * one checks the first consent switch, the other runs after the facility's privacy entry is
 * removed. The last test empties the facility list and expects the no-facilities alert with an
 * empty list.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.support.view.InfoSwitchView
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.openHome
import testing.waitFor
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class FindFacilityMapActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun theFacilitiesShowWithTheirDistanceAndARowJoinsWhileItsInfoOpensTheDetails() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        val app = RuntimeEnvironment.getApplication()
        // Permission and fix are both set before the screen is built. The fix matches the
        // navigation coordinates checked in FacilityLocatorInfoActivityTest, which fits the first
        // row reading "0.0 km".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -18.1416; longitude = 178.4419; time = System.currentTimeMillis()
        })

        val screen = Robolectric.buildActivity(FindFacilityMapActivity::class.java, FindFacilityMapActivity.createIntent(ctx, false)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.facilityRecyclerView)
        // Three facilities are expected, and the first row checked below is the Suva one.
        waitForTrue { list.adapter?.itemCount == 3 }
        // Layout is needed before findViewHolderForAdapterPosition can return bound rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val suva = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fiji Sport Club Suva", suva.findViewById<TextView>(R.id.textHeader).text.toString())
        assertEquals("12 Victoria Parade", suva.findViewById<TextView>(R.id.textDetailLine1).text.toString())
        assertEquals("0.0 km", suva.findViewById<TextView>(R.id.textDistance).text.toString())

        val nadi = list.findViewHolderForAdapterPosition(1)!!.itemView
        // nextStartedActivity hands out started intents in order, so the read after the info click
        // gets the details intent, not the join one again.
        nadi.performClick()
        val join = shadowOf(screen).nextStartedActivity
        assertEquals(JoinFacilityActivity::class.java.name, join.component?.className)
        // The two screens take the id under different extra keys: "facilityId" here and
        // "extra_facility_id" for the details.
        assertEquals("fac-nadi", join.getStringExtra("facilityId"))
        nadi.findViewById<android.view.View>(R.id.imageInfo).performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(FacilityLocatorInfoActivity::class.java.name, details.component?.className)
        assertEquals("fac-nadi", details.getStringExtra("extra_facility_id"))
    }

    @Test
    fun theClubJoinedWithConsentShowsItsTilesOnTheNewHome() {
        val app = RuntimeEnvironment.getApplication()
        LoginRepository(app, LoginCache(app), LoginConfig(app)).login("newbie", "newbie123")
        val home = openHome("FendaVia") // no club yet: the home offers "Find a club"
        // The value returned here is not used; the call only waits until the home fragment has a
        // view.
        waitFor { home.supportFragmentManager.findFragmentByTag("homefragment_FendaVia")?.view }
        // the found club's join screen goes on to its consent step (JoinFacilityActivity.proceedToJoin)
        val consent = Robolectric.buildActivity(JoinFacilityPrivacyActivity::class.java, JoinFacilityPrivacyActivity.createIntent(home, "fac-nadi")).setup().get()
        // Only the first InfoSwitchView is turned on, and it is looked up once the consent rows
        // have been added to the container.
        waitFor { consent.findViewById<ViewGroup>(R.id.privacy_container).children.filterIsInstance<InfoSwitchView>().firstOrNull() }.setSwitchChecked(true) // terms (required)
        consent.findViewById<View>(R.id.join).performClick()
        // The intent the consent step starts is used to build a new home. Seeing "Check in" among
        // its visible texts shows that the joined club's tiles have loaded.
        val nadi = Robolectric.buildActivity(HomeActivity::class.java, waitFor { shadowOf(consent).nextStartedActivity }).setup().get()
        waitForTrue { "Check in" in texts(nadi.window.decorView) }
    }

    @Test
    fun aClubWithNoConsentsToAskIsJoinedFromItsConsentStep() {
        // Removing the facility's privacy entry in the service leaves the consent step without
        // switches, so join is clicked with nothing toggled.
        service.db.getAsJsonArray("facilities").map { it.asJsonObject }.first { it["id"].asString == "fac-nadi" }.remove("privacy")
        val app = RuntimeEnvironment.getApplication()
        LoginRepository(app, LoginCache(app), LoginConfig(app)).login("newbie", "newbie123")
        val consent = Robolectric.buildActivity(JoinFacilityPrivacyActivity::class.java, JoinFacilityPrivacyActivity.createIntent(app, "fac-nadi")).setup().get()
        // The click is made only after the content view has become visible.
        waitForTrue { consent.findViewById<View>(R.id.content).visibility == View.VISIBLE }
        consent.findViewById<View>(R.id.join).performClick()
        assertEquals(HomeActivity::class.java.name, waitFor { shadowOf(consent).nextStartedActivity }.component?.className)
    }

    @Test
    fun withoutAnyFacilityTheMembersOnlyAlertShows() {
        // Replacing "facilities" with an empty array makes the service return no facilities to
        // this screen.
        service.db.add("facilities", com.google.gson.JsonArray())
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")

        val screen = Robolectric.buildActivity(FindFacilityMapActivity::class.java, FindFacilityMapActivity.newIntent(ctx)).setup().get()
        // getLatestDialog is the last dialog Robolectric saw shown; its message must be the
        // no-facilities string.
        waitForTrue { ShadowDialog.getLatestDialog() != null }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.error_no_facilities), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.facilityRecyclerView).adapter?.itemCount)
    }

    /**
     * An invisible view drops its whole subtree, a TextView adds its text, and a ViewGroup walks
     * its children depth-first in index order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
