/*
 * Shows one calendar class with its booking state, action button and a grid of participants, for
 * the facility id, event id and partition date put into the intent by newIntent. onCreate sets up
 * the grid and checks the extras. loadFacility then observes the facility profile and the event.
 * showEvent picks a layout from the event's booking status and, for most statuses, loads
 * participants, which again refreshes the status texts, the action button and the meeting state.
 * Button taps reach actionListener, which may check alarm and purchase permissions before
 * onFlashbarClosed books the class and redraws it from the returned event.
 */
package com.solnotor.mywellness.v2.features.classes.details.participants

import app.account.AccountHelper
import calendarclass.actions.ClassActionHandler
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import app.player.AlarmPermissions
import app.analytics.Analytics
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.home.BaseActivity
import app.modules.openMeeting
import booking.BookingResult
import resource.ResultCallback
import app.calendar.reminders.ClassReminderScheduler
import app.calendar.reminders.applyCalendarEventStatus
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.sdk.theme.widget.SolnotorButton
import utils.ActivityThemeUtils
import app.binding.ActivityCalendarEventPartecipantsBinding
import decoration.GridSpacingItemDecoration
import app.payments2.PaymentUtils
import utils.DateFormatter
import utils.ActivityThemeUtils.getColorCompat
import extensions.hide
import extensions.show
import app.ui.util.ViewUtils
import calendar.items.ParticipantItem
import resource.observeResult
import resource.requireData
import resource.errorMessage
import resource.Resource
import android.text.style.ImageSpan
import app.ui.extensions.showErrorDialog
import com.solnotor.mywellness.v2.features.device.calendar.getCalendarPermissions
import viewmodel.CalendarEventViewModel
import java.util.concurrent.TimeUnit

