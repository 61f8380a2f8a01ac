/*
 * Schedules an alarm that posts a notification when a class's booking window opens, cancels that
 * alarm, and offers stateless helpers for booking, unbooking, event links, reminder eligibility
 * and event labels. scheduleReminder and cancelReminder both rebuild the same broadcast
 * PendingIntent through createReminderIntent, keyed by getRequestCode. Cancelling therefore only
 * matches while the event's booking-open time is unchanged. The notification is fully built when
 * scheduling and travels inside the broadcast intent addressed to BroadcastNotificationPublisher.
 */
package app.calendar.reminders

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodel.CalendarEventViewModel
import utils.ActivityThemeUtils
import app.player.AlarmPermissions
import app.title.AppTitleHelper
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.shared.BroadcastNotificationPublisher
import java.util.concurrent.TimeUnit

object ClassReminderScheduler {
    fun scheduleReminder(context: Context, calendarEvent: CalendarEvent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Throws if bookingOpenDate is null. The alarm fires at this absolute epoch time in
        // milliseconds, not after a delay.
        val futureInMillis = calendarEvent.bookingOpenDate!!.time
        // Logs the target both as epoch milliseconds and as whole epoch minutes; TimeUnit.convert
        // truncates, so the minutes value is only for reading logs.
        Log.d(
            "CalendarEventUtils",
            "futureInMillis $futureInMillis == ${
                TimeUnit.MINUTES.convert(
                    futureInMillis,
                    TimeUnit.MILLISECONDS
                )
            }"
        )

        // Built by the same function cancelReminder uses, so both end up with equal request codes
        // and flags.
        val intent = createReminderIntent(context, calendarEvent)

