/*
 * Shows one class occurrence, identified by facility id, event id and partition date, and lets the
 * member book or leave it, join its meeting, or open its participants, room layout, pass and
 * rules. onCreate resolves the ids from a view URI, the intent extras or saved state, and then
 * calls loadFacility. loadFacility requests the subscription and facility profile and then calls
 * loadEvent, which hands a successful result to bindEvent. bindEvent stores the event in
 * calendarEvent and starts the staff, description, room layout, participant and meeting loads, and
 * their results refresh the screen through updateStatus and updateSpotsText. Booking and joining
 * first pass handlePermission, which can hand off to a bottom sheet whose result comes back
 * through a fragment result listener into onNextStepResult.
 */
package com.solnotor.mywellness.v2.features.classes.details

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.transition.Fade
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.MaterialDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.core.model.RoomLayout
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.participants.CalendarEventParticipantsActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventFennoTraActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.mywellness.v2.features.shared.FacilityBaseActivity
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.sdk.theme.widget.SolnotorButton
import app.binding.ActivityCalendarEventBinding
import app.player.PlayerManager
import app.player.AlarmPermissions
import app.ui.extensions.getMainColor
import app.ui.extensions.showErrorDialog
import app.util.format.ColorUtils
import app.delegates.ThemedAppBarListener
import android.text.style.ImageSpan
import calendarclass.actions.ClassActionHandler
import app.ui.util.ViewUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import extensions.show
import extensions.hide
import extensions.dimenPx
import utils.ActivityThemeUtils.getColorCompat
import utils.DateFormatter
import app.payments2.PaymentUtils
import resource.errorMessage
import app.calendar.reminders.ClassReminderScheduler
import com.solnotor.mywellness.v2.features.device.calendar.getCalendarPermissions
import app.calendar.reminders.applyCalendarEventStatus
import app.modules.openMeeting
import app.analytics.Analytics
import app.ui.extensions.ImageLoader
import com.squareup.picasso.Callback
import resource.ResultCallback
import resource.Resource
import resource.dataOrNull
import resource.requireData
import resource.httpException
import resource.observeResult
import viewmodel.CalendarEventViewModel
import config.Constants
import events.EventBus
import booking.BookingResult
import entities.FacilityStaff
import subscription.UserSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarEventActivity : FacilityBaseActivity(), PlayerManager.PlayerCallbacks {
    
    companion object {
        /**
         * Builds the launch intent that onCreate reads, so the extra keys here must match the ones
         * read there. A non-blank paymentId makes onCreate schedule a reminder and, unless it is a
         * trial id, pass it to booking.
         */
        fun createIntent(
            context: Context, facilityId: String, eventId: String, partitionDate: Int, image: String = "",
            forceFetch: Boolean = false, paymentId: String? = null,
        ): Intent {
            return Intent(context, CalendarEventActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId)
                .putExtra("partitionDate", partitionDate)
                .putExtra("image", image)
                .putExtra("forceFetch", forceFetch)
                .putExtra("paymentId", paymentId)
        }
        
        /**
         * Launches for an event that is already loaded, taking its ids and image and passing no
         * payment id.
         */
        fun createIntentForEvent(context: Context, event: CalendarEvent, forceFetch: Boolean = false): Intent {
            return createIntent(
                context,
                event.facilityId,
                event.eventId,
                event.partitionDate,
                event.imageUrl,
                forceFetch,
                null
            )
        }
    }
    
    private lateinit var binding: ActivityCalendarEventBinding
    private lateinit var colorAppBarLayout: ThemedAppBarListener
    private var playerManager: PlayerManager? = null
    /**
     * True while the header video plays; playVideoToggle and the expanded app bar style read it to
     * decide whether to pause.
     */
    private var isPlaying = false
    /**
     * Set when playback ends, so the next showVideo restarts from position 0 instead of resuming.
     */
    private var isVideoHidden = false
    /**
     * Holds 0 for muted or 1 for full volume and starts muted; toggleVideo reads it to pick the
     * opposite state, and new player sources receive it.
     */
    private var volume = 0f
    private var meeting: Meeting? = null
    /**
     * Filled from the user subscription load; together with meeting it feeds every
     * getBookingStatus call on this screen.
     */
    private var isSubscribed = false
    private var meetingMenuItem: MenuItem? = null
    private var rulesMenuItem: MenuItem? = null
    private var reverseActionMenuItem: MenuItem? = null
    /**
     * The last event passed to bindEvent. It stays null until the first successful load, so
     * readers either return early or assume bindEvent has already run.
     */
    private var calendarEvent: CalendarEvent? = null
    /**
     * Holds the staff record loaded in bindEvent; openRoomLayout passes its picture and name, or
     * empty strings if it has not loaded.
     */
    private var facility: FacilityStaff? = null
    private var participants: List<ClassParticipant>? = null
    private var roomLayout: RoomLayout? = null
    /**
     * Stays null until the profile load succeeds, and until then onDefaultActionClick books
     * without the permission check.
     */
    private var facilityProfile: FacilityPublicProfile? = null
    /**
     * Zero counts as missing: onCreate stops on it just as it does on an empty id.
     */
    private var partitionDate: Int = 0
    /**
     * Makes loadImage fetch a non-blank image only once per activity instance, although bindEvent
     * calls it on every rebind.
     */
    private var imageLoaded = false
    /**
     * Payment id from the launch intent, kept only when it does not start with "trial" in any
     * letter case, and passed to every bookEvent call.
     */
    private var pendingPaymentId: String? = null
    private val viewModel by lazy { ViewModelProvider(this).get(CalendarEventViewModel::class.java) }
    private var facilityId = ""
    private var eventId = ""
    /**
     * Handler of the last booking that asked for a retry; it receives the result of the calendar
     * permission request it triggered.
     */
    private var classActionHandler: ClassActionHandler? = null
    /**
     * False until the player first reports a pause; both video tap handlers ignore taps before
     * then.
     */
    private var hasStarted = false
    /**
     * Reloads with the ids resolved in onCreate rather than those of the bound event, and is
     * subscribed only between onStart and onStop.
     */
    private val refreshListener: (String) -> Unit = { loadEvent(facilityId, eventId, partitionDate) }
    
    /**
     * Callbacks from the action button, attached to it again on every updateStatus; each one maps
     * a button state to a screen flow.
     */
    private val actionListener = object : CalendarEventActionView.ActionListener {
        
        override fun onJoinClick(event: CalendarEvent, roundButton: SolnotorButton?) {
            joinMeeting(event, roundButton)
        }
        
        override fun onClosedStatusClick(event: CalendarEvent, roundButton: SolnotorButton?) {
            // Shows a flashbar for the current booking status, and the flashbar's action opens the
            // class rules screen.
            Flashbar.Builder(this@CalendarEventActivity).applyCalendarEventStatus(
                event.getBookingStatus(isSubscribed, meeting != null),
                object : Flashbar.Callback {
                    override fun onActionTapped(flashbar: Flashbar) {
                        openFennoTra()
                    }
                }
            )
        }
        
        override fun onShowPassClick(event: CalendarEvent, roundButton: SolnotorButton?) {
            startActivity(
                CalendarEventPassActivity.newIntent(
                    this@CalendarEventActivity,
                    event
                )
            )
        }
        
        // The event's action for the member: book, join or leave the waiting list, follow a class not open yet,
        // unbook once confirmed.
        override fun onDefaultActionClick(
            event: CalendarEvent,
            roundButton: SolnotorButton?,
            eventStatus: CalendarEvent.BookingStatus,
        ) {
            // If the alarm service cannot be obtained, the tap does nothing at all.
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (alarmManager != null) {
                val check = AlarmPermissions.check(alarmManager)
                // When the check reports no permission and supplies an intent, that intent opens
                // instead of booking, and the member has to tap again afterwards.
                if (!check.first && check.second != null) {
                    startActivity(check.second!!)
                } else {
                    roundButton?.showLoading()
                    val profile = facilityProfile
                    // The booking goes through checkPermission only when a profile is loaded and
                    // the scheduler says this status needs the check. The early return keeps
                    // bookEvent from also running directly.
                    if (profile != null && ClassReminderScheduler.needsPermissionCheck(eventStatus, profile)) {
                        viewModel.checkPermission(this@CalendarEventActivity, event)
                            .observeResult(this@CalendarEventActivity) { result ->
                                roundButton?.hideLoading()
                                val nextStepButtonLabel = getString(R.string.service_confirm_booking)
                                // The tag lets onNextStepResult resume booking if the member goes
                                // through the purchase bottom sheet.
                                handlePermission(result, nextStepButtonLabel, "alsalor_check_flow_book") {
                                    bookEvent()
                                }
                            }
                        return
                    }
                    bookEvent()
                }
            }
        }
        
        // A class with a room layout is booked from its layout, where the member picks a place.
        override fun onBookClick(
            event: CalendarEvent,
            roundButton: SolnotorButton?,
            eventStatus: CalendarEvent.BookingStatus,
        ) {
            if (event.hasRoomLayout) openRoomLayout() else onDefaultActionClick(event, roundButton, eventStatus)
        }
        
        override fun onUnbookClick(event: CalendarEvent, roundButton: SolnotorButton?, callback: (Boolean) -> Unit) {
            // The confirmation dialog reports the member's choice through callback.
            ClassReminderScheduler.showUnbookConfirmation(this@CalendarEventActivity, event, callback)
        }
    }
    
    /**
     * Logs one analytics event for bookable classes and another for interest-only ones, then opens
     * the room layout or the participants list. Both use request code 113, so onActivityResult
     * reloads the event when either returns RESULT_OK.
     */
    private fun onParticipantsClick() {
        val event = calendarEvent ?: return
        
        if (event.isBookable) {
            Analytics.getInstance().logEvent("classParticipants")
        } else {
            Analytics.getInstance().logEvent("classInterested")
        }
        
        if (event.hasRoomLayout) {
            openRoomLayout()
        } else {
            val intent = CalendarEventParticipantsActivity.newIntent(
                this, event.facilityId, event.eventId, event.partitionDate
            )
            this@CalendarEventActivity.startActivityForResult(intent, 113)
        }
    }
    
    private fun openRoomLayout() {
        // Does nothing before an event is bound.
        val event = calendarEvent ?: return
        val imageUrl = facility?.pictureUrl ?: ""
        val name = facility?.name ?: ""
        this.startActivityForResult(
            CalendarEventRoomLayoutActivity.createIntent(this, event, imageUrl, name),
            113
        )
    }
    
    /**
     * Registered only between onResume and onPause. It reloads the meeting when the broadcast's
     * partition date and event id match the bound event, so a meeting started elsewhere reaches
     * the action button.
     */
    private val eventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "VideoChatPreStart") {
                val partitionDate = intent.getIntExtra("partitionDate", 0)
                val eventId = intent.getStringExtra("") ?: ""
                if (eventId == calendarEvent?.eventId && partitionDate == calendarEvent?.partitionDate) {
                    loadMeeting()
                }
            }
        }
    }

    /**
     * Keeps the volume field, the player and the icon in step; later player sources take their
     * volume from the field.
     */
    private fun muteAudio() {
        volume = 0f
        playerManager?.setVolume(0f)
        binding.audioVideo.setImageResource(R.drawable.audio_off)
    }
    
    private fun unmuteAudio() {
        volume = 1f
        playerManager?.setVolume(1f)
        binding.audioVideo.setImageResource(R.drawable.audio_on)
    }
    
    /**
     * Logs the join and shows the button spinner. When the environment string resource equals
     * "devext", the meeting opens at once with isFree true; otherwise permission is checked first.
     */
    private fun joinMeeting(event: CalendarEvent, roundButton: SolnotorButton?) {
        Analytics.getInstance().logEvent("calendarEventJoinMeeting")
        roundButton?.showLoading()
        
        if (this@CalendarEventActivity.getString(R.string.environment) == "devext") {
            openMeeting(event, true)
        } else {
            viewModel.checkPermission(this@CalendarEventActivity, event).observeResult(this) { result ->
                roundButton?.hideLoading()
                val nextStepButtonLabel = getString(R.string.confirm_starting)
                // nextStep gets true when permission is granted and false when it is neither
                // granted nor purchasable; the purchase path resumes later in onNextStepResult.
                handlePermission(
                    permissionResult = result,
                    nextStepButtonLabel = nextStepButtonLabel,
                    requestTag = "alsalor_check_flow_join"
                ) { isFree ->
                    openMeeting(event, isFree)
                }
            }
        }
    }
    
    /**
     * Runs only for meeting-enabled events. A loaded meeting changes getBookingStatus, so
     * updateStatus runs again; an error leaves meeting as it was.
     */
    private fun loadMeeting() {
        if (calendarEvent?.isMeetingEnabled == true) {
            viewModel.getMeeting(this, calendarEvent!!.meetingId).observe(this, object : ResultCallback<Meeting>() {
                override fun onSuccess(data: Meeting) {
                    meeting = data
                    updateStatus()
                }
            })
        }
    }
    
    private fun loadEvent(
        facilityId: String,
        eventId: String,
        partitionDate: Int,
    ) {
        // Loading states are ignored, so the loading view shown by onCreate stays up. Errors go to
        // onDataError, and success reveals the content and binds the event.
        viewModel.getEvent(this, facilityId, eventId, partitionDate, true)
            .observe(this, object : ResultCallback<CalendarEvent>() {
                override fun onLoading() {}

                override fun onError(data: CalendarEvent?, message: String) {
                    onDataError()
                }

                override fun onSuccess(data: CalendarEvent) {
                    binding.container.show()
                    binding.loadingView.hide()
                    bindEvent(data)
                }
            })
    }
    
    private fun loadFacility(
        facilityId: String,
        eventId: String,
        partitionDate: Int,
    ) {
        // Success and error share one path: isSubscribed is true only when a subscription object
        // arrived and says so, so an error without data counts as not subscribed.
        viewModel.getUserSubscription(this, facilityId).observe(this, object : ResultCallback<UserSubscription>() {
            override fun onError(data: UserSubscription?, message: String) {
                isSubscribed = data != null && data.isSubscribed
                updateStatus()
            }

            override fun onSuccess(data: UserSubscription) {
                onError(data, "")
            }
        })
        // Only a success stores the profile; an error leaves it null.
        viewModel.getFacilityProfile(this, facilityId).observe(this, object : ResultCallback<FacilityPublicProfile>() {
            override fun onSuccess(data: FacilityPublicProfile) {
                facilityProfile = data
            }
        })

        // The default brand colours are applied only outside custom apps.
        if (!Constants.isCustomApp) {
            binding.eventAction.setBackgroundResource(R.color.main_colour)
            binding.eventActionExtra.setTextColor(getColorCompat(this, R.color.accent_colour))
            binding.eventActionParticipants.setTextColor(getColorCompat(this, R.color.accent_colour))
        }
        // Main colour at 50% alpha
        val secondaryTextColor = ColorUtils.withAlpha(getColorCompat(this, R.color.main_colour), "80")
        binding.eventDescriptionTitle.setTextColor(secondaryTextColor)
        binding.eventInstructionsTitle.setTextColor(secondaryTextColor)
        binding.eventActionButton.onPrimaryColorBackground = true
        binding.eventActionButton.showExtraInfo = false
        // Tapping the spots text opens the same participants or room layout flow as the
        // participants action.
        binding.eventActionExtra.setOnClickListener {
            onParticipantsClick()
        }

        // The event load starts after the subscription and profile requests, but any of them can
        // finish first. updateStatus therefore runs again whenever the subscription arrives, and
        // returns early if no event is bound yet.
        loadEvent(facilityId, eventId, partitionDate)
    }
    
    private fun openMeeting(
        event: CalendarEvent,
        isFree: Boolean,
    ) {
        // The duration is stored in minutes and converted to milliseconds; a 45-minute class
        // becomes 2,700,000 ms.
        openMeeting(
            event.meetingId,
            event.name,
            event.staffId,
            TimeUnit.MILLISECONDS.convert(event.duration.toLong(), TimeUnit.MINUTES),
            event.eventId,
            event.partitionDate,
            isFree
        )
    }
    
    /**
     * A blank URL always resets the image to the placeholder. A non-blank one loads at most once,
     * and both success and failure restart the enter transition that loadImageIfNeeded postponed.
     */
    private fun loadImage(image: String) {
        if (image.isBlank()) {
            ImageLoader.loadPlaceholder(binding.eventImage, R.drawable.place_holder_card_image)
        } else if (!imageLoaded) {
            imageLoaded = true
            ImageLoader.load(binding.eventImage, image, object : Callback {
                override fun onSuccess() = supportStartPostponedEnterTransition()
                override fun onError() = supportStartPostponedEnterTransition()
            })
        }
    }

    /**
     * Routes a permission result. Granted runs nextStep(true); purchasable shows the bottom sheet
     * with the purchase id, the remaining credit (0 if absent) and the button label; any other
     * success runs nextStep(false). On failure, an HTTP 403 shows the product dialog and any other
     * error shows a dialog, preferring the payment-specific message.
     */
    private fun handlePermission(
        permissionResult: Resource<PermissionInfo>,
        nextStepButtonLabel: String,
        requestTag: String,
        nextStep: (isLastPaymentPurchase: Boolean) -> Unit,
    ) {
        if (permissionResult.isSuccess) {
            if (permissionResult.dataOrNull()?.isAllowed == true) {
                nextStep.invoke(true)
            } else if (permissionResult.dataOrNull()?.canBePurchased() == true) {
                // requestTag travels in the result bundle back to onNextStepResult through the
                // listener registered in onCreate.
                AlsalorCheckBottomSheetDialogFragment.newInstance(
                    AlsalorCheckBottomSheetDialogFragment.BundleInfo(
                        permissionResult.requireData().purchaseId ?: "",
                        permissionResult.requireData().creditLeft ?: 0,
                        nextStepButtonLabel
                    ),
                    bundleOf("alsalor_check_result_flow" to requestTag)
                ).show(supportFragmentManager, "AlsalorCheckBottomSheetDialogFragment")
            } else {
                nextStep.invoke(false)
            }
        } else {
            val exception = permissionResult.httpException()
            // Only an HTTP 403 leads to the product dialog; a failure with no HTTP exception falls
            // through to the error dialog.
            if (exception != null && exception.code() == 403) {
                showProductPurchasable()
            } else {
                showErrorDialog(
                    PaymentUtils.getErrorMessage(
                        this,
                        permissionResult.errorMessage()
                    ) ?: permissionResult.errorMessage()
                )
            }
        }
    }
    
    /**
     * The default argument reads calendarEvent at call time, so calls from callbacks use whatever
     * event is bound then. If none is bound, nothing happens.
     */
    private fun bookEvent(event: CalendarEvent? = calendarEvent) {
        if (event == null) return
        viewModel.bookEvent(this@CalendarEventActivity, event, pendingPaymentId).observe(
            this,
            object : ClassActionHandler(this@CalendarEventActivity) {
                // the booking-opens reminder is set only for a followed class (AddReminder)
                override fun onBookedEvent(bookedEvent: CalendarEvent) {}

                override fun onFlashbarClosed() {
                    // Closing the result flashbar restarts the book flow for the same event, going
                    // through the room layout if the class has one.
                    actionListener.onBookClick(event, null, event.getBookingStatus(isSubscribed, meeting != null))
                }

                // Stores the handler before requesting calendar permissions with code 453, so
                // onRequestPermissionsResult can forward the answer to it.
                override fun retryAction(actionResult: ClassActionHandler) {
                    classActionHandler = actionResult
                    ActivityCompat.requestPermissions(this@CalendarEventActivity, getCalendarPermissions(), 453)
                }

                // The returned event is bound right away, and RESULT_OK tells the caller that the
                // booking changed.
                override fun onSuccess(data: BookingResult.Action) {
                    super.onSuccess(data)
                    bindEvent(data.calendarEvent)
                    this@CalendarEventActivity.setResult(Activity.RESULT_OK)
                }
            }
        )
    }
    
    /**
     * Requires a bound event; it builds the product dialog from the event's execution mode,
     * activity id and URL.
     */
    private fun showProductPurchasable() {
        ProductPurchasableDialogFragment.create(
            "filter_none",
            calendarEvent!!.let {
                ProductPurchasableDialogFragment.InfoBundle(
                    it.executionMode,
                    it.physicalActivityId,
                    EntityType.Class,
                    ClassReminderScheduler.buildEventUrl(this, it),
                    null
                )
            },
        ).show(supportFragmentManager, "ProductPurchasableDialogFragment")
    }
    
    /**
     * Toggles only the audio: volume 0 means muted, so the first tap after start unmutes.
     */
    private fun toggleVideo() {
        if (!hasStarted) return
        if (volume == 0f) {
            unmuteAudio()
        } else {
            muteAudio()
        }
    }
    
    /**
     * Pauses and shows the play button while playing; otherwise starts playback.
     */
    private fun playVideoToggle() {
        if (!hasStarted) return 
        if (isPlaying) {
            hideVideo()
        } else {
            showVideo()
        }
    }
    
    /**
     * Synchronized on the activity. Recomputes the booking status and updates the reverse menu
     * item, the action button and the status view. It returns early before any event is bound and
     * skips the menu item until onCreateOptionsMenu has run.
     */
    @Synchronized
    private fun updateStatus() {
        val calendarEvent = calendarEvent ?: return
        val eventStatus = calendarEvent.getBookingStatus(isSubscribed, meeting != null)
        reverseActionMenuItem?.let { menuItem ->
            when (eventStatus) {
                is CalendarEvent.BookingStatus.WaitingListPosition,
                is CalendarEvent.BookingStatus.Bookable,
                is CalendarEvent.BookingStatus.BookingClosed,
                is CalendarEvent.BookingStatus.TooManyParticipants,
                is CalendarEvent.BookingStatus.Booked,
                    -> {
                    // The reverse item offers unbooking to a participant or leaving the list to a
                    // waiting member, and is hidden for everyone else. For statuses outside these
                    // five, its visibility stays as it was.
                    val isShown = when (this.calendarEvent!!.userStatus) {
                        CalendarEvent.UserStatus.Participant -> {
                            menuItem.setTitle(R.string.class_unbook)
                            true
                        }
                        
                        CalendarEvent.UserStatus.WaitingList -> {
                            menuItem.setTitle(R.string.class_remove_from_waiting_list)
                            true
                        }
                        
                        else -> {
                            menuItem.title = ""
                            false
                        }
                    }
                    menuItem.isVisible = isShown
                }
                
                else -> {
                    // No op
                }
            }
        }

        binding.eventAction.show()
        binding.eventActionButton.setEvent(this.calendarEvent!!, isSubscribed, meeting != null, true, eventStatus)
        binding.eventActionButton.setButtonClickListener(actionListener)

        // The status view is hidden first and shown only for bookable classes where the check-in
        // status is not None, or where the member is a participant or on the waiting list.
        binding.eventStatus.hide()
        if (this.calendarEvent!!.isBookable) {
            when (this.calendarEvent!!.checkInStatus) {
                CalendarEvent.CheckInStatus.None -> {
                    if (
                        this.calendarEvent!!.userStatus == CalendarEvent.UserStatus.Participant ||
                        this.calendarEvent!!.userStatus == CalendarEvent.UserStatus.WaitingList
                    ){
                        binding.eventStatus.show()
                    }
                }
                else -> {
                    binding.eventStatus.show()
                }
            }
            binding.eventStatus.updateStatus(this.calendarEvent!!, eventStatus)
        }
    }
    
    /**
     * Synchronized on the activity and called when room layout or participants arrive. It builds
     * the spots line and the participants or booking-opens line, and assumes an event is bound,
     * which holds because both loads start in bindEvent.
     */
    @Synchronized
    private fun updateSpotsText() {
        val tintColor = this.getMainColor()
        val iconSize = resources.getDimensionPixelSize(R.dimen.icon_size_24dp)
        val iconPadding = resources.getDimensionPixelSize(R.dimen.icon_size_24dp)
        val eventStatus = calendarEvent!!.getBookingStatus(isSubscribed, meeting != null)
        var spotsLeftText = ""
        if (calendarEvent?.isBookable == true) {
            if (eventStatus is CalendarEvent.BookingStatus.Booked) {
                if (calendarEvent!!.availablePlaces > 0) {
                    spotsLeftText = this.getString(R.string.class_spots_left, calendarEvent!!.availablePlaces)
                } else {
                    // With no free places but a waiting list, an empty list still shows the
                    // spots-left text with the available place count.
                    if (calendarEvent!!.hasWaitingList) {
                        val waitingListCount = calendarEvent!!.waitingListCount ?: 0
                        spotsLeftText = if (waitingListCount == 0) {
                            this.getString(R.string.class_spots_left, calendarEvent!!.availablePlaces)
                        } else {
                            this.getString(R.string.class_waiting_count, waitingListCount.toString())
                        }
                    } else {
                        spotsLeftText = this.getString(R.string.class_to_much_participants)
                    }
                }
            } else if (eventStatus is CalendarEvent.BookingStatus.WaitingListPosition) {
                spotsLeftText = this.getString(R.string.class_waiting_count, eventStatus.waitingCount.toString())
            } else {
                // Free seats are maxParticipants minus participantsCount, floored at zero: 20 and
                // 23 give 0 rather than -3. A missing maximum counts as 0.
                val leftSeats = (calendarEvent!!.maxParticipants ?: 0) - calendarEvent!!.participantsCount
                spotsLeftText = this.getString(R.string.class_spots_left, if (leftSeats < 0) 0 else leftSeats)
            }

            // A participant always sees the booked message instead of any count.
            if (calendarEvent!!.userStatus == CalendarEvent.UserStatus.Participant) {
                spotsLeftText = this.getString(R.string.common_book_successfully)
            }
        }
        
        // A blank text leaves whatever text was there before.
        if (spotsLeftText.isNotBlank()) {
            // The trailing space is the character the arrow icon replaces, so the icon follows the
            // text.
            val eventBookingStatusMessage = SpannableStringBuilder("$spotsLeftText ")
            val spotsLeftImage = ViewUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_down, tintColor)
            spotsLeftImage.setBounds(0, 0, iconSize, iconPadding)
            eventBookingStatusMessage.setSpan(
                ImageSpan(spotsLeftImage),
                eventBookingStatusMessage.length - 1,
                eventBookingStatusMessage.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.eventActionExtra.text = eventBookingStatusMessage
        }
        
        // For a Follow status the second line shows when booking opens, a short weekday and day
        // plus a time such as "Tue 05 - 18:00" depending on locale. Without an open date, the line
        // is left unchanged.
        if (eventStatus is CalendarEvent.BookingStatus.Follow) {
            val openDate = calendarEvent!!.bookingOpenDate
            if (openDate != null) {
                binding.eventActionParticipants.text =
                    getString(
                        R.string.class_opens_short,
                        DateFormatter.format(openDate, "EEE dd") + " - " + DateFormat.getTimeFormat(this).format(openDate)
                    )
            }
        } else {
            // With no participants the line is empty. Bookable classes count participants; other
            // classes count people interested.
            val participantsNumber = participants?.size ?: 0
            val message: String = if (participantsNumber == 0) ""
            else if (calendarEvent!!.isBookable) this.getString(
                R.string.eventdetail_participants,
                participantsNumber
            ) else this.getString(R.string.class_people_interested, participantsNumber)

            val participantMessage: CharSequence = if (message.isNotBlank()) {
                // The first of the two leading spaces becomes the people icon, which leaves a gap
                // before the text.
                val eventParticipantsMessage = SpannableStringBuilder("  $message  ")
                val participantsImage = ViewUtils.getTintedDrawable(this, R.drawable.ic_people, tintColor)
                participantsImage.setBounds(0, 0, iconSize, iconPadding)
                eventParticipantsMessage.setSpan(
                    ImageSpan(participantsImage),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                eventParticipantsMessage
            } else ""
            binding.eventActionParticipants.text = participantMessage
        }
    }
    
    // Player callbacks
    override fun onPlaybackPaused() {
        // The first pause the player reports marks it as started and immediately starts playback
        // through playVideoToggle; later pauses change nothing.
        if (!hasStarted) {
            hasStarted = true
            playVideoToggle()
        }
    }
    
    /**
     * Ending during playback marks the video to restart from 0 and brings back the play button.
     */
    override fun onPlaybackEnded() {
        if (isPlaying) {
            isVideoHidden = true
            isPlaying = false
            binding.playVideo.show()
        }
    }
    
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 113 and 122 with RESULT_OK mean a child screen changed the booking. The change is
        // passed on to this screen's caller, and the event reloads.
        if ((requestCode == 113 ||
            requestCode == 122) &&
            resultCode == Activity.RESULT_OK
        ) {
            setResult(Activity.RESULT_OK)
            calendarEvent?.let {
                loadEvent(it.facilityId, it.eventId, it.partitionDate)
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This 500 ms fade is the enter transition that loadImageIfNeeded may postpone until the
        // header image is ready.
        val transition = Fade()
        transition.duration = 500
        window.enterTransition = transition
        
        binding = ActivityCalendarEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupToolbar(binding.toolbar, true)
        supportActionBar?.title = ""

        binding.collapsingToolbar.title = ""
        // Expanding the app bar pauses a playing video. The meeting icon takes the main colour
        // when expanded, and white or black by background when collapsed.
        colorAppBarLayout = object : ThemedAppBarListener(this, toolbar = binding.toolbar) {
            override fun applyExpandedStyle() {
                super.applyExpandedStyle()
                if (isPlaying) hideVideo()
                meetingMenuItem?.let { ViewUtils.tintMenuItemIcon(it, this@CalendarEventActivity.getMainColor()) }
            }

            override fun applyCollapsedStyle() {
                super.applyCollapsedStyle()
                meetingMenuItem?.let { ViewUtils.tintMenuItemIcon(it, if (hasDarkBackground()) Color.WHITE else Color.BLACK) }
            }
        }
        binding.appBar.addOnOffsetChangedListener(colorAppBarLayout)

        playerManager = PlayerManager(this, binding.playerVideoView, null, this)
        // On a fresh start the ids come from a view URI or from the extras; after recreation they
        // come from saved state. The image and its postponed transition are handled only on the
        // extras path.
        if (savedInstanceState == null) {
            if (intent.action == Intent.ACTION_VIEW) {
                val data = ClassReminderScheduler.parseClassUri(intent.data ?: Uri.EMPTY)
                // A URI that cannot be parsed leaves the ids empty, and the check below then turns
                // that into onDataError.
                if (data != null) {
                    facilityId = data.first
                    eventId = data.second
                    partitionDate = data.third
                }
            } else {
                val extras = intent.extras
                if (extras != null) {
                    facilityId = extras.getString("facilityId", "")
                    eventId = extras.getString("eventId", "")
                    partitionDate = extras.getInt("partitionDate", 0)
                    val image = extras.getString("image", "")
                    extras.getBoolean("forceFetch")
                    loadImageIfNeeded(image)
                }
            }
        } else {
            // Saved state holds ids only if an event had been bound, so a screen recreated before
            // its first load ends in onDataError.
            facilityId = savedInstanceState.getString("facilityId", "")
            eventId = savedInstanceState.getString("eventId", "")
            partitionDate = savedInstanceState.getInt("partitionDate", 0)
        }
        // A missing id or a zero partition date stops setup here, before the content or any load
        // starts.
        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0 ) {
            onDataError()
            return
        }
        binding.container.hide()
        binding.loadingView.show()
        loadFacility(facilityId, eventId, partitionDate)

        // The payment id is read from the intent even after recreation. A trial id still schedules
        // the reminder but is not passed to booking.
        val paymentId = intent.getStringExtra("paymentId")
        if (!paymentId.isNullOrBlank()) {
            if (!paymentId.startsWith("trial", true)) {
                pendingPaymentId = paymentId
            }
            viewModel
                .getEvent(this, facilityId, eventId, partitionDate)
                .observe(this, object : ResultCallback<CalendarEvent>() {
                    override fun onSuccess(data: CalendarEvent) {
                        // Scheduling runs on the IO dispatcher inside the activity's lifecycle
                        // scope.
                        lifecycleScope.launch(Dispatchers.IO) {
                            ClassReminderScheduler.scheduleReminder(this@CalendarEventActivity, data)
                        }
                    }
                })
        }

        // Receives the bottom sheet's next-step result; with this activity as owner, the result is
        // delivered only while the activity is at least started.
        supportFragmentManager.setFragmentResultListener(
            "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step",
            this
        ) { _, bundle -> onNextStepResult(bundle) }
    }
    
    /**
     * Postpones the enter transition only when an image will load, because only loadImage's
     * callbacks restart it.
     */
    private fun loadImageIfNeeded(image: String) {
        if (image.isNotBlank()) {
            supportPostponeEnterTransition()
            loadImage(image)
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.activity_calendar_event, menu)
        // After logging, the click listener returns false, so the tap continues on to
        // onOptionsItemSelected.
        meetingMenuItem = menu.findItem(R.id.action_calendar_event)?.apply {
            ViewUtils.tintMenuItemIcon(this, this@CalendarEventActivity.getMainColor())
            setOnMenuItemClickListener {
                Analytics.getInstance().logEvent("classDetailMore")
                false
            }
        }
        rulesMenuItem = menu.findItem(R.id.action_rules)
        // Kept so that updateStatus can retitle it and show or hide it.
        reverseActionMenuItem = menu.findItem(R.id.action_calendar_event_reverse_action)
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onDestroy() {
        // Releases the player before the activity is torn down.
        playerManager?.releasePlayer()
        super.onDestroy()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Mirrors updateStatus: for the same five statuses a participant is unbooked and a
            // waiting member is removed from the list. Otherwise the tap does nothing but is still
            // reported as handled.
            R.id.action_calendar_event_reverse_action -> {
                val anActivity = this@CalendarEventActivity
                // On success the handler rebinds the returned event and reports RESULT_OK to the
                // caller; its other hooks do nothing.
                val anHandler = object : ClassActionHandler(anActivity) {
                    override fun onBookedEvent(bookedEvent: CalendarEvent) {}

                    override fun onFlashbarClosed() {}

                    override fun retryAction(actionResult: ClassActionHandler) {}

                    override fun onSuccess(data: BookingResult.Action) {
                        super.onSuccess(data)
                        anActivity.bindEvent(data.calendarEvent)
                        anActivity.setResult(Activity.RESULT_OK)
                    }
                }
                // Assumes an event is bound.
                val status = calendarEvent!!.getBookingStatus(isSubscribed, meeting != null)
                when (status) {
                    is CalendarEvent.BookingStatus.WaitingListPosition,
                    is CalendarEvent.BookingStatus.Bookable,
                    is CalendarEvent.BookingStatus.BookingClosed,
                    is CalendarEvent.BookingStatus.TooManyParticipants,
                    is CalendarEvent.BookingStatus.Booked,
                    -> {
                        when (calendarEvent!!.userStatus) {
                            CalendarEvent.UserStatus.Participant -> {
                                viewModel.unbook(this, calendarEvent!!).observe(this, anHandler)
                            }
                            
                            CalendarEvent.UserStatus.WaitingList -> {
                                viewModel.leaveWaitingList(this, calendarEvent!!).observe(this, anHandler)
                            }

                            else -> {}
                        }
                    }
                    
                    else -> {
                        // No op
                    }
                }
            }
            
            R.id.action_rules -> openFennoTra()
            else -> return super.onOptionsItemSelected(item)
        }
        
        // Every handled item, including a reverse action that did nothing, consumes the tap.
        return true
    }
    
    private fun openFennoTra() {
        Analytics.getInstance().logEvent("classRules")
        startActivity(CalendarEventFennoTraActivity.createIntent(this))
    }
    
    override fun onPause() {
        // Pauses the video and player and stops listening for meeting broadcasts while in the
        // background; onResume undoes both.
        hideVideo()
        playerManager?.pausePlayer()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver)
        super.onPause()
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the handler stored by retryAction; with none stored, only the
        // superclass sees it.
        classActionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    
    override fun onResume() {
        super.onResume()
        playerManager?.resumePlayer()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            eventReceiver, IntentFilter("VideoChatPreStart")
        )
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the ids of a bound event are saved, so the recreate path in onCreate can reload it.
        if (calendarEvent != null) {
            outState.putString("facilityId", calendarEvent!!.facilityId)
            outState.putString("eventId", calendarEvent!!.eventId)
            outState.putInt("partitionDate", calendarEvent!!.partitionDate)
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Refresh requests on the bus reload the event only while the activity is started.
        EventBus.subscribe("ActionEventRefresh", refreshListener)
    }
    
    override fun onStop() {
        super.onStop()
        EventBus.unsubscribe("ActionEventRefresh", refreshListener)
    }
    
    /**
     * Leaves isVideoHidden untouched, so a later showVideo resumes from the paused position.
     */
    private fun hideVideo() {
        isPlaying = false
        playerManager?.pause()
        binding.playVideo.show()
    }
    
    /**
     * Fades the header image out the first time, then asks the player for position 0 if playback
     * had ended, and passes null otherwise.
     */
    private fun showVideo() {
        isPlaying = true
        if (binding.eventImage.alpha != 0f) {
            binding.eventImage.animate().alpha(0f).setDuration(500L).start()
        }
        playerManager?.playAt(if (isVideoHidden) 0L else null)
        isVideoHidden = false
        binding.playVideo.hide()
    }
    
    /**
     * Called for each loaded or changed event. It stores the event and clears this class's
     * reminder notification plus several fixed notification ids. It then refreshes status and
     * static texts and starts the staff, description, room layout, participant and meeting loads,
     * each of which updates the screen when it returns.
     */
    private fun bindEvent(calendarEvent: CalendarEvent) {
        this.calendarEvent = calendarEvent
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(ClassReminderScheduler.getRequestCode(calendarEvent))
        manager.cancel(668)
        manager.cancel(668)
        manager.cancel(672)
        updateStatus()
        supportActionBar?.title = calendarEvent.name
        binding.eventName.text = calendarEvent.name
        binding.eventStaffName.let { staffName ->
            if (!calendarEvent.isVirtual) {
                staffName.text = getString(R.string.eventdetail_with, calendarEvent.staffName)
            } else {
                // The last of the two trailing spaces becomes the info icon. Together with the
                // click listener, this makes the label open the virtual class explanation.
                val text = getString(R.string.virtual_class) + "  "
                val spannableString = SpannableString(text)
                val infoIcon = ViewUtils.getTintedDrawable(this, R.drawable.ic_info_small, Constants.contrastColor)
                infoIcon.setBounds(
                    0,
                    0,
                    staffName.dimenPx(R.dimen.icon_size_24dp),
                    staffName.dimenPx(R.dimen.icon_size_24dp)
                )
                spannableString.setSpan(
                    ImageSpan(infoIcon),
                    text.length - 1,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                staffName.text = spannableString
                staffName.setOnClickListener { showVirtualClassInfo(this) }
            }
        }
        binding.eventFacilityRoom.text = "${calendarEvent.facility?.name ?: ""}" + calendarEvent.room
        binding.eventLiveStreaming.let { liveStreaming ->
            if (calendarEvent.isLiveStreaming) {
                binding.eventFacilityRoom.hide()
                liveStreaming.root.show()
            } else {
                binding.eventFacilityRoom.show()
                liveStreaming.root.hide()
            }
        }

        val startDate = calendarEvent.startDate
        val endDate = calendarEvent.endDate
        // The full weekday plus a locale-best month and day, all upper-cased; an English locale
        // gives something like "MONDAY, MAR 04".
        binding.eventDate.text = ("${DateFormatter.format(startDate, "EEEE")}, " +
                DateFormatter.format(startDate, DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd")))
            .uppercase(Locale.getDefault())

        // Times follow the device's 12- or 24-hour setting, for example "18:00 • 19:00".
        val dateFormat = DateFormat.getTimeFormat(this)
        binding.eventStartEndHour.text = "${dateFormat.format(startDate)} • " +
                "${dateFormat.format(endDate)}"
        // The instructions, their title and their divider show or hide together.
        if (calendarEvent.instructions.isNotBlank()) {
            binding.eventInstructions.text = calendarEvent.instructions
            binding.eventInstructions.show()
            binding.eventInstructionsTitle.show()
            binding.eventInstructionsDivider.show()
        } else {
            binding.eventInstructions.hide()
            binding.eventInstructionsTitle.hide()
            binding.eventInstructionsDivider.hide()
        }
        loadImage(calendarEvent.imageUrl)
        // Virtual classes show a fixed icon and skip the staff load, so facility keeps its
        // previous value and openRoomLayout may pass empty strings.
        if (calendarEvent.isVirtual) {
            binding.eventStaffImage.setImageResource(R.drawable.ic_virtual)
        } else {
            viewModel.getStaff(this, calendarEvent.staffId).observe(this, object : ResultCallback<FacilityStaff>() {
                override fun onSuccess(data: FacilityStaff) {
                    facility = data
                    val logoPath = data.pictureUrl
                    if (logoPath.isNotBlank()) ImageLoader.load(
                        binding.eventStaffImage, logoPath
                    )
                }
            })
        }
        if (calendarEvent.isDifferentTimezone) {
            binding.eventTimezoneInfo.show()
        } else {
            binding.eventTimezoneInfo.hide()
        }

        val descriptionResource = viewModel.getClassDescription(this, calendarEvent.physicalActivityId)
        // Only a successful description result updates this section. The video is set up only when
        // the result carries a non-blank URL, using the current volume and no repeat.
        descriptionResource.observe(this) {
            if (it?.status == Status.SUCCESS) {
                val descriptionText = it?.data?.description.orEmpty()
                if (descriptionText.isNotBlank()) {
                    binding.eventDescription.text = descriptionText
                    binding.eventDescriptionTitle.show()
                    binding.eventDescription.show()
                } else {
                    binding.eventDescriptionTitle.hide()
                    binding.eventDescription.hide()
                }
                val videoUrl = it?.data?.videoUrl?.replace("", "") ?: ""
                if (videoUrl.isNotBlank()) {
                    playerManager!!.setSource(
                        videoUrl,
                        autoRepeatMode = false,
                        volume = volume
                    )
                    playerManager!!.resumePlayer()
                    // The play layout and audio button get their listeners only once a video
                    // source exists.
                    binding.playVideoLayout.show()
                    binding.playVideoLayout.setOnClickListener { playVideoToggle() }
                    binding.audioVideo.setOnClickListener { toggleVideo() }
                }
            }
        }

        viewModel.getRoomLayout(
            this,
            calendarEvent.eventId,
            calendarEvent.partitionDate
        ).observe(this) {
            // Each successful room layout or participants result recalculates the spots text.
            if (it?.status == Status.SUCCESS) {
                roomLayout = it?.data
                updateSpotsText()
            }
        }

        viewModel.getParticipants(
            this,
            calendarEvent.eventId,
            calendarEvent.partitionDate
        ).observe(this) {

            if (it?.status == Status.SUCCESS) {
                // A success with no data counts as zero participants.
                participants = it?.data ?: emptyList()
                updateSpotsText()
            }
        }

        // The meeting loads last, and its result calls updateStatus again.
        loadMeeting()
    }
    
    /**
     * A plain dialog with the virtual class explanation and an OK button.
     */
    private fun showVirtualClassInfo(activity: CalendarEventActivity) {
        val dialog = MaterialDialog(activity)
        dialog.message(R.string.virtual_class_info)
        dialog.positiveButton(R.string.common_ok)
        dialog.show()
    }
    
    /**
     * Resumes the flow named by the tag that handlePermission put into the bottom sheet's bundle.
     * Joining opens the meeting with isFree false, and booking calls bookEvent; a missing or
     * unknown tag is ignored.
     */
    private fun onNextStepResult(bundle: Bundle) {
        (bundle.getString("alsalor_check_result_flow")
            ?: return).also {
            when (it) {
                "alsalor_check_flow_join" -> {
                    openMeeting(calendarEvent!!, false)
                }

                "alsalor_check_flow_book" -> {
                    bookEvent()
                }
            }
        }
    }
}
