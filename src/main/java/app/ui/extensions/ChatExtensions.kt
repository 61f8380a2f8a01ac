package app.ui.extensions

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/** The day as a number yyyyMMdd (e.g. 20261215): equal for all times of one day. */
fun Date.toDayId(): Long = Calendar.getInstance().let {
    it.time = this
    it.get(Calendar.YEAR) * 10000L + (it.get(Calendar.MONTH) + 1) * 100L + it.get(Calendar.DAY_OF_MONTH)
}

/**
 * The day of this date as a chat header: "Today" within [oneDay] ms of today's start, "Yesterday" within [twoDays] ms,
 * else the date; empty for no date.
 */
fun Date?.formatRelativeDay(oneDay: Long, twoDays: Long): String {
    if (this == null) return ""
    val todayStart = utils.DateFormatter.atStartOfDay(Date()).time
    val age = todayStart + oneDay - time
    return when {
        age in 1..oneDay -> "Today"
        age in (oneDay + 1)..twoDays -> "Yesterday"
        else -> DateFormat.getDateInstance().format(this)
    }
}

/** Opens the page about the coach chat (the chat's header row). */
fun Context.openHeaderPage() = openInCustomTab(getString(R.string.coach_chat_info_url))
