/*
 * Checks both buttons of the delete-result screen against the fake club service. The screen is
 * opened with the id of the member's seeded activity act-1. In the first test, remove deletes it
 * at the club and closes the screen with RESULT_OK. In the second, keep closes the screen with
 * RESULT_CANCELED and leaves the activity in place. Each test logs in first through
 * LoginRepository, on a plain host activity.
 */
package com.solnotor.mywellness.user.youractivity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import testing.ClubServiceRule

@RunWith(RobolectricTestRunner::class)
class DeleteResultActivityTest {
    @get:Rule val club = ClubServiceRule()

    /**
     * Reads the member's activities each time it is called, so the assertions see the service's
     * state after the click.
     */
    private fun activities() = club.user().getAsJsonArray("activities")

    @Test
    fun removeDeletesTheResultAtTheClubAndClosesWithOk() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        val intent = Intent(ctx, DeleteResultActivity::class.java)
            .putExtra("args_activity_id", "act-1").putExtra("args_activity_date", Date())
        val activity = Robolectric.buildActivity(DeleteResultActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_remove).performClick()
        // Up to 300 rounds of idling plus 50 ms sleeps, about 15 seconds, while the delete call
        // completes.
        repeat(300) { if (!activity.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Zero left means the seeded act-1 was the member's only activity and the service removed
        // it.
        assertEquals(0, activities().size())
    }

    @Test
    fun keepClosesWithoutDeleting() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        // Without a date extra, keep still closes the screen and deletes nothing.
        val intent = Intent(ctx, DeleteResultActivity::class.java).putExtra("args_activity_id", "act-1")
        val activity = Robolectric.buildActivity(DeleteResultActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(R.id.btn_change).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(1, activities().size())
    }
}
