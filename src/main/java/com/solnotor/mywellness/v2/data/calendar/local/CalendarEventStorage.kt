package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/** Calendar events fetched during this run, kept in memory by event id. */
class CalendarEventStorage(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun save(events: List<CalendarEvent>) = events.forEach { store[it.eventId] = it }
    fun get(eventId: String): CalendarEvent? = store[eventId]
    fun getEvents(facilityId: String): List<CalendarEvent> = store.values.filter { it.facilityId == facilityId }
    fun clear() = store.clear()

    /** The stored events of [types] on day [partitionDate] that the member booked (or, when [includeWaitingList], waits for). */
    fun getCalendarEventsBooked(partitionDate: Int, includeWaitingList: Boolean, types: Array<CalendarEvent.EventType>): List<CalendarEvent> =
        store.values.filter {
            it.partitionDate == partitionDate && it.eventType in types && (it.userStatus == CalendarEvent.UserStatus.Participant ||
                includeWaitingList && it.userStatus == CalendarEvent.UserStatus.WaitingList)
        }

    fun deleteCalendarEvent(event: CalendarEvent) { store.remove(event.eventId) }

    fun setCalendarEvents(events: List<CalendarEvent>) = save(events)

    private companion object {
        val store = java.util.concurrent.ConcurrentHashMap<String, CalendarEvent>()
    }
}
