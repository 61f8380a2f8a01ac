// Part of the calgenda stand-in (com.marozzi.calgenda): the rows of the agenda list.
package agendaitems

import java.util.Date

/** A day of the agenda. */
class DayItem(val date: Date)

/** An event of the agenda on [date]; [item] is the caller's own object; [isLast] marks the day's last event. */
class EventItem(val date: Date, val item: Any) {
    var isLast: Boolean = false
}
