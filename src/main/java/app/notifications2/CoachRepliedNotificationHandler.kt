/*
 * Handles the coach-reply push topic. dispatch checks the topic, reads the conversation id and
 * staff picture URL from the payload, builds the notification through buildCoachNotification and
 * shows it, then sends a local broadcast so open coach screens can refresh. Tapping the
 * notification opens the chat for that conversation, or the coach list when no conversation id
 * arrived.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import app.logging.logError
import org.json.JSONObject
import app.broadcast.LocalBroadcastManagerHelper

class CoachRepliedNotificationHandler : NotificationTopicFactory.TopicHandler() {
    private fun buildCoachNotification(
        context: Context,
        msg: String,
        picUrl: String,
        conversationId: String
    ): NotificationCompat.Builder {
        val builder: NotificationCompat.Builder = createBuilder(context)
            .setContentTitle(context.getString(R.string.coach_messages))
            .setAutoCancel(true)
            .setContentText(msg)
        // Picasso's get() loads the bitmap synchronously on the calling thread. Any exception,
        // such as a failed download, is only logged, and the notification goes out without a large
        // icon.
        try {
            builder.setLargeIcon(Picasso.with(context).load(picUrl).get())
        } catch (e: Exception) {
            logError("StaffThumbImage $e")
        }
        // A missing ConversationId reaches this point as an empty string from dispatch, so the tap
        // opens CoachesActivity instead of a specific chat.
        val intent = if (TextUtils.isEmpty(conversationId)) {
            Intent(context, CoachesActivity::class.java)
        } else {
            CoachChatActivity.createIntent(
                context,
                conversationId,
                ""
            )
        }
        // The parent stack declared for CoachesActivity sits under the target intent, so Back from
        // the chat leads through the coach list rather than leaving the app.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(CoachesActivity::class.java)
        stackBuilder.addNextIntent(intent)
        builder.setContentIntent(
            stackBuilder.getPendingIntent(
                System.currentTimeMillis().toInt(),
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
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
        // This returns true only for this topic. Any other topic returns false with no side
        // effects.
        if (topic == "CoachRepliedToMessage") {
            val conversationId = additionalData.optString("ConversationId") ?: ""
            val picUrl = additionalData.optString("StaffPictureUrl") ?: ""
            showNotification(
                context,
                buildCoachNotification(context, message, picUrl, conversationId),
                669,
                isAppInFocus
            )
            LocalBroadcastManagerHelper.getInstance(context)
                .sendBroadcast(Intent("ACTION_COACH_CHANGES"))
            return true
        } else {
            return false
        }
    }

    companion object
}
