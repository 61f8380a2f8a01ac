/*
 * Turns a challenge push into a system notification. dispatch checks the payload and topic, builds
 * a PendingIntent into the start screen carrying the challenge id and topic, and passes the
 * builder from createBuilder to showNotification. A false return means nothing was shown.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import org.json.JSONObject

/** Challenge pushes (new, won, completed, status): a notification that opens the challenge through the start screen. */
class ChallengesTopicHandler : NotificationTopicFactory.TopicHandler() {

    override fun dispatch(ctx: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean, message: String, notificationTitle: String?): Boolean {
        val challengeId = additionalData.optString("ChallengeId")
        // Both a non-empty ChallengeId and a listed topic are needed, because optString gives an
        // empty string when the key is absent.
        if (challengeId.isEmpty() || topic !in TOPICS) return false
        // The request code comes from the current time cut to Int, so separate pushes get distinct
        // PendingIntents instead of overwriting each other's extras.
        val intent = PendingIntent.getActivity(ctx, System.currentTimeMillis().toInt(), SplashActivity.createChallengeIntent(ctx, challengeId, topic),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = createBuilder(ctx)
            .setContentTitle(notificationTitle ?: ctx.getString(R.string.challenges_title))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(intent)
        showNotification(ctx, builder, NOTIFICATION_ID, isAppInFocus)
        return true
    }

    companion object {
        private const val NOTIFICATION_ID = 673
        /**
         * The topics must match exactly, since set lookup is case-sensitive.
         */
        private val TOPICS = setOf("NewChallengeNotification", "UserWinAChallengeNotification", "UserCompletedAChallengeNotification", "ChallengeStatusUpdate")
    }
}
