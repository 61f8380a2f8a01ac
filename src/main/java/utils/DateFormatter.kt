package utils

import calendar.CalendarUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date texts for the screens, in the device language. */
object DateFormatter {

    /** [date] written with a SimpleDateFormat [pattern], e.g. "EEE dd" gives "Mon 05". */
    @JvmStatic fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** A colour int as "#RRGGBB" (alpha dropped). */
    /** Day as the club service keys it (yyyy-MM-dd). */
    @JvmStatic fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    /** [date] as the member reads it (the locale's medium date format). */
    @JvmStatic fun formatDate(context: android.content.Context, date: Date): String = android.text.format.DateFormat.getMediumDateFormat(context).format(date)

    /** The day as a number yyyyMMdd (e.g. 20261215), as the result requests key it. */
    @JvmStatic fun toIntDate(date: Date): Int = SimpleDateFormat("yyyyMMdd", Locale.US).format(date).toInt()

    /** The time of day of [millis] in the device's short format. */
    @JvmStatic fun formatTime(millis: Long): String = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(Date(millis))

    /** Midnight at the start of [date]'s day. */
    @JvmStatic fun now(): Date? = Date()

    /** Moves [date] itself on by [days] days. */
    @JvmStatic fun addToDate(date: Date, days: Int) {
        date.time = Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, days) }.timeInMillis
    }

    @JvmStatic fun atStartOfDay(date: Date): Date = Calendar.getInstance().apply { time = date; CalendarUtils.truncateTime(this) }.time

    @JvmStatic fun getCalendarField(date: Date, field: Int): Int = Calendar.getInstance().apply { time = date }.get(field)

    @JvmStatic fun formatColor(color: Int): String = String.format("#%06X", 0xFFFFFF and color)
}

/** This date written with [pattern], see DateFormatter.format. */
fun Date.toFormattedString(pattern: String): String = DateFormatter.format(this, pattern)

/** A date of the club service ("yyyy-MM-dd'T'HH:mm:ss", or a bare "yyyy-MM-dd"); null when [text] is neither. */
fun parseDate(text: String): Date? = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").firstNotNullOfOrNull { pattern ->
    SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text, java.text.ParsePosition(0))
}
