/*
 * Tests for AboutChallengeActivity, which takes its content from two intent extras. One test
 * passes a description and seven rule flags and checks that each flag, in order, sets whether its
 * rule row is visible. The other passes neither extra and checks that the screen finishes itself.
 */
package com.solnotor.mywellness.challengenew

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The challenge rules: description and the rule rows the challenge counts; without rules the screen closes. */
@RunWith(RobolectricTestRunner::class)
class AboutChallengeActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun rulesShown() {
        // The flags are positional: index 0 belongs to automaticInThisClub and index 6 to
        // automaticHrTraining.
        val intent = Intent(context, AboutChallengeActivity::class.java)
            .putExtra("args_challenge_description", "Walk every day")
            .putExtra("args_challenge_rules", booleanArrayOf(true, false, true, false, false, false, true))
        val about = Robolectric.buildActivity(AboutChallengeActivity::class.java, intent).setup().get()
        assertEquals("Walk every day", about.findViewById<TextView>(R.id.challengeDescription).text.toString())
        // Each row maps to whether it is visible, so flag true at index 0 means
        // automaticInThisClub shows, and false at index 1 means manualclubData does not.
        val shown = listOf(R.id.automaticInThisClub, R.id.manualclubData, R.id.automaticOutdoorAct, R.id.includeCalories,
            R.id.automaticInOthersClubs, R.id.manualEverywhere, R.id.automaticHrTraining).map { about.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(listOf(true, false, true, false, false, false, true), shown)
    }

    @Test
    fun noRulesCloses() {
        val about = Robolectric.buildActivity(AboutChallengeActivity::class.java, Intent(context, AboutChallengeActivity::class.java)).setup().get()
        // With no rules extra the screen has nothing to show and finishes during setup.
        assertTrue(about.isFinishing)
    }
}
