/*
 * Turns class-related push topics into notifications. dispatch reads the event id, the partition
 * date and the facility from the payload, then fetches the class event synchronously from the API.
 * By topic it builds a class rating prompt, an "updated" or "due soon" notice that opens the event
 * details, or a waiting-list notice. Missing ids, non-positive dates, a failed fetch or an
 * unhandled topic make dispatch return false with nothing shown. Every builder wraps its target
 * intent in a back stack rooted at the home activity and sets a time-based request code, with
 * FLAG_IMMUTABLE on Android 12 and later.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import app.network.ApiClient
import app.network.getCalendarEvent
import app.calendar.toStartDate
import app.dates.toCalendar
import app.player.PlayerLibraryInfo
import app.result.Success
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.ClassEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.background.NotificationTopicFactory
import com.solnotor.mywellness.v2.features.rating.NotificationClassRatingDialogWrapperActivity
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

class ClassNotifier : NotificationTopicFactory.TopicHandler() {

    companion object

    /**
     * The text is a format string whose three placeholders receive, in order, the event name, its
     * date and its start time. The date uses the pattern "EEEE dd MMMM" in the default locale:
     * full weekday, two-digit day, full month name. The time uses the locale's short time format.
     * The result is parsed as HTML, and on N and later div breaks are kept as line separators.
     */
    private fun formatEventMessage(text: String, item: ClassEvent): Spanned {
        val dateFormat: DateFormat = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())
        val eventName: String = item.name
        val eventDate: String = dateFormat.format(item.partitionDate.toInt().toCalendar().time)

        val eventTime: String = DateFormat.getTimeInstance(DateFormat.SHORT).format(buildEventCalendar(item).time)
        val formatted = String.format(text, eventName, eventDate, eventTime)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(formatted, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV, null, null)
        } else {
            @Suppress("DEPRECATION") Html.fromHtml(formatted, null, null)
        }
    }

    /**
     * Starts from the calendar built from the partition date and overwrites hour and minute.
     * Example: startHour 18 and startMinutes 30 give 18:30 on that day; other fields stay as
     * toCalendar set them.
     */
    private fun buildEventCalendar(classEvent: ClassEvent): Calendar {
        val cal = classEvent.partitionDate.toInt().toCalendar()
        cal.set(Calendar.HOUR_OF_DAY, classEvent.startHour.toInt())
        cal.set(Calendar.MINUTE, classEvent.startMinutes.toInt())
        return cal
    }

    /**
     * Builds the waiting-list notice, which opens the event's detail screen. Unlike
     * buildClassNotification, it does not set auto-cancel here.
     */
    private fun createWaitingListNotification(context: Context, eventItem: ClassEvent): NotificationCompat.Builder {

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(createCalendarIntent(context, eventItem))
        val resultPendingIntent =
            stackBuilder.getPendingIntent(
                /* requestCode = */ System.currentTimeMillis().toInt(),
                /* flags = */ if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
        val message = context.getString(R.string.class_waiting_list_book_message)
        val messageHtml = formatEventMessage(message, eventItem)
        return createBuilder(context)
            .setContentTitle(context.getString(R.string.class_waiting_list_book_title))
            .setContentIntent(resultPendingIntent)
            .setContentText(messageHtml)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageHtml))
    }

    /**
     * The !! throws if the event has no partition date. CLEAR_TOP together with NEW_TASK reuses an
     * existing detail activity and clears any activities above it.
     */
    private fun createCalendarIntent(context: Context, classEvent: ClassEvent): Intent {
        val intent = CalendarEventActivity.createIntent(
            context,
            classEvent.facilityId,
            classEvent.id,
            classEvent.partitionDate!!,
            "",
            true
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    /**
     * Blocks until the API responds. Any result other than Success, including an event-less
     * response mapped by the client, gives null, and dispatch then stops.
     */
    private fun fetchClassEvent(context: Context, eventId: String, partitionDate: Int): ClassEvent? {
        val client = ApiClient(context, PlayerLibraryInfo)
        val response = client.getCalendarEvent(eventId, partitionDate)
        return if (response is Success) {
            response.data.event
        } else {
            null
        }
    }

    /**
     * Shared by the rating, updated and due-soon topics. The title defaults to the generic classes
     * string.
     */
    private fun buildClassNotification(
        context: Context,
        text: String,
        intent: Intent,
        autoCancel: Boolean,
        title: String = context.getString(R.string.common_classes)
    ): NotificationCompat.Builder {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(intent)
        val resultPendingIntent =
            stackBuilder.getPendingIntent(
                /* requestCode = */ System.currentTimeMillis().toInt(),
                /* flags = */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
        return createBuilder(context)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(resultPendingIntent)
            .setContentTitle(title)
            .setAutoCancel(autoCancel)
    }

    /**
     * PartitionDate wins over CalendarEventDate when both are present. With neither key, or a
     * non-numeric value, the result is 0, which dispatch rejects.
     */
    private fun getPartitionDate2(data: JSONObject): Int {
        var partitionDate = 0
        if (data.has("PartitionDate")) {
            partitionDate = data.optInt("PartitionDate", 0)
        } else if (data.has("CalendarEventDate")) {
            partitionDate = data.optInt("CalendarEventDate", 0)
        }
        return partitionDate
    }

    override fun dispatch(context: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean, message: String, title: String?): Boolean {

        val eventId = additionalData.optString("CalendarEventId")
        var partitionDate = getPartitionDate2(additionalData)
        // Falls back to the selected facility's public profile id, then to an empty string. Only
        // the updated and due-soon intents use it.
        var facilityId = additionalData.optString("CalendarFacilityId")
        if (facilityId.isNullOrBlank()) {
            facilityId = FacilityStorage(context).getSelectedFacilityPublicProfileSync()?.id ?: ""
        }
        if (eventId.isNullOrBlank() || partitionDate <= 0) {
            return false
        }
        // The fetch happens before the topic is matched, so even unhandled topics make one API
        // call.
        val classEvent = fetchClassEvent(context, eventId, partitionDate) ?: return false
        when (topic) {

            "EndExerciseOnEquipment" -> {
                // An already rated class gets no prompt, and dispatch reports nothing sent.
                if (classEvent.isRated) {
                    return false
                }
                val actionInfo = ClassRatingActionInfo(eventId, partitionDate)

                val dataBundle: Bundle = bundleOf(
                    "physicalActivityId" to classEvent.physicalActivityId,
                    "startDate" to classEvent.toStartDate()?.time
                )
                val notificationDataBundle = InfoBundle(
                    classEvent.name,
                    classEvent.subtitle,
                    actionInfo,
                    dataBundle,
                    "classRatingFacilityClass"
                )
                val intent: Intent = NotificationClassRatingDialogWrapperActivity.createIntent(context, notificationDataBundle, 668)
                val description: String = context.getString(R.string.rate_instructor_notification_description)
                val notificationTitle: String = context.getString(R.string.rate_instructor_notification_title)

                val builder = buildClassNotification(context, description, intent, true, notificationTitle)
                // The rating prompt always passes false for the focus flag. The due-soon and
                // waiting-list notices also pass the fixed id 668.
                showNotification(context, builder, 668, false)
                return true
            }

            "UserClassIsUpdated" -> {
                if (!TextUtils.isEmpty(message)) {
                    val intent = CalendarEventActivity.createIntent(
                        context,
                        facilityId,
                        eventId,
                        partitionDate,
                        "",
                        true
                    )
                    // Example: partition date 500 becomes 1172, and the random 0–99 offset puts
                    // the id between 1172 and 1271, unlike the fixed 668 used by the other topics.
                    partitionDate = partitionDate + 672
                    val id = partitionDate + Random().nextInt(100)
                    val builder = buildClassNotification(context, message, intent, true)
                    showNotification(context, builder, id, isAppInFocus)
                    return true
                }
                return false
            }

            "UserClassIsDueSoon" -> {
                if (!TextUtils.isEmpty(message)) {
                    val intent = CalendarEventActivity.createIntent(
                        context,
                        facilityId,
                        eventId,
                        partitionDate,
                        "",
                        true
                    )
                    // Auto-cancel is off here, unlike the updated notice.
                    val builder = buildClassNotification(context, message, intent, false)
                    showNotification(context, builder, 668, isAppInFocus)
                    return true
                }
                return false
            }

            "EventPlaceIsNowAvailable" -> {
                // Needs no pushed message; its text comes from string resources filled with the
                // fetched event's details.
                val builder = createWaitingListNotification(context, classEvent)
                showNotification(context, builder, 668, isAppInFocus)
                return true
            }
            else -> return false
        }
    }
}
