/*
 * Receives an alarm's broadcast and posts the notification carried in its extras under the given
 * id. On Android O and later it first creates the reminders channel if that channel is missing.
 */
package com.solnotor.mywellness.v2.features.shared

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

/** Posts the notification an alarm carries ("notification") under its id ("notification_id"). */
class BroadcastNotificationPublisher : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without a notification extra is ignored, and nothing is posted.
        @Suppress("DEPRECATION") val notification = intent.getParcelableExtra<Notification>("notification") ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. The channel is created only when it does not exist
        // yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL) == null)
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_HIGH))
        // With no id extra the id is 0, so notifications sent without an id replace one another.
        manager.notify(intent.getIntExtra("notification_id", 0), notification)
    }

    companion object {
        /**
         * Notifications meant for this channel must be built with this id.
         */
        const val CHANNEL = "reminders"
    }
}
