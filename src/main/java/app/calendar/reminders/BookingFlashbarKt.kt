/*
 * Two Flashbar.Builder extensions turn a calendar booking status or a booking action result into a
 * short notice shown at the top of the screen. Each one starts from empty defaults and fills a
 * title, message and icon from string and drawable resources in a when block. It then calls the
 * builder setters and calls show() last. The calendar variant always passes its icon, even 0. The
 * booking variant enables the icon only when a drawable was chosen, and adds an action button only
 * when an action label was set.
 */
package app.calendar.reminders

import booking.BookingResult
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar

/**
 * Only the booking-closed and unbooking-closed statuses fill the fields, with a lock icon and a
 * rules hint. Any other status leaves the title and message empty and the icon at 0, and the bar
 * is still shown.
 */
fun Flashbar.Builder.applyCalendarEventStatus(status: CalendarEvent.BookingStatus, onTapListener: Flashbar.Callback?) {
    // These defaults stay in effect for every status the when block does not match.
    var title = ""
    var icon = 0
    var message = ""

    when (status) {
        is CalendarEvent.BookingStatus.BookingClosed -> {
            title = context.getString(R.string.class_booking_closed)
            message = context.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        is CalendarEvent.BookingStatus.UnbookingClosed -> {
            title = context.getString(R.string.class_unbooking_closed)
            message = context.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        else -> {}
    }
    setTitle(title)
    setMessage(message)
    setIcon(icon)
    setDuration(2500)
    setGravity(Flashbar.Gravity.TOP)
    // The tap callback is attached only when it is non-null. Otherwise the builder keeps whatever
    // tap setting it already had.
    onTapListener?.let { setOnTapListener(it) }
    // show() comes after every setter, so the bar is displayed with all the values above applied.
    show()
}
/**
 * Blocked actions get a lock icon and a rules hint, successful actions get a check icon, and
 * Failed, ShowPass and LateCheckIn get a close icon with their own message text.
 */
fun Flashbar.Builder.applyBookingStatus(status: BookingResult.Action, onTapListener: Flashbar.Callback?, actionListener: Flashbar.ActionListener?) {
    var title = ""
    var icon = 0
    var message = ""
    // Only Rating and RemoveRating set this label. Its non-blank check below decides whether an
    // action button appears.
    var actionText = ""

    when (status) {
        is BookingResult.Action.BlockedForPenalty -> {
            title = context.getString(R.string.class_penalty)
            message = context.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        is BookingResult.Action.BlockedForPremium -> {
            title = context.getString(R.string.class_premium)
            message = context.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        is BookingResult.Action.TooManyParticipants -> {
            title = context.getString(R.string.class_to_much_participants)
            message = context.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        is BookingResult.Action.Book -> {
            title = context.getString(R.string.common_book_successfully)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.Unbook -> {
            title = context.getString(R.string.class_unbook_successfully)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.AddToWaitingList -> {
            title = context.getString(R.string.class_waiting_list_book_added_to_waiting_list)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.DeleteFromWaitingList -> {
            title = context.getString(R.string.class_unjoin_waitinglist_successfully)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.BookedWithoutConfirmation -> {
            title = context.getString(R.string.class_waiting_list_book_no_confirmation_title)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.AddReminder -> {
            title = context.getString(R.string.class_reminder_enabled)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.DeleteReminder -> {
            title = context.getString(R.string.class_reminder_disabled)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.Rating -> {
            title = context.getString(R.string.class_marked_message)
            message = context.getString(R.string.class_see_results)
            icon = R.drawable.ic_check_light
            actionText = context.getString(R.string.common_cancel)
        }
        is BookingResult.Action.RemoveRating -> {
            title = context.getString(R.string.class_results_removed)
            icon = R.drawable.ic_close_circle_white
            actionText = context.getString(R.string.common_cancel)
        }
        is BookingResult.Action.RemindMe -> {
            title = context.getString(R.string.class_added_toast)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.RemoveRemindMe -> {
            title = context.getString(R.string.class_removed_from_myclasses)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.CheckIn -> {
            title = context.getString(R.string.check_in_confirmed)
            // The event name fills the class_for format string. For example, an event named "Yoga"
            // yields that string formatted with "Yoga".
            message = context.getString(R.string.class_for, status.event.name)
            icon = R.drawable.ic_check_light
        }
        is BookingResult.Action.ShowPass -> {
            // A blank or whitespace-only message falls back to the generic error text. For
            // example, " " shows the generic error, while "Class full" is shown as given.
            title = if (status.message.isBlank()) context.getString(R.string.common_generic_error) else status.message
            icon = R.drawable.ic_close_circle_white
        }
        is BookingResult.Action.LateCheckIn -> {
            title = if (status.message.isBlank()) context.getString(R.string.common_generic_error) else status.message
            icon = R.drawable.ic_close_circle_white
        }
        is BookingResult.Action.Failed -> {
            title = if (status.message.isBlank()) context.getString(R.string.common_generic_error) else status.message
            icon = R.drawable.ic_close_circle_white
        }
        else -> {
            // Any other action resets to the empty defaults, so the bar shows with no text and no
            // icon.
            title = ""
            message = ""
            icon = 0
        }
    }

    setTitle(title)
    setMessage(message)
    // An icon of 0 means no drawable was picked. In that case setShowIcon is not called and the
    // builder's icon setting is left as it was.
    if (icon != 0) {
        setShowIcon(true)
        setIcon(icon)
    }
    setDuration(2500)
    setGravity(Flashbar.Gravity.TOP)
    onTapListener?.let { setOnTapListener(it) }
    // The action listener is passed through as given, even if null, and only when a label exists.
    if (actionText.isNotBlank()) {
        setActionTitle(actionText)
        setActionListener(actionListener)
    }
    show()
}
