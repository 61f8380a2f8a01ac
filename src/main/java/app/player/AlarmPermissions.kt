package app.player

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.provider.Settings

/** Exact alarms need a permission from Android 12 on; the pair tells whether they are allowed and, if not, the settings screen. */
object AlarmPermissions {
    fun check(manager: AlarmManager): Pair<Boolean, Intent?> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || manager.canScheduleExactAlarms()) true to null
        else false to Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)

    fun getPermission(manager: AlarmManager) = check(manager)

    /** Sets [intent] to fire at [atMillis]: exactly when allowed, else inexactly; [callback] learns which. */
    fun scheduleAlarm(manager: AlarmManager, atMillis: Long, intent: PendingIntent, callback: (exact: Boolean) -> Unit) {
        val exact = check(manager).first
        if (exact) manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMillis, intent)
        else manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMillis, intent)
        callback(exact)
    }
}
