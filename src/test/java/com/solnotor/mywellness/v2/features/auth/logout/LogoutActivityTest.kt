/*
 * Checks both ways out of a session, which must end at the splash screen. In one, the
 * invalid-session dialog appears after the account is removed from the device. In the other, the
 * menu's logout ends the session on the club service and clears the stored account, facility and
 * profile. Before each test, cached home implementations are dropped, the member logs in and a
 * facility is selected. runLogout runs LogoutActivity from an intent and returns what it starts.
 */
package com.solnotor.mywellness.v2.features.auth.logout

import android.content.Intent
import android.os.Looper
import android.view.View
import app.account.AccountHelper
import cache.LoginCache
import app.factory.ReflectionFactory
import clubservice.ClubService
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.openMore
import testing.waitFor

/** Logout from the invalid-session dialog and from the menu: session ended, back to the splash. */
@RunWith(RobolectricTestRunner::class)
class LogoutActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service
    /**
     * Unlike the rule's getters, this is read once, when the test instance is created.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startService() {
        ReflectionFactory.release() // a fresh app process: no home implementations cached by earlier tests
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
    }

    @Test
    fun invalidSessionDialogLogsOut() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "FendaVia")).setup()
        val home = controller.get()
        AccountHelper.clear(context) // the account is gone from the device
        // Pausing and resuming the home screen is what makes it notice the missing account.
        controller.pause().resume()
        val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("MwAlertDialog") as MwAlertDialog? }
        // An extra idle gives a second dialog the chance to appear, which the count on the next
        // line would catch.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.supportFragmentManager.fragments.count { it is MwAlertDialog }) // shown once
        waitFor { dialog.dialog?.findViewById<View>(R.id.main_action) }.performClick()
        // Drains the recorded intents until one targets LogoutActivity, discarding the others. If
        // none is found, firstOrNull yields null and waitFor polls again.
        val logout = waitFor { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == LogoutActivity::class.java.name } }
        assertEquals(SplashActivity::class.java.name, runLogout(logout).component!!.className)
        controller.destroy() // the splash intent clears the task
    }

    @Test
    fun menuLogoutEndsTheSessionOnTheService() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createLandingIntent(context, "FendaVia")).setup()
        val home = controller.get()
        // The token is read before logout so the service's session map can be checked for it
        // afterwards.
        val token = LoginCache(context).token!!
        FacilityStorage(context).setSelectedFacility(Facility(id = "fac-suva", name = "Fiji Sport Club Suva")) // as the start left it
        openMore(home)
        // Waits until the profile is stored, so the null check after logout shows that logout
        // cleared it.
        waitFor { UserStorage(context).getUserProfileSync() } // the More header's member
        // The menu's logout entry (DefaultOther.performLogout) starts this intent.
        assertEquals(SplashActivity::class.java.name, runLogout(LogoutActivity.createIntent(home)).component!!.className)
        assertNull(AccountHelper.getAccount(context))
        assertFalse(Constants.hasSelectedFacility())
        assertNull(FacilityStorage(context).getSelectedFacility()) // the next member starts without the old club and profile
        assertNull(UserStorage(context).getUserProfileSync())
        // Reads the service's private sessions map through reflection, since the test has no other
        // view of which tokens are still live.
        val sessions = ClubService::class.java.getDeclaredField("sessions").apply { isAccessible = true }.get(service) as Map<*, *>
        assertFalse(sessions.containsKey(token))
        controller.destroy()
    }

    /**
     * Builds LogoutActivity from the intent, waits for the activity it starts, then destroys the
     * logout screen and returns that intent.
     */
    private fun runLogout(intent: Intent): Intent {
        val logout = Robolectric.buildActivity(LogoutActivity::class.java, intent).setup()
        return waitFor { shadowOf(logout.get()).nextStartedActivity }.also { logout.destroy() }
    }

}
