/*
 * Gives consent for fac-suva through the API client first, then opens that club's settings. It
 * waits until the leave action is shown and has a listener, taps it and confirms the dialog. The
 * test passes when the screen finishes and the member's facilityIds in the club service no longer
 * hold fac-suva.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.view.View
import app.network.ApiClient
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ClubServiceRule
import testing.waitFor

/** Leaving a club from its settings (after consents were given there) takes the member out of it and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class MyFacilitySettingsLeaveTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service

    @Test
    fun leavingClosesTheSettings() {
        val context = RuntimeEnvironment.getApplication()
        // Posted before the screen opens, so the settings load with consents already given.
        ApiClient(context).request("POST", "user/facilities/fac-suva/privacy", mapOf("terms" to true, "marketing" to true))
        val settings = Robolectric.buildActivity(MyFacilitySettingsActivity::class.java,
            MyFacilitySettingsActivity.createIntentWithExtras(context, "fac-suva", "Fiji Sport Club Suva")).setup().get()
        // Both a listener and visibility are needed before the tap, or the click could do nothing.
        waitFor { settings.findViewById<View>(R.id.leave_facility).takeIf { it.hasOnClickListeners() && it.visibility == View.VISIBLE } }

        settings.findViewById<View>(R.id.leave_facility).performClick()
        // Lets the confirmation dialog appear before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { settings.isFinishing.takeIf { it } }
        val member = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
        assertFalse(member.getAsJsonArray("facilityIds").any { it.asString == "fac-suva" })
    }

}
