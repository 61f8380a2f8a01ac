/*
 * Covers the rower flows: scanning for the equipment, logging the member in on it, handing the
 * member to the separate rower app, and showing the completed screen.
 * TGEquipmentConnectionsManager is a shared singleton, so each test seeds the equipment in range
 * and drives it on Robolectric's virtual clock. The clock is advanced with idleFor by the
 * manager's own SCAN_TIME_MS and LOGIN_DELAY_MS. Screens are chained through recorded intents and
 * faked activity results, so no real Bluetooth or second app runs.
 */
package com.solnotor.mywellness.scan.rower

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.solnotor.mywellness.TestApplication
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.ClubServiceRule
import testing.waitFor

/** The rower: scan and log in on the equipment, wait for the login, hand the member over to the rower app. */
@RunWith(RobolectricTestRunner::class)
class RowerTest {
    /**
     * signIn = true lets the rule sign the member in, so these tests do not call LoginRepository
     * themselves.
     */
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Getter returning the shadow of the main looper, used to move virtual time forward.
     */
    private val main get() = shadowOf(Looper.getMainLooper())

    /**
     * Before each test, Bluetooth is switched on and BLE is reported as present. The singleton's
     * equipment list is then cleared so nothing from an earlier test is still in range.
     */
    @Before fun start() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        TGEquipmentConnectionsManager.clearEquipmentInRange()
    }

    @Test fun scanLogsMemberInOnRower() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Puts one rower in range under a fixed address. The scan screen is expected to pick it
        // out among the equipment models.
        TGEquipmentConnectionsManager.setEquipmentInRange("00:11:22:33:44:55", "Rower", 1301, false, false)
        val scan = Robolectric.buildActivity(RowerScanActivity::class.java).setup().get()
        // The scan starts once the member's profile is loaded; the rower is looked up among the equipment models.
        waitFor { (TGEquipmentConnectionsManager.getInstance().isScanning && !scan.supportLoaderManager.hasRunningLoaders()).takeIf { it } }
        // Moves the clock past the full scan window, which is when the found rower leads to the
        // connect screen.
        main.idleFor(Duration.ofMillis(TGEquipmentConnectionsManager.SCAN_TIME_MS))
        val started = shadowOf(scan).nextStartedActivityForResult
        assertEquals(RowerConnectActivity::class.java.name, started.intent.component!!.className)
        assertEquals(163, started.requestCode)
        val connect = Robolectric.buildActivity(RowerConnectActivity::class.java, started.intent).setup().get()
        val title = connect.findViewById<TextView>(R.id.title)
        // Advancing by the login delay is what lets the equipment report the login back to the
        // connect screen.
        main.idleFor(Duration.ofMillis(TGEquipmentConnectionsManager.LOGIN_DELAY_MS))
        // The equipment reports the login with the member's data from the profile.
        assertEquals("Connected to Rower", title.text.toString())
        val member = TGEquipmentConnectionsManager.getInstance().loggedInUserData!!
        // Weight, height and sex are expected to match the signed-in member's profile from the
        // fake service.
        assertEquals(61.5f, member.weight, 0.01f)
        assertEquals(168.0, member.height, 0.01)
        assertEquals(false, member.isMale)
        connect.findViewById<TextView>(R.id.btn_track_result).performClick()
        // The connect screen closes with result 14. The scan screen is expected to pass that same
        // code on as its own result and finish.
        assertEquals(14, shadowOf(connect).resultCode)
        shadowOf(scan).receiveResult(started.intent, 14, null)
        assertEquals(14, shadowOf(scan).resultCode)
        assertTrue(scan.isFinishing)
    }

    @Test fun scanResumedAfterAPauseStillFindsTheRower() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        TGEquipmentConnectionsManager.setEquipmentInRange("00:11:22:33:44:55", "Rower", 1301, false, false)
        val controller = Robolectric.buildActivity(RowerScanActivity::class.java).setup()
        waitFor { (TGEquipmentConnectionsManager.getInstance().isScanning && !controller.get().supportLoaderManager.hasRunningLoaders()).takeIf { it } }
        // Pausing and resuming must not cancel the scan: after the window ends, the connect screen
        // is still started.
        controller.pause().resume() // the screen was turned off and on
        main.idleFor(Duration.ofMillis(TGEquipmentConnectionsManager.SCAN_TIME_MS))
        assertEquals(RowerConnectActivity::class.java.name, shadowOf(controller.get()).nextStartedActivityForResult.intent.component!!.className)
    }

    /**
     * No Bluetooth permissions are granted here, so the screen must request them with code 83.
     * Even after the whole scan window, no scan has started.
     */
    @Test fun scanWithoutPermissionAsksForIt() {
        TGEquipmentConnectionsManager.setEquipmentInRange("00:11:22:33:44:55", "Rower", 1301, false, false)
        val scan = Robolectric.buildActivity(RowerScanActivity::class.java).setup().get()
        val asked = waitFor { shadowOf(scan).lastRequestedPermission }
        assertEquals(83, asked.requestCode)
        assertTrue(Manifest.permission.BLUETOOTH_SCAN in asked.requestedPermissions)
        main.idleFor(Duration.ofMillis(TGEquipmentConnectionsManager.SCAN_TIME_MS))
        assertEquals(false, TGEquipmentConnectionsManager.getInstance().isScanning)
    }

    @Test fun linkHandsMemberToRowerApp() {
        val exercise = Gson().fromJson("{\"position\": 2}", PhysicalActivity2::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        (RuntimeEnvironment.getApplication() as TestApplication).outsideApp("com.solnotor.skillrow", IntentFilter("action_rower")) // the rower app
        RowerLinkActivity.launch(host, exercise)
        val link = Robolectric.buildActivity(RowerLinkActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        // Gives the link screen three seconds of virtual time before the hand-over intent is
        // expected.
        main.idleFor(Duration.ofSeconds(3))
        val handOver = waitFor { shadowOf(link).nextStartedActivityForResult }
        assertEquals(444, handOver.requestCode)
        assertEquals("com.solnotor.skillrow", handOver.intent.`package`)
        // The member id travels as raw bytes of its string. The token is only checked to be
        // non-empty.
        assertArrayEquals("u-test".toByteArray(), handOver.intent.getByteArrayExtra("args_user_id"))
        assertTrue(handOver.intent.getByteArrayExtra("args_user_token")!!.isNotEmpty())
        assertEquals(2, handOver.intent.getIntExtra("args_current_exercise_position", -1))
        // Whatever the rower app answers, the completed screen follows; its button closes it.
        shadowOf(link).receiveResult(handOver.intent, Activity.RESULT_CANCELED, null)
        assertTrue(link.isFinishing)
        val next = shadowOf(link).nextStartedActivityForResult.intent
        assertEquals(RowerExerciseCompletedActivity::class.java.name, next.component!!.className)
        val done = Robolectric.buildActivity(RowerExerciseCompletedActivity::class.java, next).setup().get()
        done.findViewById<TextView>(R.id.button_mark).performClick()
        assertTrue(done.isFinishing)
    }

}
