/*
 * Checks the heart-rate monitor screen with and without a paired strap in the test user's data.
 * The first test signs in, sets the facility and reaches the screen from home through More and
 * Settings. The second adds a devices array to the user and builds the screen straight from its
 * intent. Both wait on view state for the data to load, then check the cloud control's visibility
 * and that no dialog is left showing. In the second test the cloud control opens a dialog fragment
 * found by tag, and confirming removal empties the devices array and finishes the screen.
 */
package com.solnotor.mywellness.v2.features.training.hr

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.menuRow
import testing.openHome
import testing.openMore
import testing.started
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class UserHRDeviceActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun aMemberWithNoStrapIsOfferedNoRemoval() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        // Sets the current facility id and name before home is opened.
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        // More → Settings → Heart rate monitor
        val home = openHome("FendaVia")
        menuRow(openMore(home), ctx.getString(R.string.menu_settings)).performClick()
        val menu = started(home, SettingsActivity::class.java)
        menuRow(menu.window.decorView, ctx.getString(R.string.hrmonitor_title)).performClick()
        val screen = started(menu, UserHRDeviceActivity::class.java)
        // Once the member and their (no) devices have loaded, the remove control stays hidden, and no error shows over them.
        waitForTrue { screen.findViewById<TextView>(R.id.hrName).text.toString() == "Tess Tester" }
        // The cloud control must be GONE; INVISIBLE would fail.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cloud).visibility)
        // Every dialog shown during the test must be closed by now; any that is still showing
        // fails the check.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun thePairedStrapIsShownAndRemovingItUnpairsIt() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        val user = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        // user is the same JsonObject held in the service data, so the devices added here are what
        // the screen loads and what the test reads back later.
        user.add("devices", JsonParser.parseString("""[{"serial":"SN-123","info":{"type":"HeartRateMonitor","name":"H10"}}]"""))

        val screen = Robolectric.buildActivity(UserHRDeviceActivity::class.java, UserHRDeviceActivity.createIntent(ctx)).setup().get()
        val cloud = screen.findViewById<View>(R.id.cloud)
        // Waiting for the cloud control to show comes before the name check.
        waitForTrue { cloud.visibility == View.VISIBLE }
        assertEquals("Tess Tester", screen.findViewById<TextView>(R.id.hrName).text.toString())

        cloud.performClick()
        waitForTrue { screen.supportFragmentManager.findFragmentByTag("UserHRDeviceDialog") != null }
        (screen.supportFragmentManager.findFragmentByTag("UserHRDeviceDialog") as UserHrDeviceDialog).dismiss()

        screen.findViewById<View>(R.id.removeHr).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForTrue { screen.isFinishing }
        // The array is read from the same user object, so a size of 0 shows the service removed
        // the strap.
        assertEquals(0, user.getAsJsonArray("devices").size())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

}
