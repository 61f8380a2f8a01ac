package com.solnotor.mywellness.v2.features.splash

import android.content.Intent
import android.os.Looper
import cache.LoginCache
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.ui.LoginActivity
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor
import testing.waitForTrue

/** Splash routing as coded, for a member already signed in; the policy step for one signing in who must accept it. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    private fun routeFor(user: String, password: String): Intent {
        val context = RuntimeEnvironment.getApplication()
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login(user, password)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen started")
    }

    @Test
    fun memberWhoMustAcceptThePolicyIsAskedFirst() {
        val next = routeFor("policy", "policy123")
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals("policy", next.getStringExtra("mode"))
    }

    @Test
    fun newMemberWithoutAClubGoesThroughThePermissionsCheck() {
        val next = routeFor("newbie", "newbie123")
        assertEquals("com.solnotor.mywellness.v2.features.auth.AccessActivity", next.component!!.className)
    }

    @Test
    fun memberWhoMustAcceptThePolicyIsAskedRightAfterSigningIn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val login = waitFor { shadowOf(splash).nextStartedActivityForResult }
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, login.intent).setup().get()
        signIn.userField.setText("policy")
        signIn.passwordField.setText("policy123")
        signIn.signInButton.performClick()
        waitForTrue { signIn.signInButton.text == "Accept" }
        assertFalse(signIn.isFinishing)
        signIn.signInButton.performClick()
        waitForTrue { signIn.isFinishing }
        assertFalse(club.user("policy")["mustAcceptPolicy"].asBoolean)
    }
}
