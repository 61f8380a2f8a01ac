/*
 * Checks that picking a heart-rate strap found on the search screen pairs it with the test user's
 * account. The test signs in through the login repository, using a plain activity as context. It
 * grants the Bluetooth and fine-location permissions and puts one device in range through the
 * devices manager, all before the screen is built. It then waits for the single row, clicks it,
 * and reads both the activity result and the device record written into the user's entry in the
 * service data.
 */
package com.solnotor.mywellness.v2.features.training.hr

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.sdk.btle.heartrate.HeartRateDevicesManager
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import testing.ClubServiceRule
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class FindHRDeviceActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun aFoundStrapIsPairedWithTheAccount() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        // One device is described by this flat array. Its first value comes back as the device id,
        // and its fourth, SN-123, is stored as the serial.
        HeartRateDevicesManager.setDevicesInRange(arrayOf("00:11:22:33:44:55", "Polar H10", "H10", "SN-123", "Polar", "3.1"))

        val screen = Robolectric.buildActivity(FindHRDeviceActivity::class.java, FindHRDeviceActivity.createIntent(ctx)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitForTrue { list.findViewHolderForAdapterPosition(0) != null }
        // Exactly one row, matching the one device in range.
        assertEquals(1, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitForTrue { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("00:11:22:33:44:55", FindHRDeviceActivity.getDeviceId(shadowOf(screen).resultIntent))
        // Reads the first entry of the user's devices array, so the test fails if no device was
        // saved.
        val device = service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asString == "u-test" }
            .getAsJsonArray("devices")[0].asJsonObject
        assertEquals("SN-123", device["serial"].asString)
        assertEquals("HeartRateMonitor", device.getAsJsonObject("info")["type"].asString)
    }

}
