/*
 * Turns a "BiometricUpdated" push payload into a notification that opens the measurement screen.
 * dispatch reads three ids from the payload and returns false when the topic or the required ids
 * are missing, leaving the message to other handlers. Otherwise it builds a deep-link intent
 * through HomeActivity's navigator, wraps it in a back-stack PendingIntent in buildNotification,
 * and passes it to the inherited showNotification under a fixed notification id.
 */
package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import org.json.JSONObject

class BiometricNotificationTopic : NotificationTopicFactory.TopicHandler() {

    companion object {
        /**
         * Fixed id, so a newer biometric notification replaces an older one instead of stacking.
         */
        private const val NOTIFICATION_ID = 0x2a0
    }

    override fun dispatch(context: Context, topic: String, additionalPayload: JSONObject, appInFocus: Boolean, message: String, title: String?): Boolean {
        // Show the requested measure details screen.
        val measureDefinitionId = additionalPayload.optString("MeasurementDescriptorId")
        val measureId = additionalPayload.optString("BiometricDescriptorId")
        val measureResultId = additionalPayload.optString("MeasurementId")
        // Only the biometric and result ids are checked for emptiness. optString returns an empty
        // string for absent keys, so a payload without them returns false.
        if (measureId.isNotEmpty() && measureResultId.isNotEmpty() && topic.equals("BiometricUpdated")) {
            val intent = HomeActivity.Navigator.createMeasurementIntent(context, measureDefinitionId, measureId, measureResultId)
            // Positional arguments fill message, intent and autoCancel, so title takes its default
            // string resource.
            val builder = buildNotification(context, message, intent, true)
            showNotification(context, builder, NOTIFICATION_ID, appInFocus)
            return true
        }

        return false
    }

    /**
     * Builds the notification on top of the inherited createBuilder. The tap opens HomeActivity's
     * parent stack followed by the measurement intent.
     */
    private fun buildNotification(
        context: Context,
        message: String = context.getString(R.string.notification_biometrics_update_description),
        intent: Intent,
        autoCancel: Boolean,
        title: String = context.getString(R.string.notification_biometrics_update_title)
    ): NotificationCompat.Builder {
        // Prepare the intent.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            // Add the intent, which inflates the back stack.
            addParentStack(HomeActivity::class.java)
            // The order matters: the parent stack must be added before the target intent so that
            // Back from the measurement screen lands in HomeActivity.
            addNextIntent(intent)

            // Get the PendingIntent containing the entire back stack.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT
                // refreshes the extras of a matching pending intent.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // The current time, truncated to Int, is the request code, so separate notifications
            // usually get distinct PendingIntents rather than overwriting each other's extras.
            getPendingIntent(System.currentTimeMillis().toInt(), flags)
        }

        // Prepare the notification.
        return createBuilder(context)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(resultPendingIntent)
            .setContentTitle(title)
            .setAutoCancel(autoCancel)
    }
}
