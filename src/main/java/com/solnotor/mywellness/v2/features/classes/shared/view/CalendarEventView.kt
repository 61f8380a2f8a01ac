/*
 * Shows one calendar event as a card: image, name, time range, staff line and room or facility,
 * with an action child view. bind2 connects the root click and the action-view click to the
 * listener's onEventClick, and passes the event, facility flag and live flag to the action view.
 * reset removes both click listeners so a reused card keeps none from its last event. The public
 * setOnClickListener is overridden so it only logs, which is why the root listener is always set
 * through super.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import app.binding.CalendarEventItemBinding
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.squareup.picasso.Transformation
import com.solnotor.mywellness.fijisportclub.R
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import config.Constants
import extensions.hide
import extensions.show
import theming.applyThemeStyle
import utils.ActivityThemeUtils
import app.ui.extensions.ImageLoader
import java.util.Locale

class CalendarEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The listener extends the action view's ActionListener, so the one object passed to bind2
     * also handles the action view's own button clicks.
     */
    interface OnEventClickListener : CalendarEventActionView.ActionListener {

        fun onEventClick(view: CalendarEventView, event: CalendarEvent)
    }

    private val binding: CalendarEventItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_calendar_event, this, false)
        binding = CalendarEventItemBinding.bind(view)
        addView(view)
    }

    fun reset() {
        // The call goes through super because the overridden setOnClickListener below ignores its
        // argument.
        super.setOnClickListener(null)
        binding.eventAction.setOnClickListener(null)
        binding.eventAction.updateButtonWidth()
    }

    /**
     * userInFacility and liveOpened are only passed on to the action view, while forceShowRoom
     * chooses between the room and the facility name.
     */
    fun bind2(
        event: CalendarEvent,
        userInFacility: Boolean = false,
        listener: CalendarEventView.OnEventClickListener,
        liveOpened: Boolean = true,
        forceShowRoom: Boolean = false
    ) {
        super.setOnClickListener { onRootClick(listener, this, event, it) }
        binding.eventAction.setEvent(event, userInFacility, liveOpened)
        binding.eventAction.setOnClickListener { onActionClick(listener, this, event, it) }
        binding.eventAction.setButtonClickListener(listener)

        // The theme's corner radius is truncated to Int and used with a margin of 0, so the image
        // corners match the theme.
        val colorRadius = SolnotorTheme.from(context).cornerRadius.toInt()
        val imageTransformations = listOf<Transformation>(RoundedCornersTransformation(colorRadius, 0))

        // A blank URL, whether empty or only whitespace, loads the placeholder drawable in place
        // of a network image.
        event.imageUrl.let { imageUrl: String -> if (imageUrl.isBlank()) {
            ImageLoader.loadPlaceholder(
                binding.classImage,
                R.drawable.place_holder_card_image,
                imageTransformations
            )
        } else {
            // Both the width and the height come from calendar_view_image_size, so the image is
            // loaded at a square target size.
            ImageLoader.load(
                binding.classImage,
                imageUrl,
                R.dimen.calendar_view_image_size,
                R.dimen.calendar_view_image_size,
                imageTransformations
            )
        }}

        binding.className.text = event.name
        // The time format follows the device's 12- or 24-hour setting, which gives text such as
        // "9:00 AM • 10:00 AM" or "09:00 • 10:00".
        val timeFormat = DateFormat.getTimeFormat(context)
        val startTimeString = timeFormat.format(event.startDate)
        val endTimeString = timeFormat.format(event.endDate)
        var classTimeString = startTimeString
        classTimeString += " • "
        classTimeString += endTimeString
        binding.classHour.setText(classTimeString)

        val staffNameView = binding.classStaffName
        // A non-virtual event shows the staff name in bold. A virtual event shows an uppercased
        // label coloured over its whole length, in action_colour behind main_colour text.
        staffNameView.text = if (!event.isVirtual) {
            staffNameView.applyThemeStyle(SolnotorStyle.Style.StandardBold)
            event.staffName
        } else {
            staffNameView.applyThemeStyle(SolnotorStyle.Style.Standard)
            // The spaces around the label widen the coloured background beyond the first and last
            // letters.
            val label = (" ${staffNameView.context.getString(R.string.virtual_class)} ").uppercase(Locale.getDefault())
            val clazzString = SpannableString(label)
            clazzString.setSpan(BackgroundColorSpan(ActivityThemeUtils.getColorCompat(staffNameView.context, R.color.action_colour)), 0, clazzString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            clazzString.setSpan(ForegroundColorSpan(ActivityThemeUtils.getColorCompat(staffNameView.context, R.color.main_colour)), 0, clazzString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            clazzString
        }
        val roomFacilityName = binding.classRoomFacility
        // The room is shown when forced, when the event has no facility, or when no facility chain
        // is selected. Otherwise the facility name is shown.
        roomFacilityName.text = if (forceShowRoom || event.facility == null || !Constants.isFacilityChainSelected()) {
            event.room
        } else {
            event.facility!!.name
        }

        // Both branches set both views, so a reused card never keeps the room or the
        // live-streaming marker from an earlier event.
        if (event.isLiveStreaming) {
            binding.classRoomFacility.hide()
            binding.eventLiveStreaming.show()
        } else {
            binding.classRoomFacility.show()
            binding.eventLiveStreaming.hide()
        }
    }

    /**
     * External callers cannot set a click listener this way: the call only writes a debug log, and
     * bind2 sets the real listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        Log.d(
            "CalendarEventView",
            "Use show instead"
        )
    }

    /**
     * The root click and the action-view click both pass the card and its event to onEventClick.
     */
    private fun onRootClick(
        listener: CalendarEventView.OnEventClickListener,
        view: CalendarEventView,
        event: CalendarEvent,
        it: View
    ) {
        listener.onEventClick(view, event)
    }

    private fun onActionClick(
        listener: CalendarEventView.OnEventClickListener,
        view: CalendarEventView,
        event: CalendarEvent,
        it: View
    ) {
        listener.onEventClick(view, event)
    }
}
