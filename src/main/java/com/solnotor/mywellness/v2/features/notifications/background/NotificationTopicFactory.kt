/*
 * Routes an incoming push payload to a handler chosen by its "MacroTopic" field, and that handler
 * then decides what to do from the "Topic" field. handleNotification reads both fields and matches
 * the macro topic against the enum ids. It then returns the matched handler's dispatch result, or
 * false when no id matches. Each enum constant holds one handler instance for as long as the enum
 * is loaded. Handlers extend TopicHandler, take common styling from createBuilder, and post
 * through showNotification, which stays silent while the app is in focus.
 */
package com.solnotor.mywellness.v2.features.notifications.background

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.fijisportclub.R
import notification.BiometricNotificationTopic
import app.notifications2.AppointmentNotifier
import app.notifications2.ChallengesTopicHandler
import app.notifications2.ClassNotifier
import app.notifications2.CoachRepliedNotificationHandler
import app.notifications2.ContentTopicHandler
import app.notifications2.PaymentNotificationHandler
import app.notifications2.PersonalRecordNotificationHandler
import app.notifications2.WorkoutNotificationHandler
import utils.Logger
import org.json.JSONException
import org.json.JSONObject
import app.title.AppTitleHelper

object NotificationTopicFactory {

	@Throws(JSONException::class)
	fun handleNotification(ctx: Context, message: String, additionalData: JSONObject, isAppInFocus: Boolean, notificationTitle: String?): Boolean {
		// A missing MacroTopic falls back to an empty string, which matches none of the enum ids,
		// so the method returns false.
		val macroTopic: String = additionalData.optString("MacroTopic", "")
		val topic: String = additionalData.optString("Topic", "")
		Logger.e(this, "Push notification received!\nmacroTopic: $macroTopic\ntopic: $topic\nmessage: $message\nisAppInFocus: $isAppInFocus\nadditionalData: $additionalData")

		// The match is exact and case-sensitive: "Classes" selects ClassNotifier, but "classes"
		// finds nothing.
		val macroTopicEnum: MacroTopic? = MacroTopic.entries.firstOrNull { macroTopic == it.id }
		if (macroTopicEnum != null) {
			// This return leaves handleNotification itself, so the handler's result becomes the
			// caller's answer; a null manager falls through to false.
			macroTopicEnum.manager?.let { return it.dispatch(ctx, topic, additionalData, isAppInFocus, message, notificationTitle) }
		}

		return false
	}

	enum class MacroTopic(val id: String, val manager: TopicHandler?) {
		MACRO_TOPIC_SYSTEM("System", WorkoutNotificationHandler()),
		MACRO_TOPIC_CLASSES("Classes", ClassNotifier()),
		MACRO_TOPIC_RECORD("PersonalRecord", PersonalRecordNotificationHandler()),
		MACRO_TOPIC_APPOINTMENTS("Appointment", AppointmentNotifier()),
		MACRO_TOPIC_CHALLENGES("Challenges", ChallengesTopicHandler()),
		MACRO_TOPIC_COACHES("Coaches", CoachRepliedNotificationHandler()),
		MACRO_TOPIC_PAY("Pay", PaymentNotificationHandler()),
		MACRO_TOPIC_BIOMETRICS("Biometrics", BiometricNotificationTopic()),
		MACRO_TOPIC_MARKETING("Content", ContentTopicHandler());
	}

	abstract class TopicHandler {

		/**
		 * Implementations return whether they recognised the topic. JSON lookups that fail may
		 * throw, and handleNotification passes that exception on to its caller.
		 */
		@Throws(JSONException::class)
		abstract fun dispatch(ctx: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean, message: String, notificationTitle: String?): Boolean

		/**
		 * Posting with an id already on screen replaces that notification instead of adding a
		 * second one.
		 */
		protected fun showNotification(ctx: Context, builder: NotificationCompat.Builder, id: Int, isAppInFocus: Boolean) {
			if (!isAppInFocus) {
				val notificationManager: NotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
				notificationManager.notify(id, builder.build())
			}
		}

		protected fun createBuilder(ctx: Context): NotificationCompat.Builder {
			// The channel id is the string from AppTitleHelper.buildAppTitle, so notifications go
			// to whichever channel is registered under that same id.
			val builder: NotificationCompat.Builder = NotificationCompat.Builder(ctx, AppTitleHelper.buildAppTitle(ctx))
			builder.setColor(ContextCompat.getColor(ctx, R.color.color_facility_primary))
			// small notification icon resource
			builder.setSmallIcon(R.drawable.ic_notification_small)

			return builder
		}
	}

}
