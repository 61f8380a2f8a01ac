package dates

import android.content.Context
import java.util.Date

/** Dates as the device shows them (medium date format of its locale). */
object DateFormatter {
    @JvmStatic
    fun format(date: Date, context: Context): String = android.text.format.DateFormat.getMediumDateFormat(context).format(date)
}
