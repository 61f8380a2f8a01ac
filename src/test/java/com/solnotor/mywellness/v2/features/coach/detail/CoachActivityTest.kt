/*
 * Opens the coach profile three ways for a signed-in member: directly for a known coach id, from
 * the coaches entry of the MyMovement home page, and directly for an id the store does not hold.
 * The first two wait for the title and subtitle to load. The last expects the common error toast
 * and an empty title.
 */
package com.solnotor.mywellness.v2.features.coach.detail

import android.os.Looper
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ClubServiceRule
import testing.findText
import testing.openHome
import testing.started
import testing.waitFor
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import config.Constants

/** The coach's profile: name and role from the club service; a coach who isn't the member's is reported. */
@RunWith(RobolectricTestRunner::class)
class CoachActivityTest {
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service
    /**
     * Read from the Robolectric application on each use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheCoach() {
        val activity = Robolectric.buildActivity(CoachActivity::class.java, CoachActivity.createIntent(context, "staff-mere")).setup().get()
        val subtitle = activity.findViewById<TextView>(R.id.textProfileSubtitle)
        // The subtitle is filled once the profile loads, so the test waits for it to be non-empty
        // before checking both texts.
        waitFor { subtitle.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Mere Tuilau", activity.findViewById<TextView>(R.id.textProfileTitle).text.toString())
        assertEquals("Yoga and pilates coach", subtitle.text.toString())
    }

    @Test
    fun theCoachListOpensACoachsProfile() {
        // The coaches entry is looked for on the MyMovement page of the facility selected here.
        Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
        val home = openHome("MyMovement")
        waitFor { findText(home.window.decorView, home.getString(R.string.mymovement_coaches)) }.performClick()
        val coaches = started(home, CoachesActivity::class.java)
        var row: View = waitFor { findText(coaches.window.decorView, "Mere Tuilau") }
        // Walks up to the list's item view, which handles the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val profile = started(coaches, CoachActivity::class.java)
        waitFor { profile.findViewById<TextView>(R.id.textProfileTitle).text.toString().takeIf { it == "Mere Tuilau" } }
    }

    @Test
    fun unknownCoachShowsAnError() {
        // An id that matches no coach in the store.
        val activity = Robolectric.buildActivity(CoachActivity::class.java, CoachActivity.createIntent(context, "staff-nobody")).setup().get()
        assertEquals(context.getString(R.string.common_error), waitFor { ShadowToast.getTextOfLatestToast() })
        // The title stays empty when the load fails.
        assertEquals("", activity.findViewById<TextView>(R.id.textProfileTitle).text.toString())
    }

}
