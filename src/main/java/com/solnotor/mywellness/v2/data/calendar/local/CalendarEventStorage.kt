package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

/** Calendar events fetched during this run, kept in memory by event id. */
class CalendarEventStorage(@Suppress("UNUSED_PARAMETER") context: Context) {
    fun save(events: List<CalendarEvent>) = events.forEach { store[it.eventId] = it }
    fun get(eventId: String): CalendarEvent? = store[eventId]
    fun getEvents(facilityId: String): List<CalendarEvent> = store.values.filter { it.facilityId == facilityId }
    fun clear() = store.clear()

    private companion object {
        val store = java.util.concurrent.ConcurrentHashMap<String, CalendarEvent>()
    }
}
