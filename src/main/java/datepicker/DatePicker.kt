package datepicker

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/** A date picker dialog limited to [min]..[max], starting at [start]; the chosen day goes to [onDate]. */
class DatePicker(
    context: Context,
    private val onDate: (Date) -> Unit?,
    start: Calendar,
    min: Calendar,
    max: Calendar
) {
    private val dialog = DatePickerDialog(context, { _, year, month, day ->
        onDate(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
    }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).apply {
        datePicker.minDate = min.timeInMillis
        datePicker.maxDate = max.timeInMillis
    }

    fun title(title: String): DatePicker = apply { dialog.setTitle(title) }

    fun show() = dialog.show()
}
