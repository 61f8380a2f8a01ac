package com.solnotor.mywellness.v2.features.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.login.ui.LoginActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** The app's start (README: start command): splash, sign-in stand-in, home screen; prints what home shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun launcherSignsInAndReachesTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val login = waitFor { shadowOf(splash).nextStartedActivityForResult }
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertNull(splash.supportFragmentManager.findFragmentByTag("MwAlertDialog")) // no "Invalid login" before signing in

        val signIn = Robolectric.buildActivity(LoginActivity::class.java, login.intent).setup().get()
        signIn.userField.setText("test")
        signIn.passwordField.setText("test1234")
        signIn.signInButton.performClick()
        waitFor { signIn.isFinishing.takeIf { it } }
        shadowOf(splash).receiveResult(login.intent, Activity.RESULT_OK, null)

        // The sign-in screen relaunches the launcher too; the splash goes on to the home screen.
        val next = waitFor { shadowOf(splash).nextStartedActivity?.takeIf { it.component!!.className == HomeActivity::class.java.name } }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // The Suva club's home leads to what the club holds: its workout of the day, programmes, featured classes,
        // challenges, equipment and access code.
        val features = listOf("Cindy", "Run your first 10k", "Yoga", "December Steps", "Treadmills", "Your access code")
        val tiles = waitFor { texts(home.window.decorView).takeIf { it.any { t -> t.contains("Suva") } && it.containsAll(features) } }
        println("Home screen shows:\n" + tiles.joinToString("\n") { "  $it" })
        assertTrue(tiles.isNotEmpty())
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
