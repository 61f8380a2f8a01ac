/*
 * Reacts to the outcome of a class booking action on behalf of a screen. Each successful
 * BookingResult.Action is first logged to analytics and then turned into UI: a rating sheet, the
 * booking screen, a purchase dialog, or a status flashbar followed by a local broadcast and an
 * event bus post. The handler holds the host activity only weakly and remembers the last event,
 * which later permission results and the rating sheet's navigation reuse. Subclasses decide what
 * happens after a booking, when the flashbar closes, and how to retry once calendar permission is
 * held.
 */
package calendarclass.actions

import app.analytics.Analytics
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import booking.BookingResult
import app.broadcast.LocalBroadcastManagerHelper
import resource.ResultCallback
import app.calendar.reminders.ClassReminderScheduler
import app.calendar.reminders.applyBookingStatus
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.core.widget.WidgetUtils
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.book.CalendarEventBookingActivity
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventFennoTraActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.device.calendar.ensureCalendarPermissions
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.rating.RatingBottomSheetFragment
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import events.EventBus
import app.modules.openMeetingFromEvent
import app.delegates.UserRatingPrompt
import java.lang.ref.WeakReference

abstract class ClassActionHandler(activity: AppCompatActivity) : ResultCallback<BookingResult.Action>() {
    /**
     * Held weakly so a pending result does not keep a finished activity alive; every method that
     * needs it returns quietly once it has been collected.
     */
    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)
    /**
     * Only onSuccess sets this. onRequestPermissionsResult and navigateToEventDetails read it, so
     * they must run after at least one result, or the read throws.
     */
    private lateinit var event: CalendarEvent

    /**
     * Called after a Book result, once the calendar save prompt has been started.
     */
    abstract fun onBookedEvent(event: CalendarEvent)

    /**
     * Called from the close listener that onSuccess attaches to the status flashbar.
     */
    abstract fun onFlashbarClosed()

    /**
     * Called with this handler when the calendar permission helper reports that permission is
     * already held.
     */
    abstract fun retryAction(actionResult: ClassActionHandler)

    /**
     * Synchronized on the handler, so results delivered on different threads cannot interleave
     * their writes to event.
     */
    @Synchronized
    public override fun onSuccess(data: BookingResult.Action) {
        // If the activity is gone, nothing happens: event keeps its previous value and no
        // analytics are logged.
        val activity = activityRef.get() ?: return
        this.event = data.calendarEvent
        trackAction(data)
        val blockedClassAction: BlockedClassAction?
        if(data is BookingResult.Action.Rating) {

            // Records whether the rating was opened from the event details screen or from any
            // other screen.
            val rsEntity = if (getActivity() is CalendarEventActivity ) "classRatingOpenEventDetails" else "classRatingOpenEventCalendar"
            Analytics.getInstance().logEvent(rsEntity)
            val info = ClassRatingActionInfo(event.eventId, event.partitionDate)
            RatingBottomSheetFragment.factory.create(
                InfoBundle( event.name, event.description, info, source = "classRatingFacilityClass"),
                object : RatingBottomSheetFragment.ResultListener {
                    // Confirming and cancelling both lead to the same place, so closing the sheet
                    // either way continues to the event.
                    override fun onConfirm() {
                        navigateToEventDetails()
                    }

                    override fun onCancel() {
                        navigateToEventDetails()
                    }
                }
            ).show(activity.supportFragmentManager, "RatingBottomSheetDialogFragment")
        } else if(data is BookingResult.Action.Booking) {
            // A missing physical activity id is passed to the booking screen as an empty string.
            val activityId = event.physicalActivityId ?: ""
            activity.startActivity(
                CalendarEventBookingActivity.newIntent(
                    activity,
                    event.facilityId,
                    event.eventId,
                    event.partitionDate,
                    activityId
                )
            )
        } else if(data is BookingResult.Action.BlockedForPermission) {
            // The dialog is filled directly from event fields and a link built by the reminder
            // scheduler.
            val isSubscribed = event.executionMode
            val privacyStatus = event.physicalActivityId
            val origin = EntityType.Class
            val url = ClassReminderScheduler.buildEventUrl(activity, event)
            ProductPurchasableDialogFragment.create(
                "filter_none",
                ProductPurchasableDialogFragment.InfoBundle(
                    isSubscribed,
                    privacyStatus,
                    origin,
                    url,
                    null
                )
            ).show(activity.supportFragmentManager, "ProductPurchasableDialogFragment")
        } else {

            // Only penalty and premium blocks get a tap action on the flashbar, which opens the
            // rules screen. Every other action gets a bar without one.
            if (data is BookingResult.Action.BlockedForPenalty || data is BookingResult.Action.BlockedForPremium) {
                blockedClassAction = BlockedClassAction(activity)

            } else {
                blockedClassAction = null
                // Side effects per action: Book and RemindMe ask to save the class in the device
                // calendar, Unbook and RemoveRemindMe remove it, and AddReminder and
                // DeleteReminder schedule or cancel a local reminder. Actions such as
                // AddToWaitingList or CheckIn match none of these and only get the flashbar and
                // notifications below.
                if (data is BookingResult.Action.Book) {
                    UserRatingPrompt.getInstance(activity).onClassBooked()
                    askSaveInCalendar(activity, event)
                    onBookedEvent(event)
                } else {
                    if (data is BookingResult.Action.Unbook) {
                        DeviceCalendarUtils.removeEvent(activity, event)
                    } else {
                        if (data is BookingResult.Action.AddReminder) {
                            ClassReminderScheduler.scheduleReminder(activity, event)
                        } else {
                            if (data is BookingResult.Action.DeleteReminder) {
                                ClassReminderScheduler.cancelReminder(activity, event)
                            } else {
                                if (data is BookingResult.Action.RemindMe) {
                                    askSaveInCalendar(activity, event)
                                } else {
                                    if (data is BookingResult.Action.RemoveRemindMe) {
                                        DeviceCalendarUtils.removeEvent(activity, event)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every action that reaches this branch, after that action's side effect.
            Flashbar.Builder(activity).applyBookingStatus(
                data,
                blockedClassAction,
                object : Flashbar.OnCloseListener {
                    override fun onClose(bar: Flashbar) {
                        onFlashbarClosed()
                    }
                })
            // Both the local broadcast and the event bus post are sent, so listeners on either
            // channel learn that a class's booking or reminder state changed.
            val broadcastIntent = Intent("ACTION_BOOK_REMIND_CLASS")
            LocalBroadcastManagerHelper.getInstance(activity).sendBroadcast(broadcastIntent)
            EventBus.post("ACTION_BOOK_REMIND_CLASS")
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val activity = activityRef.get() ?: return
        // 453: calendar permission request
        if (requestCode == 453 && DeviceCalendarUtils.hasCalendarPermission(activity)) {
            askSaveInCalendar(activity, event)
        }
    }

    private fun askSaveInCalendar(activity: AppCompatActivity, calendarEvent: CalendarEvent) {
        try {
            // If permission is already held, the subclass retries the action instead of saving
            // here. Otherwise the user's answer is logged as 1 or 0, and the event is inserted
            // only when they chose to save.
            activity.ensureCalendarPermissions { didSave, hasPermission ->
                if (hasPermission) {
                    this.retryAction(this@ClassActionHandler)
                } else {
                    Analytics.getInstance().logEvent(
                        "saveInCalendar",
                        mapOf("didSave" to if (didSave) 1 else 0)
                    )
                    if (didSave) {
                        DeviceCalendarUtils.insertEvent(activity, calendarEvent)
                    }
                }
            }
        } catch (e: Exception) {
            // Calendar failures are ignored
        }
    }

    private fun navigateToEventDetails() {
        val activity = activityRef.get() ?: return
        val ev = this.event
        // Events with an empty meeting id, or with a start time of 0 ms, are not opened as a
        // meeting; the user lands on the home screen's Results tab instead.
        if (ev.meetingId.isEmpty() || ev.startDate.time == 0L) {
            activity.let { it.startActivity(HomeActivity.createLandingIntent(it, "Results")) }
        } else {
            activity.let { it.openMeetingFromEvent(ev, false) }
        }
    }

    private fun trackAction(data: BookingResult.Action) {
        // Each pair holds the event name for the timetable screen first and for any other screen
        // second. For example, a Book on CalendarEventsActivity logs classBook and elsewhere logs
        // classFastBook. Blocked actions use the same name in both places, while Rating, Booking
        // and any unlisted action log nothing here.
        val actionName = if(data is BookingResult.Action.BlockedForPenalty) Pair("classBlockedForPenalty", "classBlockedForPenalty") else if(data is BookingResult.Action.BlockedForPremium) Pair("classBlockedForPremium", "classBlockedForPremium") else if(data is BookingResult.Action.BlockedForPermission) Pair("classBlockedForPermission", "classBlockedForPermission") else if(data is BookingResult.Action.Book) Pair("classBook", "classFastBook") else if(data is BookingResult.Action.Unbook) Pair("classUnbook", "classFastUnbook") else if(data is BookingResult.Action.AddToWaitingList) Pair("classAddToWaitingList", "classFastAddToWaitingList") else if(data is BookingResult.Action.DeleteFromWaitingList) Pair("classDeleteFromWaitingList", "classFastDeleteFromWaitingList") else if(data is BookingResult.Action.AddReminder) Pair("classAddReminder", "classFastAddReminder") else if(data is BookingResult.Action.DeleteReminder) Pair("classDeleteReminder", "classFastDeleteReminder") else if(data is BookingResult.Action.RemindMe) Pair("classRemindMe", "classFastRemindMe") else if(data is BookingResult.Action.RemoveRemindMe) Pair("classRemoveRemindMe", "classFastRemoveRemindMe") else if(data is BookingResult.Action.CheckIn) Pair("classCheckIn", "classFastCheckIn") else if(data is BookingResult.Action.LateCheckIn) Pair("classLateCheckIn", "classFastLateCheckIn") else if(data is BookingResult.Action.ShowPass) Pair("classShowPass", "classFastShowPass") else null
        if(actionName != null) {
            val rsEntity = if (getActivity() is CalendarEventsActivity ) actionName.first else actionName.second
            Analytics.getInstance().logEvent(rsEntity)

        }
    }

    override fun onError(data: BookingResult.Action?, error: String) {
        val context = activityRef.get() ?: return
        // A blank message, including one made only of whitespace, falls back to the generic error
        // text.
        val message = if (error.isBlank()) context.getString(R.string.common_generic_error) else error
        Toast.makeText(context, message, 0).show()
        // When the failed action is known, widgets are notified with the status of its event.
        if(data != null) {
            WidgetUtils.notify(context, data.calendarEvent.status())
        }
    }

    /**
     * Returns null once the activity has been collected; onSuccess and trackAction use it to tell
     * which screen the handler serves.
     */
    fun getActivity(): AppCompatActivity? {
        return activityRef.get()
    }
}

/** Tapping the bar of a class blocked by a penalty or for premium members opens the booking rules. */
class BlockedClassAction(private val activity: AppCompatActivity) : Flashbar.Callback {
    /**
     * Keeps the activity strongly for as long as the flashbar holds this callback.
     */
    override fun onActionTapped(flashbar: Flashbar) {
        activity.startActivity(CalendarEventFennoTraActivity.createIntent(activity))
    }
}
