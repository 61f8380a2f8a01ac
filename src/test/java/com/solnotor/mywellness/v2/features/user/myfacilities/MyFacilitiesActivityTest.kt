/*
 * Covers the member's club list and switching clubs. The first test lists the one club the member
 * has and opens its settings from the row's action. It then waits until the settings screen has
 * wired its privacy row before checking that the leave action is shown. The second test adds a
 * second club to the member and walks from home through the More tab and settings to the list,
 * where it picks the other club. It then checks that the choice is stored, the old club's tiles
 * are cleared and the new home comes up without the old club's content. texts gathers the visible
 * strings and is how both tests read the screens.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.factory.ReflectionFactory
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import config.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.menuRow
import testing.openMore
import testing.started
import testing.waitFor

/** My facilities: the member's clubs listed (GET user/clubs); the row's actions open that club's settings, built from the service's answers. */
@RunWith(RobolectricTestRunner::class)
class MyFacilitiesActivityTest {
    /**
     * The rule is built with signIn and atSuva set; neither test here logs in or sets a facility
     * itself.
     */
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service

    @Test
    fun listAndSettings() {
        val context = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(MyFacilitiesActivity::class.java, Intent(context, MyFacilitiesActivity::class.java)).setup().get()
        val clubs = list.findViewById<ViewGroup>(R.id.recyclerChangeClub)
        waitFor { clubs.childCount.takeIf { it == 1 } }
        // The single row shows the club's name and then its city, in view order.
        assertEquals(listOf("Fiji Sport Club Suva", "Suva"), texts(clubs))

        clubs.getChildAt(0).findViewById<View>(R.id.myfacility_actions).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(MyFacilitySettingsActivity::class.java.name, open.component!!.className)
        // The settings screen receives the club id in the id extra.
        assertEquals("fac-suva", open.getStringExtra("id"))
        val settings = Robolectric.buildActivity(MyFacilitySettingsActivity::class.java, open).setup().get()
        // built once membership, privacy configuration, consents given and own consents have all answered
        waitFor { settings.findViewById<View>(R.id.legal_privacy_container).takeIf { it.hasOnClickListeners() } }
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.leave_facility).visibility)
    }

    @Test
    fun anotherClubChosenFromTheMenuIsStoredAndTheNewHomeShowsIt() {
        ReflectionFactory.release() // a fresh app process: no home or menu implementation cached by earlier tests
        // Adds fac-nadi to the facilityIds of club.user() before any screen loads, so the list
        // below ends up with two rows.
        club.user().getAsJsonArray("facilityIds").add("fac-nadi")
        val context = RuntimeEnvironment.getApplication()
        FacilityStorage(context).setSelectedFacility(Facility(id = "fac-suva", name = "Fiji Sport Club Suva")) // as the start left it
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createFendaViaIntent(context)).setup().get()
        // Waits for the Suva home to show Membership; the Nadi home must later lack it.
        waitFor { texts(home.window.decorView).takeIf { "Membership" in it } }
        menuRow(openMore(home), context.getString(R.string.menu_settings)).performClick()
        val menu = started(home, SettingsActivity::class.java)
        menuRow(menu.window.decorView, context.getString(R.string.menu_my_facilities)).performClick()
        val list = started(menu, MyFacilitiesActivity::class.java)
        val clubs = list.findViewById<ViewGroup>(R.id.recyclerChangeClub)
        waitFor { clubs.childCount.takeIf { it == 2 } }
        (0 until 2).map { clubs.getChildAt(it) }.first { "Fiji Sport Club Nadi" in texts(it) }.performClick()

        // The switch starts the new home asynchronously, so the next started intent is polled for.
        val next = waitFor { shadowOf(list).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("fac-nadi", FacilityStorage(context).getSelectedFacility()!!.id) // where the next start enters
        assertNull(UserStorage(context).getTiles("fac-suva", Constants.FACILITY_AREA_ID)) // the old club's data is gone
        // the new home comes up while the club screens are still alive
        val nadi = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        waitFor { texts(nadi.window.decorView).takeIf { "Check in" in it } }
        // Membership being absent here, though the Suva home showed it, shows the home was built
        // for the new club.
        assertFalse("Membership" in texts(nadi.window.decorView))
    }

    /**
     * Collects the text of every visible TextView under view, depth-first. Empty strings are
     * skipped, and nothing inside a hidden parent is collected.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
