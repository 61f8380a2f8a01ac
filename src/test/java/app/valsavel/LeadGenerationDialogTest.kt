/*
 * One test follows a lead from the picture tile to the club service. It signs in so the form can
 * prefill the profile email, and it sets the facility the lead is filed under. It then taps a
 * PictureInfoFragment tile, waits for the LeadGenerationDialog, fills in phone and consent, sends,
 * and polls the service's leads array.
 */
package app.valsavel

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.home.tiles.PictureInfoFragment
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** Lead form from the picture tile: prefilled from the profile, sent with consent and phone. */
@RunWith(RobolectricTestRunner::class)
class LeadGenerationDialogTest {
    /**
     * A fresh club service per test, whose JSON db both seeds and records what the app sends.
     */
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun tileOpensTheFormAndTheClubGetsTheLead() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(activity, LoginCache(activity), LoginConfig(activity)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val tile = PictureInfoFragment.newInstance("", "Home gym", "Train at home", "", "Ask us", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tile).commitNow()
        tile.requireView().performClick()
        // The profile reaches the form asynchronously, so the wait holds until the email field is
        // filled, not merely until the dialog exists.
        val form = waitFor { (tile.childFragmentManager.findFragmentByTag(LeadGenerationDialog::class.java.name)?.view)
            ?.takeIf { it.findViewById<EditText>(R.id.email).text.toString() == "test@example.com" } }
        val send = form.findViewById<android.view.View>(R.id.send)
        // Send starts disabled while the phone and consent are still empty.
        assertFalse(send.isEnabled)

        form.findViewById<EditText>(R.id.phone).setText("+679 555 0101")
        form.findViewById<SwitchCompat>(R.id.marketing).isChecked = true
        send.performClick()
        // The lead arrives from another thread, so the db is read under the service's lock and
        // polled until the first entry exists.
        val lead = waitFor { synchronized(service) { service.db.getAsJsonArray("leads").firstOrNull()?.asJsonObject } }
        assertEquals("fac-suva", lead["facilityId"].asString)
        assertEquals("+679 555 0101", lead["phoneNumber"].asString)
    }

}
