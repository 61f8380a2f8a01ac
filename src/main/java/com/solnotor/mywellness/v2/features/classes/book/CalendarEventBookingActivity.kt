/*
 * Shows one class's details and lets the member book it. onCreate reads the facility, event and
 * partition-date extras and closes the screen if any is missing. It then observes the view model's
 * event load: while loading, the content is hidden; a failure closes the screen; a success runs
 * bindEvent. bindEvent fills the views, embeds the optional fragment, decides whether the footer
 * shows and wires the book button to viewModel.bookEvent. BookingCallback receives that result
 * and, once a booking succeeds, returns RESULT_OK and finishes.
 */
package com.solnotor.mywellness.v2.features.classes.book

import calendarclass.actions.ClassActionHandler
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.calendar.reminders.ClassReminderScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.data.CalendarEventInterface
import app.binding.CalendarEventBookingBinding
import app.factory.ReflectionFactory
import app.ui.extensions.ImageLoader
import resource.ResultCallback
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import extensions.gone
import utils.toFormattedString
import extensions.visible
import viewmodel.CalendarEventViewModel

class CalendarEventBookingActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, facilityId: String, eventId: String, partitionDate: Int, station: String): Intent {
            return Intent(context, CalendarEventBookingActivity::class.java)
                    .putExtra("facilityId", facilityId)
                    .putExtra("eventId", eventId)
                    .putExtra("partitionDate", partitionDate)
                    .putExtra("station", station)
        }
    }

    /**
     * Lazy, so the view model is created on first use, which is the getEvent call in onCreate
     * after the early-exit check.
     */
    private val viewModel: CalendarEventViewModel by lazy { ViewModelProvider(this).get(CalendarEventViewModel::class.java) }
    private var eventInterface: CalendarEventInterface? = null
    private lateinit var binding: CalendarEventBookingBinding
    // Set by the booking callback; receives permission results
    private var permissionHandler: ClassActionHandler? = null

    private fun showFooterView() {
        binding.calendarBookingFooter.visible()
    }

    private fun bindEvent(data: CalendarEvent) {
        binding.calendarName.text = data.name
        // Formats the start as weekday abbreviation, comma, two-digit day, full month name and
        // year.
        binding.calendarDate.text = data.startDate.toFormattedString("EEE',' dd MMMM yyyy")
        // Uses the device's 12- or 24-hour preference instead of a fixed pattern.
        binding.calendarTime.text = DateFormat.getTimeFormat(this@CalendarEventBookingActivity).format(data.startDate)

        // A blank class image leaves the view untouched. The staff image below is always set, to
        // the avatar placeholder when no URL is given.
        if (data.imageUrl.isNotBlank()) {
            ImageLoader.load(binding.calendarImage, data.imageUrl)
        }

        if (data.staffImageUrl.isNotBlank()) {
            ImageLoader.load(binding.calendarStaffImage, data.staffImageUrl, R.drawable.placeholder_avatar)
        } else {
            ImageLoader.loadPlaceholder(binding.calendarStaffImage, R.drawable.placeholder_avatar)
        }

        binding.calendarStaffName.text = data.staffName

        eventInterface?.getCalendarEventBookingContentFragment(data)?.apply {
            setFragment(this, R.id.calendar_other_container, false)
        }

        // With no event interface the safe call yields null, and null != false is true, so the
        // footer shows. Only an explicit false hides it here, and footerVisibility may still show
        // it later.
        if (eventInterface?.showConfirmButton() != false) {
            showFooterView()
        }

        // Each tap shows the button's progress and starts a fresh bookEvent observation with a new
        // BookingCallback. The same activity is passed as both of the callback's arguments.
        binding.calendarBook.setOnClickListener {
            binding.calendarBook.showProgress()
            viewModel.bookEvent(this@CalendarEventBookingActivity, data, null).observe(this@CalendarEventBookingActivity, BookingCallback(this@CalendarEventBookingActivity, this@CalendarEventBookingActivity))
        }

        // Reverses what onLoading did, so the content appears only once every field is filled.
        binding.content.visible()
        binding.loadingView.gone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarEventBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        val facilityId: String = intent.extras?.getString("facilityId", "") ?: ""
        val eventId: String = intent.extras?.getString("eventId", "") ?: ""
        val partitionDate: Int = intent.getIntExtra("partitionDate", 0)

        // getIntExtra falls back to 0 and the string reads fall back to "", so 0 and empty both
        // mean the extra is absent.
        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
            closeScreen()
            return
        }

        val colorMain = getMainColor()
        val colorSecondary = getSecondaryColor()
        binding.calendarBook.customizations = RoundButton.newCustomizations()
                .backgroundColor(colorMain)
                .borderColor(colorMain)
                .rippleColor(colorMain)
                .textColor(colorSecondary)
                .progressColor(colorSecondary)

        // Fetched before getEvent is observed, so bindEvent can use the interface for the fragment
        // and footer decisions.
        eventInterface = ReflectionFactory.getCalendarEventInterface(this)

        viewModel.getEvent(this, facilityId, eventId, partitionDate).observe(this, object : ResultCallback<CalendarEvent>() {
            override fun onLoading() {
                binding.content.gone()
                binding.loadingView.visible()
            }

            override fun onError(data: CalendarEvent?, message: String) {
                // The error message is ignored; any failed load just closes the screen.
                closeScreen()
            }

            override fun onSuccess(data: CalendarEvent) {
                bindEvent(data)
            }
        })

        // This observer can only show the footer, never hide it.
        viewModel.footerVisibility().observe(this, {
            if (it == true) { showFooterView() }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whenever the activity is destroyed, including configuration changes, and pairs with
        // the getCalendarEventInterface call in onCreate.
        ReflectionFactory.clearCalendarEvent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results after the base class handles them; nothing happens while the handler is
        // null.
        permissionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

/** The booking screen's result: a booked class drops its booking-opens reminder and the screen closes. */
class BookingCallback(activity: AppCompatActivity, private val host: Activity) : ClassActionHandler(activity) {
    /**
     * Only events with a booking-open date cancel a reminder. The result is set before finish so
     * the caller receives RESULT_OK.
     */
    override fun onBookedEvent(event: CalendarEvent) {
        if (event.bookingOpenDate != null) ClassReminderScheduler.cancelReminder(host, event)
        host.setResult(Activity.RESULT_OK)
        host.finish()
    }

    /**
     * Finishes without setting a result here, so unless one was set earlier the caller gets the
     * default cancelled result.
     */
    override fun onFlashbarClosed() = host.finish()

    /** The book button stays on screen, so the member retries by tapping it again. */
    override fun retryAction(actionResult: ClassActionHandler) {}
}
