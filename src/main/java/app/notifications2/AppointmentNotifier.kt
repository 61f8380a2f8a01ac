/*
 * Turns appointment push topics into system notifications. For "AppointmentCreated",
 * "AppointmentDeleted" and "AppointmentUpdated" with a positive TaskDate, it builds a notification
 * that opens a dialog activity over a back stack rooted at the home activity. When the payload
 * names a staff picture, that image is loaded and used as the large icon. dispatch returns true
 * only when a notification was passed to showNotification.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import app.logging.log
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import org.json.JSONObject
import java.util.Random

class AppointmentNotifier : NotificationTopicFactory.TopicHandler() {

    companion object

    /**
     * The request code comes from the current time in milliseconds truncated to Int, so separate
     * notifications rarely share a PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras, and
     * from Android 12 (S) a mutability flag is required, hence FLAG_IMMUTABLE.
     */
    private fun createAppointmentNotification(context: Context, text: String, content: JSONObject): NotificationCompat.Builder {
        val resultIntent = NotificationDialogActivity.createIntent(context, content.toString())
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(resultIntent)

        val resultPendingIntent =
            stackBuilder.getPendingIntent(
                /* requestCode = */ System.currentTimeMillis().toInt(),
                /* flags = */ if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
        val builder = createBuilder(context)
            .setContentTitle(context.getString(R.string.settings_push_appointment))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)

        // optString yields an empty string when the key is missing, so no image load is attempted.
        val data = content.optString("StaffPicture") ?: ""
        if (!TextUtils.isEmpty(data)) {
            try {
                // Picasso's get() loads synchronously and refuses to run on the main thread. Any
                // failure is only logged, and the notification is still built without the icon.
                val bitmap = Picasso.with(context).load(data).get()
                builder.setLargeIcon(bitmap)
            } catch (ex: Exception) {
                log("StaffThumbImage $ex")
            }
        }
        return builder
    }

    override fun dispatch(context: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean, message: String, title: String?): Boolean {
        var sent = false
        when (topic) {
            "AppointmentCreated",
            "AppointmentDeleted",
            "AppointmentUpdated" -> {
                // optInt returns 0 for a missing or non-numeric TaskDate, which skips the
                // notification.
                var taskDate = additionalData.optInt("TaskDate")
                if (taskDate > 0) {
                    // Notification id derived from the task date with a random offset
                    taskDate += 672
                    // Example: TaskDate 1000 plus 672 gives 1672, and the random 0–99 addition
                    // makes the id fall between 1672 and 1771.
                    val random = Random().nextInt(100)
                    taskDate += random
                    val builder = createAppointmentNotification(context, message, additionalData)
                    showNotification(context, builder, taskDate, isAppInFocus)
                    sent = true
                }
            }
        }
        return sent
    }
}
