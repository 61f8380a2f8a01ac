/*
 * Runs the calendar-permission flow for an activity. It asks DeviceCalendarUtils.getCalendarResult
 * for the current state and chooses a path from it: a rationale dialog, the calendar selection
 * sheet, or a direct answer. Each path ends in one call to the caller's callback with (granted,
 * showPrompt).
 */
package com.solnotor.mywellness.v2.features.device.calendar

import android.Manifest
import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.fijisportclub.R
import utils.ActivityThemeUtils

private val calendarPermissions = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
)

/**
 * Returns the same shared array instance on every call.
 */
fun getCalendarPermissions(): Array<String> {
    return calendarPermissions
}

/**
 * showPrompt is true only for MissingPermission, which leaves the system permission request to the
 * caller; every other outcome passes showPrompt false.
 */
fun FragmentActivity.ensureCalendarPermissions(cb: (granted: Boolean, showPrompt: Boolean) -> Unit) {
    when (DeviceCalendarUtils.getCalendarResult(this)) {
        DeviceCalendarUtils.DeviceCalendarResult.MissingShowUserDialog -> {
            showPermissionRationale { confirmed ->
                if (confirmed) {
                    // Re-runs the whole check after the user confirms, so the state is evaluated
                    // again; if it is still MissingShowUserDialog, the rationale appears again.
                    ensureCalendarPermissions(cb)
                } else {
                    cb(false, false)
                }
            }
        }
        DeviceCalendarUtils.DeviceCalendarResult.MissingSelectedCalendar -> {
            DeviceCalendarSelectDialog.show(this) {
                Log.d("DeviceCalendarUtils", "DeviceCalendarSelectDialog close")
                // Reports granted once the sheet is dismissed, whether or not a calendar was
                // chosen.
                cb(true, false)
            }
            DeviceCalendarUtils.showCalendarSelection(this)
        }
        DeviceCalendarUtils.DeviceCalendarResult.MissingPermission -> {
            cb(false, true)
        }
        else -> {
            cb(true, false)
        }
    }
}

fun Activity.showPermissionRationale(callback: (result: Boolean) -> Unit) {
    DeviceCalendarUtils.logPermissionRationale(this)
    ActivityThemeUtils.showDialog(
            this,
            R.string.device_calendar_request_title,
            R.string.device_calendar_request_desc,
            R.string.common_confirm,
            { callback(true) },
            R.string.payments_confirm_cancellation_not_now,
            { callback(false) }
    )
}
