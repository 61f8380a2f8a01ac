/*
 * Follows the wizard's other goal. With Follow my aspirations as the last answer, the wizard goes
 * straight to SuggestedProgramsActivity with no sport picker, and that screen's read-more link
 * opens AspirationMapActivity. The map is then checked for which aspiration descriptions are
 * visible and in what order. It is also checked for how many aspiration views it holds and that
 * the last-update text is filled. Each started intent is read from the starting activity's shadow
 * and built by hand.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import config.Constants
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ClubServiceRule
import testing.waitForTrue

@RunWith(RobolectricTestRunner::class)
class AspirationMapActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    @Test
    fun followingTheAspirationsShowsTheMembersAspirationMap() {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        // The wizard and the suggested-programmes screen read the current facility, so it is set
        // before the wizard is built.
        Constants.setFacility("fac-suva", "Suva")

        val wizard = Robolectric.buildActivity(WizardActivity::class.java, Intent(ctx, WizardActivity::class.java)).setup().get()
        for (answer in listOf("3 times a week", "45 minutes", "Beginner", "Follow my aspirations")) {
            // Buttons for the next question may appear only after the previous answer is handled,
            // so the label is awaited before the tap.
            waitForTrue { findButton(wizard.window.decorView, answer) != null }
            findButton(wizard.window.decorView, answer)!!.performClick()
            // Flushes the work the click posted, so the next question's buttons can be found.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val suggestedIntent = shadowOf(wizard).nextStartedActivity
        assertEquals(SuggestedProgramsActivity::class.java.name, suggestedIntent.component!!.className)

        val suggested = Robolectric.buildActivity(SuggestedProgramsActivity::class.java, suggestedIntent).setup().get()
        val readMore = suggested.findViewById<View>(R.id.textReadMore)
        // The link becomes visible only after the screen has loaded, so tapping it earlier would
        // not start the map.
        waitForTrue { readMore.visibility == View.VISIBLE }
        readMore.performClick()
        val mapIntent = shadowOf(suggested).nextStartedActivity
        assertEquals(AspirationMapActivity::class.java.name, mapIntent.component!!.className)

        val map = Robolectric.buildActivity(AspirationMapActivity::class.java, mapIntent).setup().get()
        val descriptions = map.findViewById<ViewGroup>(R.id.viewDescriptions)
        // Hidden children are dropped, so only the descriptions the map actually shows are
        // compared, in their view order.
        val shown = (0 until descriptions.childCount).map { descriptions.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        assertEquals(listOf("Energy", "Strength", "Balance"), shown.map { it.findViewById<TextView>(R.id.textTitle).text.toString() })
        assertEquals(3, map.findViewById<ViewGroup>(R.id.viewAspirations).childCount)
        assertTrue(map.findViewById<TextView>(R.id.textLastUpdate).text.isNotBlank())
    }

    /**
     * Searches the view tree depth-first for the first Button whose text matches, or returns null
     * if there is none.
     */
    private fun findButton(view: View, text: String): Button? {
        if (view is Button && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findButton(view.getChildAt(i), text)?.let { return it }
        return null
    }

}
