/*
 * Adapters that connect reminder scheduling, booking results and dialog buttons to plain Kotlin
 * function types, so callers can pass either lambdas or these classes. Booking results flow from
 * LiveData through BookingResultObserver into a handler such as BookingResultHandler, which shows
 * a toast.
 */
package app.calendar.reminders

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import booking.BookingResult
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/** Learns whether a reminder alarm was set exactly or, without the permission, inexactly. */
class ScheduleCallback(private val context: Context) : (Boolean) -> Unit {
    /**
     * Only logs the package name and the flag; nothing is shown to the user.
     */
    override fun invoke(exact: Boolean) {
        Log.d("ClassReminderScheduler", "reminder set in ${context.packageName}, exact=$exact")
    }
}

/** Tells the user how a booking made from a reminder went. */
class BookingResultHandler(private val activity: FragmentActivity) : (Resource<BookingResult.Action>) -> Unit {
    override fun invoke(result: Resource<BookingResult.Action>) {
        // LOADING and any other status show nothing, so only a finished booking produces a toast.
        when (result.status) {
            // A success without data or without an event still shows the toast, with an empty
            // event name.
            Status.SUCCESS -> Toast.makeText(activity, activity.getString(R.string.class_booking_result, result.data?.event?.name.orEmpty()), Toast.LENGTH_SHORT).show()
            // Falls back to the generic error text when the error carries no message.
            Status.ERROR -> Toast.makeText(activity, result.message ?: activity.getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}

class BookingResultObserver(private val handler: (Resource<BookingResult.Action>) -> Unit) : Observer<Resource<BookingResult.Action>> {
    override fun onChanged(value: Resource<BookingResult.Action>) = handler(value)
}

/**
 * Reports true for whichever button the listener is attached to, because which is ignored.
 */
class ConfirmClickListener(private val callback: (Boolean) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = callback(true)
}

class CancelClickListener(private val callback: (Boolean) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = callback(false)
}
