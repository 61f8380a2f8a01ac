/*
 * Function-typed click handler for the sport list. It writes the pick into the shared
 * WizardSelection, then launches SuggestedProgramsActivity with it.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificsport

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.sdk.android.training.model.SportModel
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import wizard.WizardSelection

/** A sport was picked: the programmes suggested for it open. */
class SportClickListener(
    private val selection: WizardSelection,
    private val activity: Activity,
    @Suppress("unused") private val list: RecyclerView,
) : (SportModel) -> Unit {
    override fun invoke(sport: SportModel) {
        // The sport must be stored before createIntent reads the selection, so these two lines
        // cannot be swapped.
        selection.sport = sport
        activity.startActivity(SuggestedProgramsActivity.createIntent(activity, selection))
    }
}
