/*
 * Shows a two-item list. The first item opens results from the activity. The second passes
 * "Outdoor" to a FendaViaInterface: the one given to invoke, or else one from ReflectionFactory.
 */
package app.home.tiles

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.factory.ReflectionFactory
import app.modules.openResults
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.fendavia.data.FendaViaInterface

/** Asked from a workout-of-the-day row: log it as a result, or track it outdoors through the facility area. */
class PickLogWorkoutDialog : DialogFragment() {
    /**
     * Set only through the companion invoke; a dialog the framework rebuilds through the empty
     * constructor has it null.
     */
    private var fendaVia: FendaViaInterface? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The order matters: the click handler treats index 0 as "add result" and any other index
        // as outdoor tracking.
        val items = arrayOf(getString(R.string.log_workout_add_result), getString(R.string.log_workout_track_outdoor))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.log_workout_title)
            .setItems(items) { _, which ->
                if (which == 0) requireActivity().openResults()
                else (fendaVia ?: ReflectionFactory.getFendaViaInterface(requireActivity())).onInfoFragmentClicked(requireActivity(), "Outdoor")
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        operator fun invoke(fendaVia: FendaViaInterface): PickLogWorkoutDialog = PickLogWorkoutDialog().also { it.fendaVia = fendaVia }
    }
}
