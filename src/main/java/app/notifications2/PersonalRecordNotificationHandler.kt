/*
 * Shows a notification for personal-record pushes and ignores everything else. dispatch requires
 * the matching topic and a message that is not blank. buildPersonalRecordNotification then fills
 * in the title, the text and a tap action that opens the records screen directly, with no back
 * stack built underneath.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import org.json.JSONObject

class PersonalRecordNotificationHandler : NotificationTopicFactory.TopicHandler() {
    private fun buildPersonalRecordNotification(
        context: Context,
        message: String
    ): NotificationCompat.Builder {
        val builder = createBuilder(context)
        builder.setAutoCancel(true)
        builder.setContentTitle(context.getString(R.string.personalrecord_title))
        builder.setContentText(message)
        // The time-based request code keeps PendingIntents from different notifications apart.
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one, and FLAG_IMMUTABLE is added
        // on API 31+, where a mutability flag is required.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                RecordsActivity.createIntent(context),
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        return builder
    }

    override fun dispatch(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        isAppInFocus: Boolean,
        message: String,
        title: String?
    ): Boolean {
        // A blank message, such as whitespace only, returns false and shows nothing.
        if (topic == "UserPersonalRecordNotification" && message.isNotBlank()) {
            showNotification(
                context,
                buildPersonalRecordNotification(context, message),
                671,
                isAppInFocus
            )
            return true
        } else {
            return false
        }
    }

    companion object
}
