package com.solnotor.mywellness.v2.features.notifications.background

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import org.json.JSONObject

/**
 * OneSignal's notification service extension (manifest meta-data com.onesignal.NotificationServiceExtension):
 * every received push goes to [NotificationTopicFactory.handleNotification]. A push the app handled is not shown
 * again by OneSignal; any other is shown as it came.
 */
class PushReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {

    override fun remoteNotificationReceived(context: Context, event: OSNotificationReceivedEvent) {
        val notification = event.notification
        val inFocus = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val handled = try {
            NotificationTopicFactory.handleNotification(context, notification.body ?: "", notification.additionalData ?: JSONObject(), inFocus, notification.title)
        } catch (e: Exception) {
            false
        }
        event.complete(if (handled) null else notification)
    }
}
