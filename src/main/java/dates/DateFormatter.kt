package dates

import android.content.Context
import java.util.Date

/** Dates as the device shows them (medium date format of its locale). */
object DateFormatter {
    @JvmStatic
    fun format(date: Date, context: Context): String = android.text.format.DateFormat.getMediumDateFormat(context).format(date)

    /** The same in the default locale's medium format, with no context at hand. */
    @JvmStatic
    fun format(date: Date): String = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(date)
}
