/*
 * Launches VideoPlayerActivity through its startWithOptions helper from a bare host activity, then
 * builds it from the started intent to check what the player loaded. One test checks that the
 * player gets the path as its media item URI and that a change to portrait finishes the activity.
 * The other checks that an empty path leaves the PlayerView without a player.
 */
package com.solnotor.mywellness.workout.activity

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The exercise video opened from the exercise pager in landscape: it plays the exercise's video; back in portrait it closes. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    /**
     * Returns the controller rather than the activity so a test can drive configuration changes;
     * the started intent must carry request code 123, or the assertion fails before the player
     * screen is built.
     */
    private fun open(path: String?) = buildActivity(AppCompatActivity::class.java).setup().get().let { host ->
        VideoPlayerActivity.startWithOptions(host, path, false, true)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(123, started.requestCode)
        buildActivity(VideoPlayerActivity::class.java, started.intent).setup()
    }

    @Test fun playsTheVideoAndClosesInPortrait() {
        val player = open("http://cdn.example/videos/plank.mp4")
        val view = player.get().findViewById<PlayerView>(R.id.video_play_activity_player_view)
        assertEquals("http://cdn.example/videos/plank.mp4", view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertFalse(player.get().isFinishing)
        // A copy of the current configuration with only the orientation changed, so the activity
        // sees a turn to portrait.
        player.configurationChange(Configuration(player.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertTrue(player.get().isFinishing)
    }

    @Test fun noVideoLeavesThePlayerEmpty() {
        assertNull(open("").get().findViewById<PlayerView>(R.id.video_play_activity_player_view).player)
    }
}
