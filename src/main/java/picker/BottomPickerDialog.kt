package picker

import android.content.Context
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import dialogs.PickerDialog
import resource.ResultCallback

/** Side-by-side wheels, one per section; OK hands the chosen labels to [callback]. */
class BottomPickerDialog(
    private val context: Context,
    private val sections: ArrayList<PickerSection>,
    private val callback: ResultCallback<BottomDialog.Result?>
) {
    fun show() = PickerDialog(context, sections, { chosen ->
        callback.onSuccess(BottomDialog.Result(chosen.mapIndexed { i, index -> sections[i].values.getOrElse(index) { "" } }))
    }).show()
}
