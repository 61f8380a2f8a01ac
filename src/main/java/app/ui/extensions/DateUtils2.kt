package app.ui.extensions

import android.content.Context
import java.text.DateFormat
import java.util.Date

/** Date texts in the device's locale and format. */
object DateUtils2 {
    /** [date] as a medium date ("Dec 15, 2026"); empty when there is none. */
    @JvmStatic fun formatDate(date: Date?, context: Context): String =
        date?.let { android.text.format.DateFormat.getMediumDateFormat(context).format(it) } ?: ""

    /** A club service date-time ("yyyy-MM-dd'T'HH:mm:ss", or a bare day); null when [text] is neither. */
    @JvmStatic fun parseDateTime(text: String): Date? = utils.parseDate(text)

    /** A club service day ("yyyy-MM-dd", or a date-time); null when [text] is neither. */
    @JvmStatic fun parseDate(text: String): Date? = utils.parseDate(text)
}
