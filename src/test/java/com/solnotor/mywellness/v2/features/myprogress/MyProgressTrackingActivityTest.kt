package com.solnotor.mywellness.v2.features.myprogress

import android.app.Activity
import android.os.Looper
import android.widget.Switch
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitFor

/** My progress tracking switch (menu "myProgress"): shows the profile's setting and saves a change to it. */
@RunWith(RobolectricTestRunner::class)
class MyProgressTrackingActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun switchingTrackingOffIsSavedToTheProfile() {
        val screen = Robolectric.buildActivity(MyProgressTrackingActivity::class.java, MyProgressTrackingActivity.createIntent(context)).setup().get()
        val switch = waitFor { screen.findViewById<Switch>(R.id.outdoor_myprogress_ftp_switch).takeIf { it.isChecked } } // tracking on
        switch.isPressed = true // a press by the user, not the screen restoring the state
        switch.performClick()
        waitFor {
            club.user()
                .get("trackingDisabled")?.asBoolean?.takeIf { it }
        }
        waitFor { shadowOf(screen).resultCode.takeIf { it == Activity.RESULT_OK } }
    }

}
