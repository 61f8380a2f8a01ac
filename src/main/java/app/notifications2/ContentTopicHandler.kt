/*
 * Shows a notification for a Custom push that carries a NotificationId, opening the start screen
 * with that id. The title falls back to the app name.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import org.json.JSONObject

/** Club content pushes (Custom): a notification that opens the page the push names through the start screen. */
class ContentTopicHandler : NotificationTopicFactory.TopicHandler() {

    override fun dispatch(ctx: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean, message: String, notificationTitle: String?): Boolean {
        val notificationId = additionalData.optString("NotificationId")
        // Any other topic, or a missing id (which optString reads as empty), is declined with
        // false.
        if (topic != "Custom" || notificationId.isEmpty()) return false
        // The time-based request code keeps PendingIntents of separate pushes distinct.
        val intent = PendingIntent.getActivity(ctx, System.currentTimeMillis().toInt(), SplashActivity.createPushIntent(ctx, notificationId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = createBuilder(ctx)
            .setContentTitle(notificationTitle ?: ctx.getString(com.solnotor.mywellness.fijisportclub.R.string.app_name))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(intent)
        // The id 674 differs from the challenge handler's 673.
        showNotification(ctx, builder, 674, isAppInFocus)
        return true
    }
}
