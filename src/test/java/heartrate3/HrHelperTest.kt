package heartrate3

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cache.LoginCache
import com.solnotor.mywellness.hr.activity.LastPairedActivity
import com.solnotor.mywellness.hr.model.HrConnectionData
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import com.solnotor.sdk.btleheartrate.BleHeartRateManager
import config.LoginConfig
import hrdevice.HrData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration
import testing.ClubServiceRule

/** The workout screen's heart-rate helper: connect a strap, scan with a 30 s timeout, broadcast the connection state. */
@RunWith(RobolectricTestRunner::class)
class HrHelperTest {
    @get:Rule val club = ClubServiceRule()
    private val main get() = shadowOf(Looper.getMainLooper())

    @Before fun start() {
        club.user().addProperty("trainingProgramId", "tp-1")
    }

    @Test fun strapConnectsAndScanTimesOutAfterThirtySeconds() {
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(host, LoginCache(host), LoginConfig(host)).login("test", "test1234")
        val infos = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(host).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { infos.add(intent) }
        }, IntentFilter("ARG_HR_DEVICE_INFO"))
        // The member tracks this workout with a strap: the session screen runs the helper.
        HrHelper.setTrackingWorkout(host, true)
        CurrentWorkoutSessionActivity.startWithArgs(host, CurrentWorkoutSessionActivity.LaunchArgs())
        val screen = buildActivity(CurrentWorkoutSessionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val helper = screen.javaClass.getDeclaredField("sessionController").apply { isAccessible = true }.get(screen) as HrHelper
        // Once the member's profile is in, the connection info goes out, with the member's names.
        waitFor { infos.takeIf { it.isNotEmpty() } }
        assertEquals("Tess", info(infos.last()).userFirstName)
        // The strap needs location (checked again on each permission answer): the request names the permission that the helper checks for.
        helper.ensureRequirements()
        assertTrue(Manifest.permission.ACCESS_COARSE_LOCATION in shadowOf(screen).lastRequestedPermission.requestedPermissions)

        val strap = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        shadowOf(strap).setName("Polar H10")
        val loaded = infos.size
        helper.saveAndConnectDevice(strap, "chest strap")
        main.idle()
        assertTrue(HrHelper.isHrConnected())
        // Each state change of the strap is broadcast again with the connection info (connecting, connected).
        assertEquals(loaded + 2, infos.size)
        assertEquals(BluetoothProfile.STATE_CONNECTED, info(infos.last()).connectionState)
        // A reading from the strap reaches the screen with its value.
        LocalBroadcastManager.getInstance(host).sendBroadcast(Intent("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE")
            .putExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", 152))
        main.idle()
        assertEquals(152, (screen.javaClass.getDeclaredField("heartRateSensor").apply { isAccessible = true }.get(screen) as HrData).heartRate)
        helper.onDialogNavigate("manage_connected_devices")
        val paired = buildActivity(LastPairedActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("Polar H10 (00:11:22:33:44:55)", paired.title.toString())

        helper.stopTracking(true)
        main.idle()
        assertFalse(HrHelper.isHrConnected())
        ShadowAlarmManager.setAutoSchedule(true)
        helper.scanAndConnectWithTimeout()
        val manager = BleHeartRateManager.getInstance(host)
        main.idleFor(Duration.ofSeconds(29))
        assertTrue(manager.isScanning)
        val before = infos.size
        // No strap answered within 30 s: the scan stops and the screens are told it could not connect.
        main.idleFor(Duration.ofSeconds(2))
        assertFalse(manager.isScanning)
        assertEquals(before + 1, infos.size)
    }

    @Test fun bluetoothSwitchedOffBeforeTheProfileLoadsIsNoCrash() {
        // Not signed in: the member's profile does not load, so the helper has no connection info yet.
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        HrHelper.setTrackingWorkout(host, true)
        CurrentWorkoutSessionActivity.startWithArgs(host, CurrentWorkoutSessionActivity.LaunchArgs())
        val screen = buildActivity(CurrentWorkoutSessionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        main.idle()
        assertFalse(screen.isFinishing)
    }

    private fun info(intent: Intent) = intent.getSerializableExtra("ARG_HR_DEVICE_INFO") as HrConnectionData

    private fun <T : Any> waitFor(find: () -> T?) = testing.waitFor(100, find)
}
