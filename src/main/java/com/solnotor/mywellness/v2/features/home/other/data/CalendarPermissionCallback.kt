package com.solnotor.mywellness.v2.features.home.other.data

import android.app.Activity
import androidx.core.app.ActivityCompat
import android.Manifest

/**
 * Answer to the calendar-access rationale of the More menu: on confirm asks for calendar access
 * under request code 101 (DefaultOther.onRequestPermissionsResult then opens the calendar selection).
 */
class CalendarPermissionCallback(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 101)
    }
}
