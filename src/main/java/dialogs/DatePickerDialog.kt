package dialogs

import android.content.Context
import java.util.Calendar

/** Picks a day up to [maxDate], starting at [selectedDate]; the picked day keeps the selected time of day. */
class DatePickerDialog(
    private val context: Context,
    private val onChanged: (Calendar) -> Unit,
    private val maxDate: Calendar? = null,
    private val selectedDate: Calendar = Calendar.getInstance()
) {
    fun show() {
        android.app.DatePickerDialog(context, { _, year, month, day ->
            onChanged((selectedDate.clone() as Calendar).apply { set(year, month, day) })
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH)).apply {
            maxDate?.let { datePicker.maxDate = it.timeInMillis }
        }.show()
    }
}
