/*
 * Function-typed click handler for the goal list. It writes the picked goal into the shared
 * WizardSelection, then launches SuggestedProgramsActivity with it.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.sdk.android.training.model.SportModel
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import wizard.WizardSelection

/** A wellness goal was picked: the programmes suggested for it open. */
class GoalClickListener(
    private val selection: WizardSelection,
    private val activity: Activity,
    @Suppress("unused") private val list: RecyclerView,
) : (SportModel) -> Unit {
    override fun invoke(goal: SportModel) {
        // The goal goes into the selection's sport field before the intent is built from the
        // selection, so this order matters.
        selection.sport = goal
        activity.startActivity(SuggestedProgramsActivity.createIntent(activity, selection))
    }
}
