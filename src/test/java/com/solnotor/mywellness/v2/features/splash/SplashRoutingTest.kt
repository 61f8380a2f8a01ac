/*
 * Checks where the splash screen sends the user, using accounts held by the club service rule.
 * routeFor signs in through the login repository first, then builds the splash. It polls by idling
 * the main looper, checking for a started activity and sleeping 50 ms. It returns the first intent
 * found or fails after 200 rounds. Other tests drive the sign-in screen, build the started screen
 * from its intent, or add an app-version record to the service data before the splash starts.
 * texts and assertApart read visible strings and compare view boxes.
 */
package com.solnotor.mywellness.v2.features.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.auth.AccessActivity
import cache.LoginCache
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.ui.LoginActivity
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import testing.waitUntil

/** Splash routing as coded, for a member already signed in; the policy step for one signing in who must accept it; the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    private fun routeFor(user: String, password: String): Intent {
        val context = RuntimeEnvironment.getApplication()
        // Signing in before the splash is built puts the session in place before its routing runs.
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login(user, password)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // 200 rounds of 50 ms give about ten seconds. The return inside the lambda leaves routeFor
        // itself, which repeat allows because it is inline.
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
        // The sign-in screen receives "policy" as its mode extra.
        assertEquals("policy", next.getStringExtra("mode"))
    }

    @Test
    fun newMemberWithoutAClubGoesThroughThePermissionsCheck() {
        val next = routeFor("newbie", "newbie123")
        // The started class is compared by its full name as a string.
        assertEquals("com.solnotor.mywellness.v2.features.auth.AccessActivity", next.component!!.className)
    }

    @Test
    fun memberWhoMustAcceptThePolicyIsAskedRightAfterSigningIn() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The first started-for-result intent is used as the sign-in screen's intent.
        val login = waitFor { shadowOf(splash).nextStartedActivityForResult }
        val signIn = Robolectric.buildActivity(LoginActivity::class.java, login.intent).setup().get()
        signIn.userField.setText("policy")
        signIn.passwordField.setText("policy123")
        signIn.signInButton.performClick()
        // The button's label turning to Accept marks the policy step, and the screen must still be
        // open at that point.
        waitForTrue { signIn.signInButton.text == "Accept" }
        assertFalse(signIn.isFinishing)
        signIn.signInButton.performClick()
        waitForTrue { signIn.isFinishing }
        // club.user reads the account from the service data, so the cleared flag shows that the
        // acceptance reached the service.
        assertFalse(club.user("policy")["mustAcceptPolicy"].asBoolean)
    }

    @Test
    fun permissionsScreenExplainsItsStepsWithoutOverlaps() {
        val next = routeFor("newbie", "newbie123")
        val access = Robolectric.buildActivity(AccessActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(access.window.decorView)
        for (id in listOf(R.string.access_title, R.string.not_now, R.string.access_location_title, R.string.common_continue))
            assertTrue(access.getString(id) in shown)
        assertApart(access.findViewById(R.id.layout_toolbar), access.findViewById(R.id.container_fields), access.findViewById(R.id.button_enable))
    }

    @Test
    fun newVersionScreenExplainsTheUpdate() {
        // Added before the splash is built, so the record is present from the splash's start.
        service.db.add("appVersion", JsonParser.parseString("""{"versionCode":14,"updateType":1}"""))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val update = waitFor { shadowOf(splash).nextStartedActivityForResult?.takeIf { it.intent.component!!.className == NewVersionActivity::class.java.name } }
        val screen = Robolectric.buildActivity(NewVersionActivity::class.java, update.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.getString(R.string.new_version_description) in texts(screen.window.decorView))
        assertApart(screen.findViewById(R.id.icon), screen.findViewById(R.id.description), screen.findViewById(R.id.close))
        // the splash goes on (here to the sign-in) only once the update screen is closed
        waitUntil(20) { shadowOf(splash).peekNextStartedActivityForResult() != null }
        assertNull(shadowOf(splash).peekNextStartedActivityForResult())
        // Delivering RESULT_CANCELED for the update intent stands for closing that screen.
        shadowOf(splash).receiveResult(update.intent, Activity.RESULT_CANCELED, null)
        assertEquals(LoginActivity::class.java.name, waitFor { shadowOf(splash).nextStartedActivityForResult }.intent.component!!.className)
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden text
        // never counts as shown.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Each view is on screen and none covers another. */
    private fun assertApart(vararg views: View) {
        // Each box is the view's window position plus its width and height. For example, a view at
        // (0, 100) sized 1080 by 200 gives Rect(0, 100, 1080, 300).
        val boxes = views.map { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // An empty box means zero width or height, which counts as not on screen.
        assertTrue(boxes.all { !it.isEmpty })
        // Each pair is checked once, with view i compared against every later view.
        // Rect.intersects is true only when the boxes share area, so boxes that merely touch at an
        // edge pass.
        boxes.forEachIndexed { i, a -> boxes.drop(i + 1).forEach { b -> assertFalse("$a overlaps $b", Rect.intersects(a, b)) } }
    }
}
