/*
 * Wraps the platform date dialog: [start] sets the first day shown, [min] and [max] bound the
 * picker, and the chosen day reaches [callback] as a Date. Call [withTitle] before [show], because
 * the title is read when the dialog is built.
 */
package picker

import android.app.DatePickerDialog
import android.content.Context
import resource.ResultCallback
import java.util.Calendar
import java.util.Date

/** Picks a day between [min] and [max], starting at [start]; the day goes to [callback]. */
class DatePickerBottomDialog(
    private val context: Context,
    private val callback: ResultCallback<Date>,
    private val start: Calendar,
    private val min: Calendar,
    private val max: Calendar
) {
    private var title: String? = null

    fun withTitle(title: String) = apply { this.title = title }

    /**
     * clear() drops the time fields, so the Date is the chosen day's local midnight; the month
     * arrives zero-based, as Calendar expects.
     */
    fun show() = DatePickerDialog(context, { _, year, month, day ->
        callback.onSuccess(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
    }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).apply {
        datePicker.minDate = min.timeInMillis
        datePicker.maxDate = max.timeInMillis
        title?.let { setTitle(it) }
    }.show()
}
