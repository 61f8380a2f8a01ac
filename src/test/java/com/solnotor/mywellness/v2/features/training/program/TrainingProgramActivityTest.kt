/*
 * Signs in the test member and lets TrainingProgramActivity.start launch the programme screen from
 * a bare host activity. Robolectric only records the intent instead of starting anything, so the
 * screen is built from that intent by hand. The test then checks that the loaded programme shows
 * its name and exactly one workout row. Tapping that row must put a WorkoutProgramFragment in the
 * fragment container.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class TrainingProgramActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun overviewShowsTheProgramAndAWorkoutOpensTheWorkoutList() {
        // Login needs a Context before any screen opens, and a plain activity supplies it.
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TrainingProgramActivity.start(host, "tp-1", "fac-suva")
        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(TrainingProgramActivity::class.java, intent).setup().get()

        // The programme name arrives asynchronously, so the test waits for it before counting the
        // workout rows.
        waitForTrue { screen.findViewById<TextView>(R.id.txt_tp_name)?.text?.toString() == "Get started" }
        val workouts = screen.findViewById<LinearLayout>(R.id.container_workout)
        assertEquals(1, workouts.childCount)

        workouts.getChildAt(0).performClick()
        waitForTrue { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is WorkoutProgramFragment }
    }

}
