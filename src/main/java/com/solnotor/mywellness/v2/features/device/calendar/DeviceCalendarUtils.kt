package com.solnotor.mywellness.v2.features.device.calendar

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.TimeZone
import app.analytics.Analytics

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

    /** Removes the device copy of [event] (the member gave the place back), if it has one. */
    @JvmStatic
    fun removeEvent(context: Context, event: CalendarEvent) {
        val id = deviceEventId(context, event)
        if (id < 0) return
        if (hasCalendarPermission(context)) {
            context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null)
        }
        prefs(context).edit().remove(key(event)).apply()
    }

    /** [insertEvent], then the calendar's state (Ready when it could be written) to [callback]. */
    @JvmStatic
    fun addEvent(context: Context, event: CalendarEvent, callback: (DeviceCalendarResult) -> Unit) {
        insertEvent(context, event)
        callback(getCalendarResult(context))
    }

    /** [removeEvent], then the calendar's state to [callback]. */
    @JvmStatic
    fun removeEvent(context: Context, event: CalendarEvent, callback: (DeviceCalendarResult) -> Unit) {
        removeEvent(context, event)
        callback(getCalendarResult(context))
    }

    /** The selected device calendar's id, or null when none is selected. */
    @JvmStatic
    fun findCalendarId(context: Context): Long? = getSelectedCalendar(context).takeIf { it >= 0 }

    /** The device calendar event that holds [task], or -1 when it is not in the calendar. */
    @JvmStatic
    fun findEventId(context: Context, task: UserTask): Int = prefs(context).getLong(key(task), -1L).toInt()

    /**
     * Writes [task] into the selected calendar (updates its copy when it has one); [callback] gets Saved, or what is
     * still missing (permission, calendar), or Failed.
     */
    @JvmStatic
    fun saveEvent(context: Context, task: UserTask, callback: (DeviceCalendarResult) -> Unit) {
        val state = getCalendarResult(context)
        if (state != DeviceCalendarResult.Ready) return callback(state)
        val start = task.startDate ?: return callback(DeviceCalendarResult.Failed)
        val values = ContentValues().apply {
            put(CalendarContract.Events.TITLE, task.name)
            put(CalendarContract.Events.EVENT_LOCATION, task.facilityName)
            put(CalendarContract.Events.DESCRIPTION, task.notes)
            put(CalendarContract.Events.DTSTART, start.time)
            put(CalendarContract.Events.DTEND, (task.endDate ?: start).time)
        }
        val id = findEventId(context, task).toLong()
        if (id >= 0 && context.contentResolver.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), values, null, null) > 0) {
            return callback(DeviceCalendarResult.Saved)
        }
        values.put(CalendarContract.Events.CALENDAR_ID, getSelectedCalendar(context))
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) ?: return callback(DeviceCalendarResult.Failed)
        prefs(context).edit().putLong(key(task), ContentUris.parseId(uri)).apply()
        callback(DeviceCalendarResult.Saved)
    }

    /** Takes [task] out of the device calendar (the appointment was cancelled); [callback] gets Removed or Failed. */
    @JvmStatic
    fun removeEvent(context: Context, task: UserTask, callback: (DeviceCalendarResult) -> Unit) {
        val id = findEventId(context, task).toLong()
        if (id < 0 || !hasCalendarPermission(context)) return callback(DeviceCalendarResult.Failed)
        context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null)
        prefs(context).edit().remove(key(task)).apply()
        callback(DeviceCalendarResult.Removed)
    }

    /** A writable calendar of the device, as the member picks it. */
    data class CalendarSelection(val id: Int, val name: String, val owner: String)

    /** What saving a class in the device calendar still lacks. */
    enum class DeviceCalendarResult { Ready, MissingShowUserDialog, MissingPermission, MissingSelectedCalendar, Saved, Removed, Failed }

    /**
     * Without permission: first the reason is told once (MissingShowUserDialog), then the permission is asked for
     * (MissingPermission); with it, a calendar must be picked (MissingSelectedCalendar).
     */
    @JvmStatic
    fun getCalendarResult(context: Context): DeviceCalendarResult = when {
        !hasCalendarPermission(context) ->
            if (prefs(context).getBoolean("rationale_shown", false)) DeviceCalendarResult.MissingPermission
            else DeviceCalendarResult.MissingShowUserDialog
        getSelectedCalendar(context) < 0 -> DeviceCalendarResult.MissingSelectedCalendar
        else -> DeviceCalendarResult.Ready
    }

    /** The reason for the calendar permission was shown: the next time the permission itself is asked for. */
    @JvmStatic
    fun logPermissionRationale(context: Context) {
        prefs(context).edit().putBoolean("rationale_shown", true).apply()
        Analytics.getInstance().logEvent("deviceCalendarPermissionRationale")
    }

    @JvmStatic
    fun showCalendarSelection(context: Context) {
        Analytics.getInstance().logEvent("deviceCalendarSelection")
    }

    /** A calendar was picked in the sheet: it closes. */
    @JvmStatic
    fun onCalendarSelected(dialog: androidx.fragment.app.DialogFragment) {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }

    @JvmStatic
    fun setSelectedCalendar(context: Context, selection: CalendarSelection) {
        prefs(context).edit().putLong("selected_calendar_id", selection.id.toLong()).apply()
    }

    @JvmStatic
    fun clearSelectedCalendar(context: Context) {
        prefs(context).edit().remove("selected_calendar_id").apply()
    }

    /** The device calendars the member may write to. */
    @JvmStatic
    fun getCalendars(context: Context): List<CalendarSelection> {
        if (!hasCalendarPermission(context)) return emptyList()
        val columns = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT)
        val result = mutableListOf<CalendarSelection>()
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, columns,
            "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
            arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                result += CalendarSelection(cursor.getInt(0), cursor.getString(1) ?: "", cursor.getString(2) ?: "")
            }
        }
        return result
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
    private fun key(task: UserTask) = "task_${task.id}"
    /** Forgets the device-calendar events the app added and the chosen calendar (the data wipe). */
    fun clearEvents(context: Context) = prefs(context).edit().clear().apply()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
