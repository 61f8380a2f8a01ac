// Part of the calgenda stand-in (com.marozzi.calgenda): a day cell of the calendar strip.
package calendarmodel

import java.util.Date

class CalendarDayItem(val date: Date, val isToday: Boolean, val isSelected: Boolean, val events: List<Any>)
