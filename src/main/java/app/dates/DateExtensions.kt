package app.dates

import java.util.Calendar

/** A yyyyMMdd day (partition date) as a calendar at its start. */
fun Int.toCalendar(): Calendar = Calendar.getInstance().apply {
    clear()
    set(this@toCalendar / 10000, this@toCalendar / 100 % 100 - 1, this@toCalendar % 100)
}
