/*
 * Starts the access-check and equipment-connection activities directly from their intent
 * factories, without scanning. The access check runs twice. A facility id gives the welcome text
 * and a Continue button whose result says not to try again. An unreadable code gives a generic
 * message and a button whose result asks for a retry. The connection test builds an equipment
 * login, reads the title, sends the login-done local broadcast and checks that Continue finishes
 * the screen. Views are reached through generated bindings bound to the content view's first
 * child.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Intent
import android.os.Looper
import android.view.View
import com.solnotor.mywellness.fijisportclub.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.CheckScannedQrCodeBinding
import app.binding.EquipmentConnectionBinding
import com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin
import org.junit.Assert.assertEquals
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

/** Scanned codes that are not QR codes (access check with try-again) and the equipment login wait. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service
    private val context get() = RuntimeEnvironment.getApplication()

    @Test fun accessCheckOfScannedCode() {
        val allowed = Robolectric.buildActivity(CheckScannedQrCodeActivity::class.java, CheckScannedQrCodeActivity.createIntent(context, "fac-suva")).setup().get()
        val ok = CheckScannedQrCodeBinding.bind(allowed.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // The test waits on the button label and only then reads the message.
        waitFor { ok.tryAgainButton.text.toString().takeIf { it == "Continue" } }
        assertEquals("Welcome to Fiji Sport Club Suva", ok.messageView.text.toString())
        ok.tryAgainButton.performClick()
        // The default passed to getBooleanExtra is the opposite of the expected value, so a
        // missing extra fails the check instead of passing by chance.
        assertEquals(false, shadowOf(allowed).resultIntent.getBooleanExtra("CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY", true))

        // An unknown code: generic message, and the button asks the scanner to try again.
        val unknown = Robolectric.buildActivity(CheckScannedQrCodeActivity::class.java, CheckScannedQrCodeActivity.createIntent(context, "NOPE-42")).setup().get()
        val b = CheckScannedQrCodeBinding.bind(unknown.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        waitFor { b.tryAgainButton.text.toString().takeIf { it == "Try again" } }
        assertEquals("This code could not be read. Please try again.", b.messageView.text.toString())
        b.tryAgainButton.performClick()
        // Here the default is false, for the same reason.
        assertTrue(shadowOf(unknown).resultIntent.getBooleanExtra("CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY", false))
    }

    @Test fun equipmentConnectionWaitsForLogin() {
        // The login is built from an equipment id, a name, a string value, null and false. Only
        // the name is checked below.
        val login = EquipmentLogin("eq-tread", "Treadmill", "12", null, false)
        val screen = Robolectric.buildActivity(EquipmentConnectionActivity::class.java,
            EquipmentConnectionActivity.createLoginIntent(context, login, true, ScanViewModel.ScanMode.ALL.ordinal)).setup().get()
        val b = EquipmentConnectionBinding.bind(screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // Idling runs queued main-thread work so the title is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Connected to Treadmill", b.titleEquipment.text.toString())
        // The equipment reports the login: the screen shows the connected state and Continue ends it with 14.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Continue", b.trackResultButton.text.toString())
        b.trackResultButton.performClick()
        assertEquals(14, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

}
