package formatting

import android.content.Context
import java.util.Date

/** Date and time texts of the result screens, in the device's own formats. */
object DateTextFormatter {
    @JvmStatic fun formatDate(context: Context, date: Date): String =
        android.text.format.DateFormat.getMediumDateFormat(context).format(date)

    @JvmStatic fun formatTime(millis: Long): String =
        java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(Date(millis))
}
