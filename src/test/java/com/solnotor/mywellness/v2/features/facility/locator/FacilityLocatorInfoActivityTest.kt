/*
 * Opens the details screen for the selected facility and checks it against the club service. The
 * test waits for the title, then checks the address line. It then checks that tapping phone,
 * website and map each start an activity with the expected action and URI. Last, it uses the
 * favourite menu action and waits for the service to add the facility to the test user's
 * favourites. CALL_PHONE is granted up front, and the phone tap is expected to start ACTION_CALL.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class FacilityLocatorInfoActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun theClubsDetailsCallNavigateOpenItsSiteAndMarkItFavourite() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Suva")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)

        // The intent is built from Constants.SELECTED_FACILITY_ID after setFacility has run.
        val screen = Robolectric.buildActivity(FacilityLocatorInfoActivity::class.java,
            FacilityLocatorInfoActivity.newIntent(ctx, Constants.SELECTED_FACILITY_ID)).setup().get()
        val title = screen.findViewById<TextView>(R.id.textFacilityTitle)
        // The title is the signal that the facility has loaded; the other views are read only
        // after it.
        waitForTrue { title.text.toString() == "Fiji Sport Club Suva" }
        // The second contacts line joins the street address and the city with a space.
        assertEquals("12 Victoria Parade Suva", screen.findViewById<TextView>(R.id.textContactsLine2).text.toString())

        screen.findViewById<View>(R.id.layoutContactsPhone).performClick()
        assertOpened(screen, Intent.ACTION_CALL, "tel:+679 330 0000")
        screen.findViewById<View>(R.id.textContactWebsite).performClick()
        assertOpened(screen, Intent.ACTION_VIEW, "https://fijisportclub.example/suva")
        screen.findViewById<View>(R.id.internalMapClickableLayerView).performClick()
        // The map layer yields a navigation URI of the form latitude,longitude.
        assertOpened(screen, Intent.ACTION_VIEW, "google.navigation:q=-18.1416,178.4419")

        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        // The favourite item is looked for until the toolbar menu contains it.
        waitForTrue { menu.findItem(R.id.action_favorite) != null }
        menu.performIdentifierAction(R.id.action_favorite, 0)
        // The user record is fetched once and re-checked in the loop, so the test can pass only if
        // the service changes this same object.
        val user = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        waitForTrue { user.has("favorites") && user.getAsJsonArray("favorites").any { it.asString == "fac-suva" } }
    }

    /**
     * Each call takes the next started intent and compares its action and data URI string. Called
     * right after a click, it checks that click's intent.
     */
    private fun assertOpened(screen: FacilityLocatorInfoActivity, action: String, uri: String) {
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(action, opened.action)
        assertEquals(uri, opened.data.toString())
    }

}
