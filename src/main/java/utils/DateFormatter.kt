package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date texts for the screens, in the device language. */
object DateFormatter {

    /** [date] written with a SimpleDateFormat [pattern], e.g. "EEE dd" gives "Mon 05". */
    @JvmStatic fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