        AlarmPermissions.scheduleAlarm(alarmManager, futureInMillis, intent, ScheduleCallback(context))
    }

    private fun createReminderIntent(
        context: Context,
        calendarEvent: CalendarEvent
    ): PendingIntent {
        // One code keys the tap PendingIntent, the broadcast PendingIntent and the notification id
        // passed to the publisher.
        val requestCode = getRequestCode(calendarEvent)
        // Android 12 (S) and later reject a PendingIntent without a mutability flag.
        // FLAG_UPDATE_CURRENT makes a repeat call with the same code replace the extras, so the
        // newest notification is the one delivered.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        // The notification is built now, not when the alarm fires, so it shows the event name as
        // it was at scheduling time until the reminder is scheduled again.
        val builderThen = NotificationCompat.Builder(context, BroadcastNotificationPublisher.CHANNEL)
            .setColor(ContextCompat.getColor(context, R.color.color_facility_primary))
            .setSmallIcon(R.drawable.ic_alarm_white_24dp)
            .setSubText(AppTitleHelper.buildAppTitle(context))
            .setContentTitle(calendarEvent.name)
            .setContentText(context.getString(R.string.class_booking_now_available))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(
                RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION
                )
            )
        // Tapping the notification opens this event's details screen, and auto-cancel then
        // dismisses it.
        val contentIntent = CalendarEventActivity.createIntentForEvent(
            context,
            calendarEvent
        )
        val builder = builderThen.setContentIntent(
            PendingIntent.getActivity(context, requestCode, contentIntent, flags)
        )

        // The publisher receives a ready-made notification and its id as extras instead of
        // building one itself.
        val notificationIntent =
            Intent(context, BroadcastNotificationPublisher::class.java)
                .putExtra("notification_id", requestCode)
                .putExtra("notification", builder.build())
        // AlarmManager matches PendingIntents by request code and intent target, ignoring extras,
        // which is what lets cancelReminder find this alarm by rebuilding it.
        return PendingIntent.getBroadcast(context, requestCode, notificationIntent, flags)
    }

    /**
     * Cancels only if the event still has the same bookingOpenDate it was scheduled with,
     * since that value yields the request code.
     */
    fun cancelReminder(context: Context, calendarEvent: CalendarEvent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Rebuilding the intent creates or updates an equivalent PendingIntent rather than looking
        // up a stored one; the fresh notification extras do not affect the match.
        val intent = createReminderIntent(context, calendarEvent)
        alarmManager.cancel(intent)
    }

    fun getRequestCode(calendarEvent: CalendarEvent): Int {
        // Keeps only the low 32 bits of the epoch milliseconds, so the code can be negative. For
        // example, 4,294,967,301 ms becomes 5. Events with no booking-open time all get 0.
        return calendarEvent.bookingOpenDate?.time?.toInt() ?: 0
    }

    fun buildEventUrl(context: Context, event: CalendarEvent): String {
        // The "classes" path produced here is the shape parseClassUri reads back.
        val type = when {
            event.eventType == CalendarEvent.EventType.Class -> "classes"
            event.eventType == CalendarEvent.EventType.Service -> "service/booked"
            else -> ""
        }
        // The host comes from a string resource, followed by type, facility id, event id and
        // partition date as path segments.
        return "https://${context.getString(R.string.client_version_name)}/$type/${event.facilityId}/${event.eventId}/${event.partitionDate}"
    }

    fun observeBookingResult(activity: FragmentActivity, event: CalendarEvent) {
        // Each call builds a new handler and adds a new observer, which stays attached for the
        // activity's lifecycle.
        val observer = app.calendar.reminders.BookingResultHandler(activity)

        // Scoping the view model to the activity lets it outlive configuration changes while the
        // booking is in flight.
        ViewModelProvider(activity).get(CalendarEventViewModel::class.java)
            .bookEvent(activity, event)
            .observe(activity, app.calendar.reminders.BookingResultObserver(observer))
    }

    fun showUnbookConfirmation(activity: Activity, event: CalendarEvent, callback: (Boolean) -> Unit) {
        // Both buttons get listeners that wrap the same callback, so the caller learns the choice
        // through that one function.
        ActivityThemeUtils.showConfirmationDialog(
            activity,
            activity.getString(R.string.confirm_unbook_class_title),
            activity.getString(R.string.confirm_unbook_class_message, event.name),
            activity.getString(R.string.common_ok),
            app.calendar.reminders.ConfirmClickListener(callback),
            activity.getString(R.string.common_cancel),
            app.calendar.reminders.CancelClickListener(callback)
        )
    }

    fun parseClassUri(uri: Uri): Triple<String, String, Int>? {
        val segments = uri.pathSegments
        val firstSegment = segments.firstOrNull()
        // Needs at least four segments starting with "classes". For example, /classes/a/b/20 gives
        // ("a", "b", 20), and /classes/a/b/x gives ("a", "b", 0). Any segments after the fourth
        // are ignored.
        return if (segments.size >= 4 && "classes" == firstSegment) {
            Triple(
                segments[1],
                segments[2],
                segments[3].toIntOrNull() ?: 0
            )
        } else null
    }

    /**
    Eligibility for adding a calendar event reminder:
    - Classes booked with a status of confirmed or waitlisted
    - Classes booked with status of pending and a queue position
    - Reminders are enabled for the facility
     */
    fun isReminderEligible(
        eventStatus: CalendarEvent.BookingStatus,
        facility: FacilityPublicProfile
    ): Boolean {
        // The facility switch is checked first. A waiting-list position counts only when its
        // position is known.
        return facility.remindersEnabled && (
                eventStatus is CalendarEvent.BookingStatus.Booked ||
                        eventStatus is CalendarEvent.BookingStatus.WaitingList ||
                        (eventStatus is CalendarEvent.BookingStatus.WaitingListPosition && eventStatus.position != null)
                )
    }

    /**
     * Whether booking from [status] first asks the service for the member's permission (credits, product): at a
     * club selling classes (payments or credits), for the states that offer a place or the waiting list.
     */
    fun needsPermissionCheck(status: CalendarEvent.BookingStatus, facility: FacilityPublicProfile): Boolean =
        (facility.isEligibleForPayments || facility.hasCredits()) && (
                status is CalendarEvent.BookingStatus.Bookable ||
                        status is CalendarEvent.BookingStatus.Book ||
                        status is CalendarEvent.BookingStatus.WaitingList)

    /** "Name, day and time" of [event], to tell the member what a purchase is for. */
    fun getEventDescription(context: Context, event: CalendarEvent): String {
        // Without a start date, only the name is returned, with no trailing comma.
        val start = event.startDate ?: return event.name
        // Both formatters follow the device locale and its 12- or 24-hour setting.
        val day = android.text.format.DateFormat.getMediumDateFormat(context).format(start)
        val time = android.text.format.DateFormat.getTimeFormat(context).format(start)
        return "${event.name}, $day $time"
    }
}
