package app.data

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/**
 * The member's upcoming events of one kind: all of them in [events]; in [updatedEvents] those already
 * known from an earlier fetch whose time, name or room changed since.
 */
data class EventsResponse(
    val events: List<CalendarEvent> = emptyList(),
    val updatedEvents: List<CalendarEvent> = emptyList()
)
