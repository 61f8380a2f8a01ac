/*
 * Renders the booking action area for one CalendarEvent and sends taps on it to an ActionListener.
 * setEvent stores the event together with the userInFacility and liveOpened flags, then either
 * shows the follow container for a Follow status or calls updateActionButton. updateActionButton
 * picks a label, extra text and Style for each BookingStatus, and setButtonStyle turns that Style
 * into SolnotorButton colours. When the button is tapped, onActionClick works out the status again
 * from the stored event and flags, so taps do nothing until setEvent has run.
 * onPrimaryColorBackground and showExtraInfo are read while setEvent runs, so they must be set
 * before calling it.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.binding.CalendarEventActionBinding
import androidx.core.view.isVisible
import app.ui.extensions.getActionColor
import app.ui.util.ViewUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingStatus
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorButton
import config.Constants
import extensions.dimenPx
import extensions.hide
import extensions.show
import utils.ActivityThemeUtils.getColorCompat
import utils.ActivityThemeUtils.isDarkTheme
import utils.ActivityThemeUtils.isTablet
import utils.DateFormatter

/**
 * View showing the action part of an Event (Booking status, Join now button...)
 */
class CalendarEventActionView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * roundButton is null when the clicked view is not a SolnotorButton.
     */
    interface ActionListener {
        /**
         * The callback reports whether the user confirmed; in onActionClick a true result is
         * followed by onDefaultActionClick with the same Booked status.
         */
        fun onUnbookClick(event: CalendarEvent, roundButton: SolnotorButton?, callback: (Boolean) -> Unit)

        fun onJoinClick(event: CalendarEvent, roundButton: SolnotorButton?)

        fun onClosedStatusClick(event: CalendarEvent, roundButton: SolnotorButton?)

        fun onBookClick(event: CalendarEvent, roundButton: SolnotorButton?, eventStatus: BookingStatus)

        fun onShowPassClick(event: CalendarEvent, roundButton: SolnotorButton?)

        fun onDefaultActionClick(event: CalendarEvent, roundButton: SolnotorButton?, eventStatus: BookingStatus)
    }

    /**
     * Visual variants chosen by updateActionButton: Hidden hides the action button entirely, and
     * Locked puts a lock icon above the button text.
     */
    private enum class Style {
        FilledAccent, Filled, Hidden, Locked, Border
    }

    private val theme: SolnotorTheme = SolnotorTheme.from(context)
    private var mainColour: Int = getColorCompat(context, R.color.main_colour)
    /**
     * Stays 0 here, which is fully transparent in ARGB; Border style uses it as the button's
     * normal and disabled background.
     */
    private var strokeColour: Int = 0
    /**
     * Read once at construction, and only Locked style uses it.
     */
    private var secondaryColour = context.getActionColor() // FIXME: le aggiorniamo allo switching tema?

    /**
     * When true, Filled and Border styles and the follow button use the theme's primary and
     * on-primary colours instead of mainColour and the accent colours; it is read at styling time,
     * so set it before setEvent.
     */
    var onPrimaryColorBackground: Boolean = false
    /**
     * When false, actionExtraText is hidden after every button update, the open-at texts are
     * hidden, and the bell icon is tinted instead of used as is.
     */
    var showExtraInfo: Boolean = true

    /**
     * The event, userInFacility and liveOpened fields are written only by setEvent and read back
     * in onActionClick, so a tap is judged with the same inputs the view was drawn from.
     */
    private var event: CalendarEvent? = null

    private var userInFacility: Boolean = false

    private var liveOpened: Boolean = false

    private var buttonClickListener: ActionListener? = null

    /**
     * One listener instance is shared by openButtonView and actionButton, so both routes end in
     * onActionClick.
     */
    private val clickListener = OnClickListener { v: View -> onActionClick(v) }
    /**
     * The status is computed again from event and flags rather than cached, so if setEvent was
     * given an explicit status, the dispatch here can follow a different one. The order of checks
     * decides the callback: closed statuses first, then ShowPass, JoinNow and Booked.
     */
    private fun onActionClick(v: View) {
        val event = this.event ?: return
        val button = v as? SolnotorButton

        val status = event.getBookingStatus(userInFacility, liveOpened)
        if (status is BookingStatus.BookingClosed || status is BookingStatus.UnbookingClosed) {
            buttonClickListener?.onClosedStatusClick(event, button)
        } else if (status is BookingStatus.ShowPass) {
            buttonClickListener?.onShowPassClick(event, button)
        } else if (status is BookingStatus.JoinNow) {
            buttonClickListener?.onJoinClick(event, button)
        } else if (status is BookingStatus.Booked) {
            buttonClickListener?.onUnbookClick(event, button) { confirmed ->
                if (confirmed) buttonClickListener?.onDefaultActionClick(event, button, status)
            }
        } else if (status is BookingStatus.Bookable && event.isBookingEnabled() && event.getBookingUrl()
                .isNullOrBlank()
        ) { // Booking status
            buttonClickListener?.onBookClick(event, button, status)
        } else buttonClickListener?.onDefaultActionClick(event, button, status)
    }

    /**
     * The binding is inflated without a parent and attached in init below; it must be declared
     * above init, because property initialisers and init blocks run in source order.
     */
    private val binding = CalendarEventActionBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * The view may be reused for a different event, so shared state is reset first: follow
     * container hidden, button shown, enabled and cleared of icons, extra text shown and emptied.
     * Each branch then sets a style and extra text. event must already be set, as the event!!
     * calls require, which setEvent guarantees.
     */
    private fun updateActionButton(status: BookingStatus, manageFinishedStatus: Boolean) {
        Log.d("CalendarEventAction", event.toString())
        binding.openContainer.hide()
        binding.actionButtonContainer.show()
        binding.actionButton.show()

        // Removes the lock icon a previous Locked style may have left.
        binding.actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        binding.actionButton.setEventId(event!!.getEventId())
        binding.actionButton.setEnabled(true)

        binding.actionExtraText.show()
        binding.actionExtraText.text = ""
        // Bookable with a known spot count offers booking; without a count it offers a reminder
        // and shows the interest count instead. For example, 3 spots left shows the spots-left
        // text, while 0 hides the extra text.
        if (status is BookingStatus.Bookable) { // Booking status
            if (status.getSpotsLeft() != null) {
                setButtonStyle(Style.Border, context.getString(R.string.class_book))

                val spotsLeft = status.getSpotsLeft()!!
                if (spotsLeft > 0) binding.actionExtraText.text =
                    context.getString(R.string.class_spots_left, status.getSpotsLeft()) else binding.actionExtraText.hide()
            } else {
                setButtonStyle(Style.Border, context.getString(R.string.class_detail_remind))
                val interestedCount = event!!.getInterestedCount()
                if (interestedCount > 0) binding.actionExtraText.text = context.getString(
                    R.string.class_people_interested, interestedCount
                ) else binding.actionExtraText.hide()
            }
        } else if (status is BookingStatus.BookingClosed) {
            setButtonStyle(Style.Hidden, "")
            binding.actionExtraText.setText(R.string.class_booking_closed)
        } else if (status is BookingStatus.UnbookingClosed) {
            setButtonStyle(Style.Hidden, "")
            binding.actionExtraText.setText(R.string.class_unbooking_closed)
        } else if (status is BookingStatus.TooManyParticipants) {
            setButtonStyle(Style.Hidden, "")
            binding.actionExtraText.setText(R.string.class_to_much_participants)
        } else if (status is BookingStatus.WaitingList) {
            setButtonStyle(Style.Border, context.getString(R.string.class_join_waiting_list))
            binding.actionExtraText.text =
                String.format(context.getString(R.string.class_waiting_count), status.getWaitingCount().toString())
        } else if (status is BookingStatus.Ongoing) {
            setButtonStyle(Style.Hidden, "")
            binding.actionExtraText.setText(R.string.class_ongoing)
        } else if (status is BookingStatus.Finished) {
            // manageFinishedStatus false, or a status that cannot be marked, shows only the "over"
            // text with the button hidden; Done is handled the same way further down.
            if (manageFinishedStatus && status.canMarkAsDone()) {
                setButtonStyle(Style.Border, context.getString(R.string.mark_as_done))
                binding.actionExtraText.hide()
            } else {
                setButtonStyle(Style.Hidden, "")
                binding.actionExtraText.setText(R.string.class_over)
            }
        } else if (status is BookingStatus.Done) {
            if (manageFinishedStatus && status.canUnmark()) {
                setButtonStyle(Style.Filled, context.getString(R.string.class_unmark))
                binding.actionExtraText.hide()
            } else {
                setButtonStyle(Style.Hidden, "")
                binding.actionExtraText.setText(R.string.class_done)
            }
        } else if (status is BookingStatus.Booked) {
            // Booked status
            val text = if (status.canUnbook()) context.getString(R.string.class_unbook)
            else context.getString(R.string.class_remove_from_myclasses)

            setButtonStyle(Style.Filled, text)

            // Extra text prefers the room, prefixed by the short number label; with a blank room
            // it shows the interested count as participants for bookable events or as interested
            // people otherwise, and a count of 0 hides it.
            val room = event!!.getRoom()
            if (!room.isBlank()) {
                val `in` = context.getString(R.string.class_number_short) + " " + room
                binding.actionExtraText.text = `in`
            } else {
                val interestedCount = event!!.getInterestedCount()
                if (interestedCount > 0) {
                    if (event!!.isBookable()) {
                        // Event is bookable
                        // Show ocupation
                        binding.actionExtraText.text =
                            context.getString(R.string.eventdetail_participants, interestedCount)
                    } else {
                        // Event is not bookable
                        // Show how many interested in my calendar
                        binding.actionExtraText.text =
                            context.getString(R.string.class_people_interested, interestedCount)
                    }
                } else {
                    binding.actionExtraText.hide()
                }
            }
        } else if (status is BookingStatus.WaitingListPosition) {
            // waiting list
            if (status.canBook()) {
                setButtonStyle(Style.Border, context.getString(R.string.class_book))

                val interestedCount = event!!.getInterestedCount()
                if (interestedCount > 0) binding.actionExtraText.text = context.getString(
                    R.string.class_people_interested, interestedCount
                ) else binding.actionExtraText.hide()
            } else { // Waiting list is on: position number
                setButtonStyle(Style.Filled, context.getString(R.string.class_remove_from_waiting_list))
                // Tablets show the position and phones show the waiting count; if the chosen value
                // is null, the generic waiting-list text is used.
                val waitingPosition =
                    if (isTablet(context)) status.getPosition() else status.getWaitingCount()

                if (waitingPosition != null) {
                    if (isTablet(context)) {
                        binding.actionExtraText.text =
                            context.getString(R.string.class_waitinglist_position_supercustom, waitingPosition)
                    } else {
                        binding.actionExtraText.text =
                            context.getString(R.string.class_waiting_count, waitingPosition)
                    }
                } else {
                    binding.actionExtraText.setText(R.string.common_waiting_list)
                }
            }
        } else if (status is BookingStatus.Penalty || status is BookingStatus.Premium) {
            // penalty or premium status
            if (event!!.getUserStatus() == CalendarEvent.UserStatus.NotParticipant) {
                binding.actionExtraText.hide()
                setButtonStyle(Style.Locked, "")
            } else {
                setButtonStyle(Style.Hidden, "")
            }
            // For a NotParticipant the extra text was hidden above, so this text is set but only
            // visible for other user statuses.
            if (status is BookingStatus.Penalty) {
                binding.actionExtraText.setText(R.string.class_penalty)
            } else binding.actionExtraText.setText(R.string.class_premium)
        } else if (status is BookingStatus.Book) { // booking
            setButtonStyle(Style.Border, context.getString(R.string.class_book))
            binding.actionExtraText.hide()
        } else if (status is BookingStatus.CheckIn || status is BookingStatus.CheckInRequired) { // checkin
            setButtonStyle(Style.Border, context.getString(R.string.class_checkin))
            binding.actionExtraText.hide()
        } else if (status is BookingStatus.CheckInWaitingForPass) { // checkin
            // Hidden style hides the button, so the text passed here is set on the builder but not
            // seen; the same happens for CheckInNoTicket.
            setButtonStyle(Style.Hidden, context.getString(R.string.class_checkin_waiting_for_pass))
            binding.actionExtraText.hide()
        } else if (status is BookingStatus.CheckInNoTicket) { // checkin
            setButtonStyle(Style.Hidden, context.getString(R.string.class_checkin_no_ticket))
            binding.actionExtraText.hide()
        } else if (status is BookingStatus.ShowPass) { // show pass
            setButtonStyle(Style.Filled, context.getString(R.string.class_showPass))
            binding.actionExtraText.hide()
        } else if (status is BookingStatus.JoinNow) { // join Now
            // Join now is offered only when liveOpened is true; Constants.useFilledStyle picks
            // Filled over FilledAccent.
            if (liveOpened) {
                val style = if (!Constants.useFilledStyle)
                    Style.FilledAccent
                else
                    Style.Filled
                setButtonStyle(style, context.getString(R.string.class_join_now))
                binding.actionExtraText.hide()
            } else {
                setButtonStyle(Style.Hidden, "")
                binding.actionExtraText.hide()
            }
        } else { // Unknown status
            // No style is applied here, so the button keeps its previous style, shown and enabled
            // by the reset above.
            Log.d("CalendarEventActionView", "Unknown type $status")
        }
        // Runs last so it overrides any show() done by the branches.
        if (!showExtraInfo) binding.actionExtraText.isVisible = showExtraInfo
    }

    /**
     * Each visible style builds normal, pressed and disabled colours; disabled variants use alpha
     * 85 of 255, about one third opacity.
     */
    private fun setButtonStyle(style: Style, text: String) {
        val builder: SolnotorButton.Builder
        when (style) {
            Style.FilledAccent -> {
                val mainColor = theme.getAccentColor()
                val textIconColor = theme.getOnAccentColor()
                builder = SolnotorButton.builder()
                    .strokeColor(mainColor)
                    .strokePressedColor(mainColor).strokeDisabledColor(ColorUtils.setAlphaComponent(mainColor, 85))
                    .backgroundColor(mainColor)
                    .backgroundPressedColor(mainColor).backgroundDisabledColor(ColorUtils.setAlphaComponent(mainColor, 85))
                    .textColor(textIconColor)
                    .textPressedColor(textIconColor).textDisabledColor(ColorUtils.setAlphaComponent(textIconColor, 85))
                    .rounded(true)
                    .iconColor(mainColor)
                    .text(text)
            }

            Style.Filled -> {
                // In practice: on a primary background the button gets the on-primary colour with
                // primary-coloured text; in dark theme the accent colour with on-accent text;
                // otherwise mainColour with accent_colour text.
                val mainColor = if (onPrimaryColorBackground)
                    theme.getOnPrimaryColor()
                else if (isDarkTheme(context) && onPrimaryColorBackground)
                    theme.getOnAccentColor()
                else if (isDarkTheme(context))
                    theme.getAccentColor()
                else
                    mainColour

                val textIconColor = if (onPrimaryColorBackground)
                    theme.getPrimaryColor()
                else if (isDarkTheme(context) && onPrimaryColorBackground)
                    theme.getAccentColor()
                else if (isDarkTheme(context))
                    theme.getOnAccentColor()
                else
                    getColorCompat(context, R.color.accent_colour)

                builder = SolnotorButton.builder()
                    .strokeColor(mainColor)
                    .strokePressedColor(mainColor).strokeDisabledColor(ColorUtils.setAlphaComponent(mainColor, 85))
                    .backgroundColor(mainColor)
                    .backgroundPressedColor(mainColor).backgroundDisabledColor(ColorUtils.setAlphaComponent(mainColor, 85))
                    .textColor(textIconColor)
                    .textPressedColor(textIconColor).textDisabledColor(ColorUtils.setAlphaComponent(textIconColor, 85))
                    .rounded(true)
                    .iconColor(mainColor)
                    .text(text)
            }

            Style.Border -> {
                // Border draws stroke and text in focusedColor over the strokeColour background;
                // when pressed, the background fills with focusedColor and the text switches to
                // strokeAndTextColor.
                val strokeAndTextColor = if (onPrimaryColorBackground)
                    theme.getPrimaryColor()
                else if (isDarkTheme(context))
                    theme.getOnAccentColor()
                else
                    getColorCompat(context, R.color.accent_colour)

                val focusedColor = if (onPrimaryColorBackground)
                    theme.getOnPrimaryColor()
                else if (isDarkTheme(context))
                    theme.getAccentColor()
                else
                    mainColour
                builder = SolnotorButton.builder()
                    .strokeColor(focusedColor)
                    .strokePressedColor(focusedColor).strokeDisabledColor(ColorUtils.setAlphaComponent(focusedColor, 85))
                    .backgroundColor(strokeColour)
                    .backgroundPressedColor(focusedColor).backgroundDisabledColor(strokeColour)
                    .textColor(focusedColor)
                    .textPressedColor(strokeAndTextColor).textDisabledColor(ColorUtils.setAlphaComponent(focusedColor, 85))
                    .iconColor(focusedColor)
                    .rounded(true)
                    .text(text)
            }

            // Only the text is set, because the button is hidden.
            Style.Hidden -> {
                binding.actionButton.hide()
                builder = SolnotorButton.builder().text(text)
            }

            // Draws the lock icon on top through the button's compound drawable; the colours all
            // come from secondaryColour.
            Style.Locked -> {
                binding.actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_locked, 0, 0
                )
                builder = SolnotorButton.builder()
                    .strokeColor(secondaryColour)
                    .strokePressedColor(secondaryColour).strokeDisabledColor(ColorUtils.setAlphaComponent(secondaryColour, 85))
                    .backgroundColor(secondaryColour)
                    .backgroundPressedColor(secondaryColour).backgroundDisabledColor(ColorUtils.setAlphaComponent(secondaryColour, 85))
                    .iconColor(theme.getAccentColor())
                    .rounded(true)
                    .text(text)
            }
        }
        // Applies whichever builder the branch produced.
        binding.actionButton.setCustomizations(builder)
    }

    /**
     * Detaches the listener and both click handlers, so a recycled view does not report taps to an
     * old listener until setButtonClickListener is called again.
     */
    fun reset() {
        this.buttonClickListener = null
        binding.openButtonView.setOnClickListener(null)
        binding.actionButton.setOnClickListener(null)
    }

    fun updateButtonWidth() {
        // Width comes from the calendar_event_bt_width dimension; any running button animation is
        // reverted so the button shows at that width.
        val widthCustom = SolnotorButton.builder().width(dimenPx(R.dimen.calendar_event_bt_width))
        binding.actionButton.setCustomizations(widthCustom)
        if (binding.actionButton.isAnimating()) binding.actionButton.revertAnimation()
    }

    /**
     * Gives callers the action button instance, for example to pass it on or animate it.
     */
    fun getActionButton(): SolnotorButton {
        return binding.actionButton
    }

    /**
     * Update the view to fit the new event
     * @param status the status to apply to the action
     */
    @kotlin.jvm.JvmOverloads
    fun setEvent(
        event: CalendarEvent, userInFacility: Boolean = false, liveOpened: Boolean = false,
        manageFinishedStatus: Boolean = true,
        status: BookingStatus = event.getBookingStatus(userInFacility, liveOpened)
    ) {
        // The default status uses the same userInFacility and liveOpened values stored here,
        // matching what onActionClick will compute later.
        this.event = event
        this.userInFacility = userInFacility
        this.liveOpened = liveOpened

        if (status is BookingStatus.Follow) {
            binding.openContainer.show()
            binding.actionButtonContainer.hide()

            // Follow requires a non-null booking open date. The text joins the day pattern "EEE
            // dd" with the locale's 12 or 24 hour time format, e.g. "Mon 05 - 18:30" on a 24 hour
            // device.
            val openedAt = event.getBookingOpenDate()!!
            val openAt =
                DateFormatter.format(openedAt, "EEE dd") + " - " + DateFormat.getTimeFormat(context).format(openedAt)
            binding.openAtText.text = openAt

            // With extra info shown the bell drawable is used untinted; otherwise it is tinted
            // on-primary or mainColour to match the follow text colour.
            val checkDrawable = if (showExtraInfo)
                ContextCompat.getDrawable(
                    context, if (status.isFollowed()) R.drawable.ic_bell_new else R.drawable.ic_bell_outlined_new
                )
            else
                ViewUtils.getTintedDrawable(
                    context,
                    if (status.isFollowed()) R.drawable.ic_bell_new else R.drawable.ic_bell_outlined_new,
                    if (onPrimaryColorBackground) theme.getOnPrimaryColor() else mainColour
                )

            binding.openButtonView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                checkDrawable, null, null, null
            )
            binding.openButtonView.text = context.getString(
                if (status.isFollowed()) R.string.class_do_not_follow else R.string.class_follow
            )
            binding.openButtonView.setTextColor(if (onPrimaryColorBackground) theme.getOnPrimaryColor() else mainColour)

            binding.openAtTitleText.isVisible = showExtraInfo
            binding.openAtText.isVisible = showExtraInfo
        } else {
            updateActionButton(status, manageFinishedStatus)
        }
        // Width is applied again after every update, because setButtonStyle replaces the button
        // customisations.
        updateButtonWidth()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets width and stops any button animation when the view leaves the window.
        updateButtonWidth()
    }

    /**
     * Attaches the shared clickListener to both the follow and action buttons; reset undoes this.
     */
    fun setButtonClickListener(listener: ActionListener) {
        this.buttonClickListener = listener
        binding.openButtonView.setOnClickListener(clickListener)
        binding.actionButton.setOnClickListener(clickListener)
    }
}
