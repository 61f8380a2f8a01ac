/*
 * Checks two settings screens that CommonActivity hosts, selected by the number passed to
 * newIntent, and that their switches persist. The audio feedback switch starts on, and clicking it
 * stores false in AppPreferences. The music switch reverts and requests the storage permission
 * until that permission is granted. Once it is granted, the same click keeps the switch on and
 * stores true in ConnectSettings. No rule is used, so no member is signed in.
 */
package com.solnotor.mywellness.common

import android.Manifest
import android.widget.Switch
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.AppPreferences
import settings.ConnectSettings

/** Settings screens hosted by CommonActivity (menu "outdoor" and "music"): audio feedback and music-connect switches. */
@RunWith(RobolectricTestRunner::class)
class CommonActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun outdoorAudioFeedbackSwitchIsStored() {
        // Screen number 2 is the outdoor settings screen.
        val screen = Robolectric.buildActivity(CommonActivity::class.java, CommonActivity.newIntent(2, context)).setup().get()
        val audio = screen.findViewById<Switch>(R.id.outdoor_audiofeedback_switch)
        assertTrue(audio.isChecked) // on until the member turns it off
        audio.performClick()
        // The default of true means this passes only if the click actually wrote false under the
        // key outdoor.
        assertFalse(AppPreferences.getPreferences(context).getBoolean("outdoor", true))
    }

    @Test
    fun musicConnectNeedsTheStoragePermission() {
        // The controller is kept so the same activity can be paused and resumed after the grant.
        val controller = Robolectric.buildActivity(CommonActivity::class.java, CommonActivity.newIntent(1, context)).setup()
        val music = controller.get().findViewById<Switch>(R.id.music_connect_switch)
        music.performClick()
        assertFalse(music.isChecked) // reverted: the permission is asked for first
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), shadowOf(controller.get()).lastRequestedPermission.requestedPermissions.toList())
        // The refused attempt must leave the setting false.
        assertFalse(ConnectSettings.getInstance(context).getBoolean("unity_music_connect_enable"))

        // Grants the permission on the application's shadow, then cycles the activity through
        // onPause and onResume before the second click.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        controller.pause().resume()
        music.performClick()
        assertTrue(music.isChecked)
        assertTrue(ConnectSettings.getInstance(context).getBoolean("unity_music_connect_enable"))
    }
}
