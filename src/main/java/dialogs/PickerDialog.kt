/*
 * Builds one NumberPicker per section, laid out in a horizontal row. Nothing is written back until
 * OK. OK copies each wheel's value into its section's selectedIndex and then passes the same
 * indices, in section order, to onSelected. Cancel leaves the sections unchanged.
 */
package dialogs

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection

/** A dialog of side-by-side wheels, one per section; OK stores each wheel's choice and reports the selected indices. */
class PickerDialog(
    private val context: Context,
    private val sections: ArrayList<PickerSection>,
    private val onSelected: (List<Int>) -> Unit,
    private val title: String? = null
) {
    fun show() {
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val wheels = sections.map { section ->
            NumberPicker(context).apply {
                minValue = 0
                // An empty section gets the range 0..0 with no labels, so its wheel reports index
                // 0.
                maxValue = maxOf(section.values.size - 1, 0)
                if (section.values.isNotEmpty()) displayedValues = section.values.toTypedArray()
                value = section.selectedIndex
                wrapSelectorWheel = false
            }.also { row.addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
        }
        AlertDialog.Builder(context).setTitle(title).setView(row)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                wheels.forEachIndexed { i, wheel -> sections[i].selectedIndex = wheel.value }
                onSelected(wheels.map { it.value })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
