/*
 * Shows the booking and check-in status of a calendar event in an inflated two-part row.
 * updateStatus fills the right part from the event's checkInStatus and the given BookingStatus,
 * and fills the left part from event.userStatus. Each part is shown again before it is filled,
 * because an earlier call may have hidden it. Left texts end with " • " whenever the right part is
 * visible, so the two read as one line.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import app.binding.StatusBinding
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.UserStatus
import extensions.hide
import extensions.show
import utils.ActivityThemeUtils
import utils.DateFormatter
import java.util.Locale

class CalendarEventStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: StatusBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the binding is
        // bound to the inflated root view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_calendar_event_staus, this, false)
        binding = StatusBinding.bind(view)
        addView(view)
    }

    fun updateStatus(event: CalendarEvent, status: CalendarEvent.BookingStatus) {
        // set right status
        val checkInStatus = event.checkInStatus
        binding.statusRight.show()
        // CheckInStatus None means there is no check-in information, so the right part stays
        // hidden.
        if (checkInStatus == CalendarEvent.CheckInStatus.None) {
            binding.statusRight.hide()
        } else if (checkInStatus == CalendarEvent.CheckInStatus.Early) {
            val dateTime = event.checkInStartDate
            // For an Early check-in, the text joins the start day, formatted as "EEE dd", with the
            // time in the device's 12- or 24-hour format. If checkInStartDate is null, the text is
            // left empty.
            binding.statusRightText.text = if (dateTime != null) context.getString(
                R.string.check_in_opens,
                DateFormatter.format(dateTime, "EEE dd"),
                DateFormat.getTimeFormat(context).format(dateTime),
            ) else ""
            binding.statusRightIcon.setImageResource(R.drawable.ic_checkmark)
        } else {
            // Any other check-in status counts as confirmed only for CheckedIn, CheckInConfirmed
            // or Attended. Every other booking status shows the not-confirmed text and the outline
            // icon.
            when (status) {
                is CalendarEvent.BookingStatus.CheckedIn, is CalendarEvent.BookingStatus.CheckInConfirmed, is CalendarEvent.BookingStatus.Attended -> {
                    binding.statusRightText.setText(R.string.check_in_confirmed)
                    binding.statusRightIcon.setImageResource(R.drawable.ic_checkmark_filled)
                }
                else -> {
                    binding.statusRightText.setText(R.string.check_in_not_confirmed)
                    binding.statusRightIcon.setImageResource(R.drawable.ic_checkmark)
                }
            }
        }

        // set left status
        binding.statusLeft.show()
        // NotParticipant hides the left part. Any userStatus not listed here leaves the left part
        // shown with the icon and text it already had.
        when (event.userStatus) {
            UserStatus.NotParticipant -> binding.statusLeft.hide()
            // When waitingListCount is null, the waiting text is empty. In the custom-app branch
            // the string is formatted with waitingListPosition, while the other branch uses the
            // count held in the lambda parameter.
            UserStatus.WaitingList -> {
                binding.statusLeftIcon.setImageResource(R.drawable.ic_stop_watch)

                // waiting list message
                val waitingText =
                    event.waitingListCount?.let { position ->
                        val text = if (ActivityThemeUtils.isCustomApp(context)) {
                            context.getString(R.string.class_waitinglist_position_supercustom, event.waitingListPosition)
                                .uppercase(Locale.getDefault())
                        } else {
                            context.getString(R.string.class_waiting_count, position)
                                .uppercase(Locale.getDefault())
                        }
                        // The separator is added only when the right part is visible. For example,
                        // with an Early check-in the uppercased text T becomes "T • ".
                        if (checkInStatus != CalendarEvent.CheckInStatus.None) "$text • " else text
                    } ?: ""

                binding.statusLeftText.text = waitingText
            }
            UserStatus.Participant -> {
                binding.statusLeftIcon.setImageResource(R.drawable.ic_booked)

                // booked message
                val participantText = context.getString(R.string.class_booked).uppercase(Locale.getDefault()).let { text ->
                    text + if (checkInStatus != CalendarEvent.CheckInStatus.None) " • " else ""
                }

                binding.statusLeftText.text = participantText
            }
            UserStatus.Completed -> {
                binding.statusLeftIcon.setImageResource(R.drawable.ic_booked)

                // class over message
                val completedText = context.getString(R.string.class_over).uppercase(Locale.getDefault()).let { text ->
                    text + if (checkInStatus != CalendarEvent.CheckInStatus.None) " • " else ""
                }

                binding.statusLeftText.text = completedText
            }
            else -> {
            }
        }
    }
}
