/*
 * Exercises the scan activity by handing decoded strings straight to the scan fragment's scanner
 * callback, with no camera involved. handOver builds the activity in ALL scan mode and idles the
 * main looper. It then constructs the fragment's nested callback class by reflection, with the
 * fragment as the outer instance. scan additionally waits for the activity to finish. The tests
 * read the result code and extras the activity set, the latest toast, or the activity it started
 * next. The equipment test first sets up Bluetooth shadow state and puts a treadmill in range,
 * then scans.
 */
package com.solnotor.mywellness.v2.features.scan

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import app.binding.EquipmentConnectionBinding
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import qrcode.QrCodeScanner
import scan.ScanFragment
import testing.ClubServiceRule
import testing.waitFor
import java.time.Duration

/** The scan screen as Home opens it: each decoded code (delivered as the camera's scanner does) is handled as coded. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    private val context get() = RuntimeEnvironment.getApplication()

    /** Opens the screen and hands [code] to the fragment's scanner callback, as ML Kit does for a camera frame. */
    private fun handOver(code: String): ScanActivity {
        val screen = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.newIntent(context, false, ScanViewModel.ScanMode.ALL)).setup().get()
        // Idling runs pending main-thread work before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.fragments.first { it is ScanFragment }
        // The nested class is loaded by its binary name with $. Its first declared constructor is
        // made accessible and given the fragment as the outer instance.
        val cls = Class.forName("scan.ScanFragment\$QrCodeCallback")
        val callback = cls.declaredConstructors.first().apply { isAccessible = true }.newInstance(fragment) as QrCodeScanner.Callback
        // The three zeros fill the callback's remaining numeric parameters.
        callback.onCodeScanned(code, 0, 0, 0)
        return screen
    }

    private fun scan(code: String): ScanActivity {
        val screen = handOver(code)
        // takeIf keeps the value null until isFinishing turns true after the activity has handled
        // the code.
        waitFor { screen.isFinishing.takeIf { it } }
        return screen
    }

    @Test fun workoutWallOfMembersFacilityReturnsProgram() {
        val screen = scan("https://brand.example/t/ltp/tp-run?f=FSCSUVA")
        // The result carries the program id taken from the code's path, and the facility id that
        // the code's f value matches in the club data.
        assertEquals(16, shadowOf(screen).resultCode)
        assertEquals("tp-run", shadowOf(screen).resultIntent.getStringExtra("result_workout_wall_training_program_id"))
        assertEquals("fac-suva", shadowOf(screen).resultIntent.getStringExtra("result_workout_wall_facility_id"))
    }

    @Test fun activityCodeIsSaved() {
        scan("mywellness://activity/pa-yoga")
        // The only check is the latest toast's text.
        assertEquals("Yoga: exercise saved", ShadowToast.getTextOfLatestToast())
    }

    @Test fun connectedEquipmentLogsTheMemberIn() {
        // Bluetooth is switched on, the LE feature is declared and both Bluetooth permissions are
        // granted, so none of these is missing when the equipment path runs.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Marks the catalog treadmill as connected and gives it attribute id 1201, the same number
        // passed to setEquipmentInRange below, so the device in range matches this catalog entry.
        service.db.getAsJsonArray("equipmentCatalog").map { it.asJsonObject }.first { it["id"].asString == "eq-tread" }
            .apply { addProperty("connected", true); addProperty("attrId", 1201) }
        TGEquipmentConnectionsManager.setEquipmentInRange("00:11:22:33:44:66", "Treadmill", 1201, false, false)
        val screen = handOver("https://brand.example/e/eq-tread")
        // The connection screen opens (after the camera's permission request) once the member's data is at hand.
        val started = waitFor { shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component?.className == EquipmentConnectionActivity::class.java.name } }
        val connection = Robolectric.buildActivity(EquipmentConnectionActivity::class.java, started.intent).setup().get()
        val b = EquipmentConnectionBinding.bind(connection.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        waitFor { b.titleEquipment.text.toString().takeIf { it == "Connected to Treadmill" } }
        // The equipment reports the login well before the screen's 10 s wait runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TGEquipmentConnectionsManager.SCAN_TIME_MS + TGEquipmentConnectionsManager.LOGIN_DELAY_MS))
        assertEquals("Continue", b.trackResultButton.text.toString())
        // The logged-in user data must carry the test user's stored height of 168, within 0.01.
        assertEquals(168.0, TGEquipmentConnectionsManager.getInstance().loggedInUserData!!.height, 0.01)
    }

    @Test fun equipmentCodeReturnsEquipment() {
        val screen = scan("https://brand.example/e/eq-tread")
        // With the catalog entry left as loaded and no Bluetooth setup, the same code finishes the
        // activity with a result code and the equipment id instead of opening the connection
        // screen.
        assertEquals(15, shadowOf(screen).resultCode)
        assertEquals("eq-tread", shadowOf(screen).resultIntent.getStringExtra("result_equipment_id"))
    }

}
