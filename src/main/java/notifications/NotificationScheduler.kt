package notifications

import android.app.NotificationManager
import android.content.Context

/** The app's scheduled reminders and shown notifications. */
object NotificationScheduler {
    /** Removes what the app shows in the notification shade; nothing without a context. */
    @JvmStatic
    fun cancel(context: Context?) {
        (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }
}
