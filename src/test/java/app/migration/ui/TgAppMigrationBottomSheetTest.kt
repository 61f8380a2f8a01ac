package app.migration.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import clubservice.ClubService
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.Constants
import config.LoginConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.waitFor

/** The store-migration sheet: its button opens the store link of the club's own app, as the club service gives it. */
@RunWith(RobolectricTestRunner::class)
class TgAppMigrationBottomSheetTest {
    private lateinit var service: ClubService
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        service = ClubService.start(8089)
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
    }

    @After
    fun stop() = service.stop()

    private fun pressStoreButton(facilityId: String): AppCompatActivity {
        Constants.setFacility(facilityId, facilityId)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = TgAppMigrationBottomSheet.newInstance()
        sheet.show(host.supportFragmentManager, "migration")
        shadowOf(Looper.getMainLooper()).idle()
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
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(android.R.id.message) != null } }
        assertEquals(context.getString(R.string.common_error), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

}
