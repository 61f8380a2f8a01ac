package com.solnotor.mywellness.v2.features.scan

import android.os.Looper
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

/** The scan screen as Home opens it: each decoded code (delivered as the camera's scanner does) is handled as coded. */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true, atSuva = true)
    private val service get() = club.service
    private val context get() = RuntimeEnvironment.getApplication()

    /** Opens the screen and hands [code] to the fragment's scanner callback, as ML Kit does for a camera frame. */
    private fun scan(code: String): ScanActivity {
        val screen = Robolectric.buildActivity(ScanActivity::class.java, ScanActivity.newIntent(context, false, ScanViewModel.ScanMode.ALL)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.fragments.first { it is ScanFragment }
        val cls = Class.forName("scan.ScanFragment\$QrCodeCallback")
        val callback = cls.declaredConstructors.first().apply { isAccessible = true }.newInstance(fragment) as QrCodeScanner.Callback
        callback.onCodeScanned(code, 0, 0, 0)
        waitFor { screen.isFinishing.takeIf { it } }
        return screen
    }

    @Test fun workoutWallOfMembersFacilityReturnsProgram() {
        val screen = scan("https://brand.example/t/ltp/tp-run?f=FSCSUVA")
        assertEquals(16, shadowOf(screen).resultCode)
        assertEquals("tp-run", shadowOf(screen).resultIntent.getStringExtra("result_workout_wall_training_program_id"))
        assertEquals("fac-suva", shadowOf(screen).resultIntent.getStringExtra("result_workout_wall_facility_id"))
    }

    @Test fun activityCodeIsSaved() {
        scan("mywellness://activity/pa-yoga")
        assertEquals("Yoga: exercise saved", ShadowToast.getTextOfLatestToast())
    }

    @Test fun equipmentCodeReturnsEquipment() {
        val screen = scan("https://brand.example/e/eq-tread")
        assertEquals(15, shadowOf(screen).resultCode)
        assertEquals("eq-tread", shadowOf(screen).resultIntent.getStringExtra("result_equipment_id"))
    }

}