class CalendarEventParticipantsActivity : BaseActivity() {
    private lateinit var binding: ActivityCalendarEventPartecipantsBinding
    /**
     * Created with the activity so onCreate can attach it to the grid; each participants load
     * replaces its whole list through setNewList.
     */
    private val adapter = FastItemAdapter<ParticipantItem>()
    /**
     * Assigned only in loadFacility, which runs only when all three extras are valid, so code that
     * uses it must not be reached before that call.
     */
    private lateinit var viewModel: CalendarEventViewModel
    /**
     * Stays null until the first participants load succeeds; updateStatus counts null as zero
     * participants.
     */
    private var participants: List<ClassParticipant>? = null
    /**
     * Set when the profile request succeeds, which may come before or after the event arrives;
     * onDefaultActionClick skips the reminder and permission check while it is still null.
     */
    private var facility: FacilityPublicProfile? = null
    /**
     * Written only by showEvent; updateStatus, setLiveOpened and onFlashbarClosed return early
     * while it is null, but openProductPurchasable and observeMeeting dereference it.
     */
    private var event: CalendarEvent? = null
    /**
     * Keeps the handler passed to the last retryAction so the later permission result can be sent
     * back to it.
     */
    private var actionHandler: ClassActionHandler? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarEventPartecipantsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        // The column count here and the span count given to GridSpacingItemDecoration below are
        // both 3 and must stay equal, or the spacing will not line up with the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        with(binding.recyclerView) {
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    resources.getDimensionPixelOffset(R.dimen.element_spacing_8dp),
                    true
                )
            )
            adapter = this@CalendarEventParticipantsActivity.adapter
            setHasFixedSize(true)
        }
        // Only phones recolor the header and texts with the main and accent colours; tablets keep
        // the layout's own colours.
        if (!ActivityThemeUtils.isTablet(this)) {
            binding.eventRoot.setBackgroundResource(R.color.main_colour)
            binding.eventAction.setBackgroundResource(R.color.main_colour)
            val color = getColorCompat(this, R.color.accent_colour)
            binding.notOpenTitle.setTextColor(color)
            binding.notOpenMessage.setTextColor(color)
            binding.participantEmpty.setTextColor(color)
            binding.missedBookingSlot.setTextColor(color)
            binding.eventActionExtra.setTextColor(color)
            binding.eventParticipants.setTextColor(color)
        }
        binding.eventActionButton.onPrimaryColorBackground = true
        binding.eventActionButton.showExtraInfo = false

        // get facilityId from intent
        val facilityId = intent.extras?.getString("facilityId", "") ?: ""
        // Missing extras read as an empty string or 0, and any of them makes setup stop here after
        // hiding the loader, so nothing loads and the fragment result listener below is never
        // registered.
        val eventId = intent.extras?.getString("eventId", "") ?: ""
        val partitionDate = intent.getIntExtra("partitionDate", 0)
        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
            hideLoading()
            return
        }
        loadFacility(facilityId, eventId, partitionDate)

        // The bottom sheet's next-step result ignores its bundle and restarts booking through
        // onFlashbarClosed, whatever flow opened the sheet.
        supportFragmentManager.setFragmentResultListener(
            "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step",
            this
        ) { _, _ ->
            onNextStepRequested()
        }
    }

    private fun onNextStepRequested() {
        onFlashbarClosed()
    }

    /**
     * Duration is stored in minutes and passed in milliseconds, e.g. 45 minutes becomes 2,700,000
     * ms.
     */
    private fun launchMeeting(event: CalendarEvent, isFree: Boolean) {
        this.openMeeting(
            event.meetingId,
            event.name,
            event.staffId,
            TimeUnit.MILLISECONDS.convert(
                event.duration.toLong(),
                TimeUnit.MINUTES
            ),
            event.eventId,
            event.partitionDate,
            isFree
        )
    }

    /**
     * Hides every content section behind the loader, then starts the facility and event requests
     * at the same time; only the event result drives the screen, while the facility result is just
     * stored.
     */
    private fun loadFacility(facilityId: String, calendarEventId: String, partitionDate: Int) {
        // show loading
        with(binding) {
            loadingView.show()
            eventAction.hide()
            bookingLayout.hide()
            notOpenLayout.hide()
        }

        // ViewModelProvider keyed to this activity hands back the same view model after a
        // configuration change, so its requests are not duplicated.
        viewModel = ViewModelProvider(this)[CalendarEventViewModel::class.java]
        viewModel.getFacilityProfile(this, facilityId).observe(this, object : ResultCallback<FacilityPublicProfile>() {
            override fun onSuccess(data: FacilityPublicProfile) {
                facility = data
            }
        })
        viewModel.getEvent(
            context = this,
            facilityId = facilityId,
            eventId = calendarEventId,
            partitionDate = partitionDate
        ).observe(this, object : ResultCallback<CalendarEvent>() {
            override fun onSuccess(data: CalendarEvent) = showEvent(data)

            // On failure only the loader is hidden, so all content sections stay hidden.
            override fun onError(data: CalendarEvent?, message: String) =
                hideLoading()
        })
    }

    private fun loadParticipants(eventId: String, partitionDate: Int) {
        viewModel.getParticipants(
            context = this,
            eventId = eventId,
            partitionDate = partitionDate
        ).observe(this, object : ResultCallback<List<ClassParticipant>>() {
            override fun onSuccess(data: List<ClassParticipant>) {
                participants = data
                binding.bookingLayout.show()
                binding.loadingView.hide()
                // The event was stored by showEvent before this request started, so the status is
                // recomputed now that the real participant count is known.
                updateStatus(event!!.getBookingStatus(false, false))
                setLiveOpened()
                if (!participants.isNullOrEmpty()) {
                    // The user's email goes to ParticipantItem.createList, with an empty string
                    // when the account has none.
                    val account = AccountHelper.getAccount(this@CalendarEventParticipantsActivity)
                    val myEmail = AccountHelper.getEmail(this@CalendarEventParticipantsActivity, account)
                    adapter.setNewList(ParticipantItem.createList(participants!!, myEmail ?: ""))
                    binding.participantEmpty.hide()
                    binding.recyclerView.show()
                } else {
                    binding.participantEmpty.show()
                    binding.recyclerView.hide()
                }
                // Runs after setLiveOpened() has reset the button to not live, so a successful
                // meeting lookup can switch it back to live.
                observeMeeting()
            }
        })
    }

    /**
     * Stores the event and draws the status and button at once, counting participants from the
     * current list (zero on first load). All sections are then hidden and one is shown by status.
     * Follow and Premium show the not-open message and never load participants. BookingClosed also
     * shows the missed-slot note. Every other status loads participants, whose callback hides the
     * loader.
     */
    private fun showEvent(event: CalendarEvent?) {
        this.event = event
        val bookingStatus = event!!.getBookingStatus(false, false)
        updateStatus(bookingStatus)
        setLiveOpened()
        binding.apply {
            bookingLayout.hide()
            notOpenLayout.hide()
            missedBookingSlot.hide()
        }
        when (bookingStatus) {
            // booking not open yet
            is CalendarEvent.BookingStatus.Follow -> {
                binding.notOpenLayout.show()
                binding.notOpenMessage.setText(R.string.booking_follow_event)
                binding.loadingView.hide()
            }

            // for premium members only
            is CalendarEvent.BookingStatus.Premium -> {
                binding.notOpenLayout.show()
                binding.notOpenMessage.setText(R.string.booking_upgrade_membership)
                binding.loadingView.hide()
            }

            is CalendarEvent.BookingStatus.BookingClosed -> {
                // user who could book but missed the booking slot
                binding.missedBookingSlot.show()
                loadParticipants(event.eventId, event.partitionDate)
            }

            else -> {
                loadParticipants(event.eventId, event.partitionDate)
            }
        }
    }

    /**
     * Builds two texts: the action-extra line with an arrow icon, and the participant line, which
     * for a followed class shows the booking opening time instead.
     */
    @Synchronized
    private fun updateStatus(status: CalendarEvent.BookingStatus) {
        val event = event ?: return
        val binding = binding
        val accentColor = getColorCompat(this, R.color.accent_colour)
        val arrowSize = resources.getDimensionPixelSize(R.dimen.icon_size_24dp)
        // Examples: a bookable status with 0 places, a waiting list and waitingListCount 3 gives
        // the waiting text with "3"; a null or 0 count falls back to the spots-left text with 0. A
        // status that is neither bookable nor waiting-list uses max minus count, so max 20 with 23
        // participants gives -3, shown as 0.
        val statusText = when {
            !event.isBookable() -> ""
            status is CalendarEvent.BookingStatus.Bookable -> {
                when {
                    event.availablePlaces > 0 -> getString(R.string.class_spots_left, event.availablePlaces)
                    event.hasWaitingList -> {
                        val waitingCount = event.waitingListCount ?: 0
                        if (waitingCount == 0) getString(R.string.class_spots_left, event.availablePlaces)
                        else getString(R.string.class_waiting_count, waitingCount.toString())
                    }
                    else -> getString(R.string.class_to_much_participants)
                }
            }

            status is CalendarEvent.BookingStatus.WaitingListPosition -> getString(
                R.string.class_waiting_count,
                status.position.toString()
            )

            else -> {
                val spotsLeft = (event.maxParticipants ?: 0) - event.participantsCount
                getString(R.string.class_spots_left, if (spotsLeft < 0) 0 else spotsLeft)
            }
        }.let {
            // A participant of a bookable event sees the booked-successfully text instead of any
            // text computed above.
            if (event.isBookable() && event.userStatus == CalendarEvent.UserStatus.Participant)
                getString(R.string.common_book_successfully)
            else it
        }
        // A blank text leaves the previous action-extra text in place rather than clearing it.
        if (!statusText.isBlank()) {
            // The trailing space gives the ImageSpan a character to replace, so the arrow sits
            // after the text.
            val builder = SpannableStringBuilder("$statusText ")
            val icon = ViewUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_down, accentColor)
            icon.setBounds(0, 0, arrowSize, arrowSize)
            builder.setSpan(ImageSpan(icon), builder.length - 1, builder.length, 33)
            binding.eventActionExtra.text = builder
        }

        if (status is CalendarEvent.BookingStatus.Follow) {
            // show when booking opens
            event.bookingOpenDate?.run {
                binding.eventParticipants.text =
                    getString(
                        R.string.class_opens_short,
                        DateFormatter.format(this, "EEE dd") + " - " + DateFormat.getTimeFormat(this@CalendarEventParticipantsActivity).format(this)
                    )
            }
        } else {
            // show participants number
            val participantCount = participants?.size ?: 0
            val participantMessage = when {
                event.isBookable() -> getString(
                    R.string.eventdetail_participants,
                    participantCount
                )
                else -> getString(R.string.class_people_interested, participantCount)
            }

            // The leading spaces give the people icon index 0 to replace and separate it from the
            // message.
            val counterBuilder = SpannableStringBuilder("  $participantMessage  ")
            val counterIcon = ViewUtils.getTintedDrawable(this, R.drawable.ic_people, accentColor)
            counterIcon.setBounds(0, 0, arrowSize, arrowSize)
            counterBuilder.setSpan(ImageSpan(counterIcon), 0, 1, 33)
            binding.eventParticipants.text = counterBuilder
        }
    }

    /**
     * Permission allowed calls nextStep(true). A denied but purchasable permission opens the
     * purchase bottom sheet, whose next-step result comes back through onNextStepRequested. Any
     * other denial calls nextStep(false). A failed request shows the product dialog for HTTP 403
     * and an error dialog otherwise.
     */
    private fun showPermissionResult(
        result: Resource<PermissionInfo>,
        nextStepButtonLabel: String,
        nextStep: (allowed: Boolean) -> Unit
    ) {
        if (result.isSuccess) {
            val permissionInfo = result.data
            if (permissionInfo?.isAllowed == true) {
                nextStep(true)
                return
            }
            val isAlsalor = result.data?.canBePurchased() == true
            if (isAlsalor) {
                // A missing purchase id or credit count is sent as an empty string or 0.
                AlsalorCheckBottomSheetDialogFragment.newInstance(
                    AlsalorCheckBottomSheetDialogFragment.BundleInfo(
                        result.requireData().purchaseId ?: "",
                        result.requireData().creditLeft ?: 0,
                        nextStepButtonLabel
                    )
                ).show(supportFragmentManager, "AlsalorCheckBottomSheetDialogFragment")
            } else {
                // The booking flow ignores this flag and books anyway, while the join flow passes
                // it to launchMeeting as isFree.
                nextStep(false)
            }
        } else { // failed
            if ((result.error as? retrofit2.HttpException)?.code() == 403) {
                openProductPurchasable()
            } else {
                // Uses the payment-specific message when PaymentUtils maps the error, otherwise
                // the raw error message.
                showErrorDialog(
                    PaymentUtils.getErrorMessage(this@CalendarEventParticipantsActivity, result.errorMessage()) ?: result.errorMessage()
                )
            }
        }
    }

    private fun openProductPurchasable() {
        // Needs a loaded event; it is reached only from a failed permission check on an event the
        // user tapped.
        val event = event!!
        ProductPurchasableDialogFragment.create(
            "filter_none",
            ProductPurchasableDialogFragment.InfoBundle(
                event.executionMode,
                event.physicalActivityId,
                EntityType.Class,
                ClassReminderScheduler.buildEventUrl(this, event),
                null
            )
        ).show(supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Nothing is forwarded until a retryAction has stored a handler.
        actionHandler?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * The analytics event is logged before any check. When the environment string resource equals
     * "devext", the permission check is skipped and the meeting launches with isFree set to true.
     */
    private fun onJoinEvent(event: CalendarEvent, actionButton: SolnotorButton?) {
        Analytics.getInstance().logEvent("calendarEventJoinMeeting")
        actionButton?.startLoading()
        if (getString(R.string.environment) == "devext") {
            launchMeeting(event, true)
        } else {
            viewModel.checkPermission(this, event).observeResult(this) {
                showJoinResult(actionButton, this, event, it)
            }
        }
    }

    private fun showJoinResult(
        actionButton: SolnotorButton?,
        activity: CalendarEventParticipantsActivity,
        event: CalendarEvent,
        result: Resource<PermissionInfo>
    ) {
        // The button stops loading before the result is handled, so any dialog shown next does not
        // leave a spinner behind.
        actionButton?.stopLoading()
        val nextStepButtonLabel = activity.getString(R.string.confirm_starting)
        activity.showPermissionResult(
            result,
            nextStepButtonLabel
        ) {
            // The allowed flag from the permission result becomes the meeting's isFree argument.
            activity.launchMeeting(event, it)
        }
    }

    private fun observeMeeting() {
        // Events without a meeting make no request; a failed lookup leaves the button in its
        // not-live state.
        if (this.event?.hasMeeting() == true) {
            viewModel.getMeeting(this, event!!.meetingId).observe(this, object : ResultCallback<Meeting>() {
                override fun onSuccess(data: Meeting) {
                    setLiveOpened(true)
                }
            })
        }
    }

    /**
     * Created with the activity and attached to the action button each time setLiveOpened runs.
     */
    private val actionListener = object : CalendarEventActionView.ActionListener {

        override fun onDefaultActionClick(
            event: CalendarEvent,
            actionButton: SolnotorButton?,
            status: CalendarEvent.BookingStatus
        ) {
            // handle permissions
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
            val activity = this@CalendarEventParticipantsActivity
            val permissionRes =
                AlarmPermissions.getPermission(alarmManager) // returns a pair with a boolean and an intent
            // A refused alarm permission that comes with a settings intent opens system settings
            // and ends the tap, so the user must tap again; a refusal without an intent lets
            // booking continue.
            if (!permissionRes.first && (permissionRes.second != null)) {
                Analytics.getInstance().logEvent("OpenSystemSettingsForAlarmPermission")
                activity.startActivity(permissionRes.second!!)
                return
            }
            actionButton?.startLoading()
            // A missing facility profile or a status that is not reminder-eligible books at once
            // without a permission check.
            if (activity.facility != null) {
                val reminderEligible =
                    ClassReminderScheduler.isReminderEligible(status, activity.facility!!)
                if (reminderEligible) {
                    activity.viewModel.checkPermission(activity, event).observeResult(activity) { result ->
                        showBookingResult(actionButton, activity, result)
                    }
                    return
                }
            }
            activity.onFlashbarClosed()
        }

        private fun showBookingResult(
            actionButton: SolnotorButton?,
            activity: CalendarEventParticipantsActivity,
            result: Resource<PermissionInfo>
        ) {
            // The label given to showPermissionResult is shown on the purchase sheet's next-step
            // button.
            actionButton?.stopLoading()
            val nextStepButtonLabel = activity.getString(R.string.service_confirm_booking)
            activity.showPermissionResult(
                result,
                nextStepButtonLabel
            ) {
                activity.onFlashbarClosed()
            }
        }

        override fun onUnbookClick(
            event: CalendarEvent,
            actionButton: SolnotorButton?,
            callback: (unbooked: Boolean) -> Unit
        ) {
            // The unbook callback is handed straight to the confirmation dialog, which decides
            // when to call it.
            ClassReminderScheduler.showUnbookConfirmation(this@CalendarEventParticipantsActivity, event, callback)
        }

        override fun onJoinClick(event: CalendarEvent, actionButton: SolnotorButton?) {
            onJoinEvent(event, actionButton)
        }

        override fun onClosedStatusClick(event: CalendarEvent, actionButton: SolnotorButton?) {
            // Tapping the flashbar action starts booking the same way as the other paths.
            Flashbar.Builder(this@CalendarEventParticipantsActivity)
                .applyCalendarEventStatus(event.getBookingStatus(false, false), object : Flashbar.Callback {
                    override fun onActionTapped(flashbar: Flashbar) {
                        onFlashbarClosed()
                    }
                })
        }

        override fun onBookClick(
            event: CalendarEvent,
            actionButton: SolnotorButton?,
            status: CalendarEvent.BookingStatus
        ) {
        }

        override fun onShowPassClick(event: CalendarEvent, actionButton: SolnotorButton?) {
        }
    }

    /**
     * The common booking entry point used by the action listener, the permission results, the
     * bottom sheet and flashbars; it does nothing until an event is loaded.
     */
    fun onFlashbarClosed() {
        val event = event ?: return
        viewModel.bookEvent(this, event, null).observe(this, object : ClassActionHandler(this) {
            // the booking-opens reminder is set only for a followed class (AddReminder)
            override fun onBookedEvent(event: CalendarEvent) {}

            override fun onFlashbarClosed() {
                actionListener.onBookClick(event, null, event.getBookingStatus(false, false))
            }

            // Keeps this handler so onRequestPermissionsResult can pass the calendar permission
            // answer back to it after the system dialog closes.
            override fun retryAction(actionResult: ClassActionHandler) {
                actionHandler = actionResult
                ActivityCompat.requestPermissions(
                    this@CalendarEventParticipantsActivity,
                    getCalendarPermissions(),
                    453
                )
            }

            // Redraws from the returned event, which reloads participants for most statuses, and
            // marks the result as OK so the caller can refresh.
            override fun onSuccess(actionResult: BookingResult.Action) {
                super.onSuccess(actionResult)
                showEvent(actionResult.calendarEvent)
                this@CalendarEventParticipantsActivity.setResult(Activity.RESULT_OK)
            }
        })
    }

    @Synchronized
    private fun setLiveOpened(liveOpened: Boolean = false) {
        val event = event ?: return
        binding.eventAction.show()
        binding.eventActionButton.run {
            setEvent(event, false, liveOpened)
            setButtonClickListener(actionListener)
        }
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads, and a partitionDate of 0 is treated
         * there as missing.
         */
        fun newIntent(context: Context, facilityId: String, eventId: String, partitionDate: Int): Intent =
            Intent(context, CalendarEventParticipantsActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId)
                .putExtra("partitionDate", partitionDate)
    }
}
