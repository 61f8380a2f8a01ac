package com.solnotor.mywellness.v2.features.device.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.TimeZone

/**
 * Mirrors the member's booked classes and services into the device calendar the member selected
 * (preference "selected_calendar_id"); does nothing without calendar permission or a selection.
 */
object DeviceCalendarUtils {
    private const val PREFS = "device_calendar"

    @JvmStatic
    fun hasCalendarPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** The selected device calendar id, or -1. */
    @JvmStatic
    fun getSelectedCalendar(context: Context): Long = prefs(context).getLong("selected_calendar_id", -1L)

    /** Adds [event] to the selected calendar unless it is there already. */
    @JvmStatic
    fun insertEvent(context: Context, event: CalendarEvent) {
        if (deviceEventId(context, event) >= 0) return
        val calendarId = getSelectedCalendar(context)
        if (calendarId < 0 || !hasCalendarPermission(context) || event.startDate == null) return
        val values = values(event).apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return
        prefs(context).edit().putLong(key(event), ContentUris.parseId(uri)).apply()
    }

    /** Brings the device copy of [event] up to date; adds it when it has none. */
    @JvmStatic
    fun updateEvent(context: Context, event: CalendarEvent) {
        val id = deviceEventId(context, event)
        if (id < 0) return insertEvent(context, event)
        if (!hasCalendarPermission(context) || event.startDate == null) return
        val updated = context.contentResolver.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), values(event), null, null)
        if (updated == 0) {
            prefs(context).edit().remove(key(event)).apply()
            insertEvent(context, event)
        }
    }

    private fun values(event: CalendarEvent) = ContentValues().apply {
        put(CalendarContract.Events.TITLE, event.name)
        put(CalendarContract.Events.EVENT_LOCATION, event.room)
        put(CalendarContract.Events.DESCRIPTION, event.description)
        put(CalendarContract.Events.DTSTART, event.startDate.time)
        put(CalendarContract.Events.DTEND, (event.endDate ?: event.startDate).time)
    }

    private fun deviceEventId(context: Context, event: CalendarEvent) = prefs(context).getLong(key(event), -1L)
    private fun key(event: CalendarEvent) = "event_${event.eventId}_${event.partitionDate}"
    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
