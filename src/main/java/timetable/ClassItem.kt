package timetable

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/** One row of a class schedule list: the class it shows (replaced in place when the class changes). */
class ClassItem(var calendarEvent: CalendarEvent)
