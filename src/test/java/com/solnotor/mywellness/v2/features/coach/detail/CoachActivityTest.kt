package com.solnotor.mywellness.v2.features.coach.detail

import android.os.Looper
import android.widget.TextView
import cache.LoginCache
import clubservice.ClubService
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.waitFor

/** The coach's profile: name and role from the club service; a coach who isn't the member's is reported. */
@RunWith(RobolectricTestRunner::class)
class CoachActivityTest {
    private lateinit var service: ClubService
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startService() {
        service = ClubService.start(8089)
        LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
    }

    @After
    fun stopService() = service.stop()

    @Test
    fun showsTheCoach() {
        val activity = Robolectric.buildActivity(CoachActivity::class.java, CoachActivity.createIntent(context, "staff-mere")).setup().get()
        val subtitle = activity.findViewById<TextView>(R.id.textProfileSubtitle)
        waitFor { subtitle.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Mere Tuilau", activity.findViewById<TextView>(R.id.textProfileTitle).text.toString())
        assertEquals("Yoga and pilates coach", subtitle.text.toString())
    }

    @Test
    fun unknownCoachShowsAnError() {
        val activity = Robolectric.buildActivity(CoachActivity::class.java, CoachActivity.createIntent(context, "staff-nobody")).setup().get()
        assertEquals(context.getString(R.string.common_error), waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals("", activity.findViewById<TextView>(R.id.textProfileTitle).text.toString())
    }

}
