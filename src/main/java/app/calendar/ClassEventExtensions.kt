package app.calendar

import app.dates.toCalendar
import com.solnotor.mywellness.sdk.android.core.model.ClassEvent
import java.util.Calendar
import java.util.Date

/** When the class starts: its day at its start hour and minute; null without a day. */
fun ClassEvent.toStartDate(): Date? = partitionDate?.toCalendar()?.apply {
    set(Calendar.HOUR_OF_DAY, startHour)
    set(Calendar.MINUTE, startMinutes)
}?.time
