/*
 * Signs in through ClubServiceRule(signIn = true), sets a facility, shows the migration sheet and
 * presses its store button. The outcome depends on that facility's record in the test service. One
 * facility yields an ACTION_VIEW intent for a store page. The other yields a dialog with the
 * common error text and no started activity.
 */
package app.migration.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.fijisportclub.R
import config.Constants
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
import testing.waitFor

/** The store-migration sheet: its button opens the store link of the club's own app, as the club service gives it. */
@RunWith(RobolectricTestRunner::class)
class TgAppMigrationBottomSheetTest {
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service
    /**
     * The application context, used only to resolve the expected string.
     */
    private val context = RuntimeEnvironment.getApplication()

    private fun pressStoreButton(facilityId: String): AppCompatActivity {
        // Set before the sheet is shown, so the store link is resolved for this facility.
        Constants.setFacility(facilityId, facilityId)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = TgAppMigrationBottomSheet.newInstance()
        sheet.show(host.supportFragmentManager, "migration")
        shadowOf(Looper.getMainLooper()).idle()
        // The click may be handled asynchronously, so callers poll for its result.
        sheet.requireView().findViewById<View>(R.id.btnRedirectToStoreView).performClick()
        return host
    }

    @Test
    fun storeButtonOpensTheClubsAppInTheStore() {
        val host = pressStoreButton("fac-studio")
        val view = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://play.google.com/store/apps/details?id=fj.lautoka.yogastudio", view.dataString)
    }

    @Test
    fun aClubWithoutAStoreLinkGetsAMessage() {
        val host = pressStoreButton("fac-suva")
        // The latest dialog must be showing and must contain the platform message view, so an
        // unrelated dialog does not satisfy the wait.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(android.R.id.message) != null } }
        assertEquals(context.getString(R.string.common_error), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

}
