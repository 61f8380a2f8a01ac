/*
 * Shows the pass for a class: a full-screen image behind a transparent toolbar, the event's name,
 * place, date, times, check-in and station, plus a pass image. onCreate reads ids and an optional
 * image URL from the extras and, when the URL is present, postpones the enter transition and
 * starts the background load at once. It then observes the event load: a failure closes the screen
 * and a success runs bindEvent. transitionPending links the two steps, so bindEvent loads the
 * background only if onCreate did not. bindEvent then asks the event interface for the pass, which
 * is either a web URL or a local file path.
 */
package com.solnotor.mywellness.v2.features.classes.details.pass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import callbacks.ImageLoadCallback
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.data.CalendarEventInterface
import app.binding.CalendarEventPassBinding
import app.util.format.ImageSizing
import app.factory.ReflectionFactory
import resource.ResultCallback
import app.ui.extensions.ImageLoader
import extensions.gone
import utils.toFormattedString
import extensions.visible
import viewmodel.CalendarEventViewModel
import java.io.File
import java.util.Locale

class CalendarEventPassActivity : BaseActivity() {

    companion object {
        /**
         * Passes the event's imageUrl so the new screen can start the background load before the
         * event itself arrives.
         */
        fun newIntent(context: Context, event: CalendarEvent): Intent =
            newIntentFromIds(
                context,
                event.facilityId,
                event.eventId,
                event.partitionDate,
                event.imageUrl
            )

        fun newIntentFromIds(
            context: Context,
            facilityId: String,
            eventId: String,
            partitionDate: Int,
            image: String
        ): Intent =
            Intent(context, CalendarEventPassActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId)
                .putExtra("partitionDate", partitionDate)
                .putExtra("image", image)
    }

    private lateinit var viewModel: CalendarEventViewModel
    private var eventInterface: CalendarEventInterface? = null
    private lateinit var binding: CalendarEventPassBinding
    // True when the background image was already loaded from the intent extras
    private var transitionPending: Boolean = false
    private lateinit var imageCallback: ImageLoadCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarEventPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        supportActionBar?.setTitle("")

        // Lets the window draw under the status bar. This is why the inset listener below pushes
        // the toolbar down.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        resetStatusBarColor()

        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            // Moves the toolbar below the status bar by the top inset. Consuming the insets keeps
            // them from being applied to other views as well.
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        val facilityId: String
        val eventId: String
        val partitionDate: Int
        val image: String

        // Missing extras leave every value at its empty default, which the check below rejects.
        val extras = intent.extras
        if (extras != null) {
            facilityId = extras.getString("facilityId", "")
            eventId = extras.getString("eventId", "")
            partitionDate = extras.getInt("partitionDate", 0)
            image = extras.getString("image", "")
        } else {
            facilityId = ""
            eventId = ""
            partitionDate = 0
            image = ""
        }

        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
            closeScreen()
            return
        }

        // Created before either load, so both the early load here and the one in bindEvent share
        // one callback instance; imageCallback is never read after the early return.
        imageCallback = PassImageCallback(this, binding.imageBackground)
        if (image.isNotBlank()) {
            // Only this path postpones the enter transition and sets transitionPending.
            supportPostponeEnterTransition()
            transitionPending = true
            ImageLoader.loadResized(
                binding.imageBackground, image,
                ImageSizing.getScreenWidth(this),
                ImageSizing.getScreenHeight(this),
                callback = imageCallback
            )
        }

        eventInterface = ReflectionFactory.getCalendarEventInterface(this)
        viewModel = ViewModelProvider(this).get(CalendarEventViewModel::class.java)
        viewModel.getEvent(this, facilityId, eventId, partitionDate).observe(
            this,
            object : ResultCallback<CalendarEvent>() {
                override fun onError(data: CalendarEvent?, message: String) {
                    closeScreen()
                }

                override fun onSuccess(data: CalendarEvent) {
                    bindEvent(data)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        ReflectionFactory.clearCalendarEvent()
    }

    private fun bindEvent(data: CalendarEvent) {
        // Skips the background load when onCreate already started it from the extras. Otherwise a
        // blank URL gets the card placeholder.
        if (!transitionPending) {
            if (data.imageUrl.isBlank()) {
                ImageLoader.loadPlaceholder(binding.imageBackground, R.drawable.place_holder_card_image)
            } else {
                ImageLoader.loadResized(
                    binding.imageBackground, data.imageUrl,
                    ImageSizing.getScreenWidth(this),
                    ImageSizing.getScreenHeight(this),
                    callback = imageCallback
                )
            }
        }

        binding.eventName.text = data.name
        // A facility named "Gym" with room "Studio 1" gives "Gym • Studio 1"; with no facility it
        // is just "Studio 1".
        binding.eventFacilityRoom.text = (data.facility?.let { "${it.name} • " } ?: "") + data.room
        // Weekday, comma, short month and day, upper-cased in the default locale.
        binding.eventDate.text =
            data.startDate
                .toFormattedString("EEEE',' MMM dd")
                .uppercase(Locale.getDefault())

        val timeFormat = android.text.format.DateFormat.getTimeFormat(this)
        binding.eventStartEndHour.text = "${timeFormat.format(data.startDate)} • ${timeFormat.format(data.endDate)}"
        // The check-in time, in the device's time format, is appended after a space only when
        // checkInDate is set; otherwise only the confirmed text shows.
        binding.eventCheckinDate.text = getString(R.string.check_in_confirmed) + (data.checkInDate?.let {
            " ${timeFormat.format(it)}"
        } ?: "")
        // Whitespace-only stations become empty text.
        binding.eventStation.text = if (!data.station.isBlank()) data.station else ""

        // With no event interface no pass is requested, and the pass loading view and image keep
        // their layout state.
        eventInterface?.getCalendarEventPass(data)?.observe(
            this,
            object : ResultCallback<String>() {
                override fun onLoading() {
                    binding.eventPassLoading.visible()
                }

                // A failure hides both the spinner and the pass image and shows a short generic
                // error.
                override fun onError(data: String?, message: String) {
                    binding.eventPassLoading.gone()
                    binding.eventPassImage.gone()
                    Toast.makeText(
                        this@CalendarEventPassActivity,
                        R.string.common_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onSuccess(data: String) {
                    binding.eventPassLoading.gone()
                    // A blank pass leaves the image view as it is. A value starting with "http"
                    // (which also covers "https") is loaded as a URL; anything else is treated as
                    // a local file path.
                    if (!data.isBlank()) {
                        binding.eventPassImage.run {
                            if (data.startsWith("http")) {
                                ImageLoader.load(this, data)
                            } else {
                                ImageLoader.loadUri(this, Uri.fromFile(File(data)))
                            }
                        }
                    }
                }
            })
    }
}
