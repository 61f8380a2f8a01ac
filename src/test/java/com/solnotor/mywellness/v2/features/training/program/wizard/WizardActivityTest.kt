/*
 * Drives the training-programme wizard end to end under Robolectric. suggestedFor answers the
 * questions by tapping buttons found by their text. It follows each started intent by building the
 * next activity from it by hand, and returns the suggested-programmes screen. The two tests share
 * that path and differ only in the frequency answer. One ends with a single matching programme
 * that opens TrainingProgramActivity with its id; the other ends with the no-match message. Each
 * hop asserts the class named in the intent before building it, so a wrong destination fails at
 * that step.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cache.LoginCache
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificsport.SpecificSportActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import config.Constants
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
class WizardActivityTest {
    @get:Rule val club = ClubServiceRule()
    private val service get() = club.service

    /** Answers the wizard's questions (the last one a sport goal), picks the running sport and opens its programmes. */
    private fun suggestedFor(answers: List<String>): SuggestedProgramsActivity {
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LoginRepository(ctx, LoginCache(ctx), LoginConfig(ctx)).login("test", "test1234")
        // Sets the facility the wizard and the later screens work under, before the wizard is
        // built.
        Constants.setFacility("fac-suva", "Suva")

        val wizard = Robolectric.buildActivity(WizardActivity::class.java, Intent(ctx, WizardActivity::class.java)).setup().get()
        for (answer in answers) {
            // Each question's buttons may appear only after the previous answer is handled, so the
            // test waits for the label before tapping it.
            waitForTrue { findButton(wizard.window.decorView, answer) != null }
            findButton(wizard.window.decorView, answer)!!.performClick()
            // Runs the main-looper work the click posted, so the next question is on screen before
            // the loop continues.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After the last answer the wizard has started the sport picker, and its intent is read
        // from the shadow's record.
        val sportIntent = shadowOf(wizard).nextStartedActivity
        assertEquals(SpecificSportActivity::class.java.name, sportIntent.component!!.className)

        val sports = Robolectric.buildActivity(SpecificSportActivity::class.java, sportIntent).setup().get()
        val grid = sports.findViewById<RecyclerView>(R.id.recyclerSports)
        // Until a view holder exists for position 0, the grid has not laid out its rows.
        waitForTrue { grid.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, grid.adapter!!.itemCount)
        // Picks the row by its title rather than its position, so the order of the two sports does
        // not matter; the !! relies on both rows being laid out.
        val running = (0 until grid.adapter!!.itemCount).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.textTitle).text.toString() == "Running" }
        running.performClick()
        val suggestedIntent = shadowOf(sports).nextStartedActivity
        assertEquals(SuggestedProgramsActivity::class.java.name, suggestedIntent.component!!.className)

        return Robolectric.buildActivity(SuggestedProgramsActivity::class.java, suggestedIntent).setup().get()
    }

    @Test
    fun answersLeadToASportThenItsProgrammesAndThePickedProgrammeOpens() {
        // frequency, duration, level: the first option each; goal: "Get better at a sport".
        val suggested = suggestedFor(listOf("3 times a week", "45 minutes", "Beginner", "Get better at a sport"))
        val list = suggested.findViewById<RecyclerView>(R.id.recyclerPrograms)
        // Waits for both a non-empty adapter and a bound first row, since the click below needs
        // that row's view.
        waitForTrue { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
        // Only the running programme fits 3 times a week, 45 minutes, beginner, running.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(suggested).nextStartedActivity
        assertEquals(TrainingProgramActivity::class.java.name, opened.component!!.className)
        // The picked programme's id travels in the trainingProgramId extra.
        assertEquals("tp-run", opened.getStringExtra("trainingProgramId"))
    }

    @Test
    fun answersNoProgrammeMatchesSaySo() {
        // Twice a week is the only change from the first test, and with it no programme fits.
        val suggested = suggestedFor(listOf("Twice a week", "45 minutes", "Beginner", "Get better at a sport"))
        val none = suggested.findViewById<TextView>(R.id.textNoPrograms)
        waitForTrue { none.visibility == View.VISIBLE }
        assertEquals("No programme matches your answers. Try other answers.", none.text.toString())
    }

    /**
     * Searches the view tree depth-first for the first Button whose text equals text. It returns
     * null if there is none, which the callers poll on.
     */
    private fun findButton(view: View, text: String): Button? {
        if (view is Button && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findButton(view.getChildAt(i), text)?.let { return it }
        return null
    }

}
