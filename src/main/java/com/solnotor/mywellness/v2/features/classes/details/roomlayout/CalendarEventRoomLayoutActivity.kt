/*
 * Shows a class's room layout as a scrollable grid with a minimap, lets the user pick a free
 * station, and drives booking, unbooking and waiting-list actions through one action button.
 * onCreate reads the facility id, event id and partition date from the intent, then
 * loadFacilityAndEvent fetches the facility profile and the event. Once the event arrives,
 * loadEventData fetches the room layout and the participants in parallel, and setupRoomLayout
 * builds the grid only after both are present. The fields calendarEvent, roomLayout, participants
 * and selectedPlace are shared by all these callbacks, and every successful booking action reloads
 * the layout and participants.
 */
package com.solnotor.mywellness.v2.features.classes.details.roomlayout

import com.solnotor.mywellness.v2.features.device.calendar.getCalendarPermissions
import app.player.AlarmPermissions
import app.analytics.Analytics
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.view.MenuItem
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.BaseActivity
import booking.BookingResult
import calendarclass.actions.ClassActionHandler
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.core.model.RoomLayout
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.shared.widget.layoutmanager.FixedGridLayoutManager
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.SolnotorTheme
import app.ui.extensions.showErrorDialog
import config.Constants
import app.binding.ActivityCalendarEventRoomBinding
import app.ui.util.ViewUtils
import resource.dataOrNull
import resource.httpException
import resource.observeResult
import resource.errorMessage
import resource.requireData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.payments2.PaymentUtils
import resource.ResultCallback
import app.calendar.reminders.ClassReminderScheduler
import app.calendar.reminders.applyCalendarEventStatus
import resource.Resource
import spans.CenteredImageSpan
import entities.FacilityStaff
import utils.toFormattedString
import extensions.hide
import extensions.show
import viewmodel.CalendarEventViewModel
import eu.acolombo.minimap.attachMinimap
import java.util.Locale

/**
 *  View that shows the upcoming calendar event map with participants and provide action button.
 */
class CalendarEventRoomLayoutActivity : BaseActivity(), CalendarEventRoomLayoutAdapter.PlaceListener {

    private lateinit var binding: ActivityCalendarEventRoomBinding

    private lateinit var viewModel: CalendarEventViewModel

    /**
     * Latest event from the view model or from a booking result. It stays null until the first
     * load succeeds, and most methods return early while it is null.
     */
    private var calendarEvent: CalendarEvent? = null
    /**
     * Both are reset to null by loadEventData and filled by two separate observers;
     * setupRoomLayout waits until both are non-null.
     */
    private var roomLayout: RoomLayout? = null
    private var participants: List<ClassParticipant>? = null

    /**
     * Replaced by a new instance each time setupRoomLayout gets past its null check.
     */
    private lateinit var adapter: CalendarEventRoomLayoutAdapter

    /**
     * Station picked by the user or by autoSelectStation. Outside the Follow, waiting-list and
     * Booked states, the action button is enabled only while this is set.
     */
    private var selectedPlace: CalendarEventRoomLayoutAdapter.Place? = null

    /**
     * Filled asynchronously. While it is still null, onBookClick skips the booking permission
     * check.
     */
    private var facility: FacilityPublicProfile? = null

    /**
     * Handler saved by retryAction so that the answer to calendar permission request 453 can be
     * forwarded to it.
     */
    private var actionHandler: ClassActionHandler? = null

    /**
     * Instructor picture and name come from the intent or, when either one is empty, from
     * loadStaff. setupRoomLayout copies them into the adapter.
     */
    private var imageUrl = ""

    private var instructorName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCalendarEventRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(binding.toolbar, true, true, true)

        viewModel = ViewModelProvider(this).get(CalendarEventViewModel::class.java)

        binding.recyclerView.setHasFixedSize(true)

        // Blank extras are ignored, so the empty default stays in place and triggers a staff
        // lookup once the event has loaded.
        if (intent.getStringExtra("image")?.isNotBlank() == true) {
            imageUrl = intent.getStringExtra("image") ?: ""
        }
        if (intent.getStringExtra("instructor")?.isNotBlank() == true) {
            instructorName = intent.getStringExtra("instructor") ?: ""
        }
        // Without the action colour, the content and action areas use the main colour and the
        // action texts use the accent colour.
        if (!Constants.useActionColour) {
            binding.contentLayout.setBackgroundResource(R.color.main_colour)
            binding.eventActionContainer.setBackgroundResource(R.color.main_colour)

            val color = ContextCompat.getColor(this, R.color.accent_colour)
            binding.eventActionExtra.setTextColor(color)
            binding.eventActionParticipants.setTextColor(color)
        }
        binding.eventActionButton.onPrimaryColorBackground = true
        binding.eventActionButton.showExtraInfo = false

        // Missing extras fall back to an empty string or 0, which the check below treats as
        // invalid.
        val facilityId = intent.extras?.getString("facilityId", "") ?: ""
        val eventId = intent.extras?.getString("eventId", "") ?: ""
        val partitionDate = intent.getIntExtra("partitionDate", 0)

        // Any missing identifier ends setup through onDataError before any request is made. In
        // that case the fragment result listener below is not registered.
        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
            onDataError()
            return
        }

        loadFacilityAndEvent(facilityId, eventId, partitionDate)

        // The purchase bottom sheet reports the user's confirmation under this key. The bundle is
        // not read; the default booking request is simply sent again.
        supportFragmentManager.setFragmentResultListener(
            "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step",
            this
        ) { _, bundle ->
            onNextStepResult(bundle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Results are forwarded only to the handler saved by retryAction. Before any retry it is null
     * and nothing is forwarded.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun loadFacilityAndEvent(facilityId: String, eventId: String, partitionDate: Int) {
        // The loader stays visible and the grid hidden until setupRoomLayout reveals them again.
        binding.pageLoading.show()
        binding.recyclerView.hide()

        viewModel.getFacilityProfile(this, facilityId).observe(this, object : ResultCallback<FacilityPublicProfile>() {
            override fun onSuccess(data: FacilityPublicProfile) {
                this@CalendarEventRoomLayoutActivity.facility = data
            }
        })
        // On success, the event is stored and the status label and button are refreshed right
        // away, before the layout and participants arrive. A missing instructor picture or name
        // triggers a staff lookup.
        viewModel.getEvent(this, facilityId, eventId, partitionDate).observe(this, object : ResultCallback<CalendarEvent>() {
            override fun onSuccess(data: CalendarEvent) {
                calendarEvent = data
                updateStatusLabel(data.getBookingStatus(false, false))
                updateActionLayout()
                if (imageUrl.isEmpty() || instructorName.isEmpty()) {
                    loadStaff(data.staffId)
                }
                loadEventData(eventId, partitionDate)
            }

            // Without an event the screen cannot work, so any error goes to onDataError.
            override fun onError(data: CalendarEvent?, message: String) {
                onDataError()
            }
        })
    }

    private fun loadEventData(eventId: String, partitionDate: Int, action: BookingResult.Action? = null) {
        // Clearing both fields makes setupRoomLayout wait for fresh copies of each. A booking
        // result, if given, is passed through to setupRoomLayout.
        binding.pageLoading.show()
        binding.recyclerView.hide()
        participants = null
        roomLayout = null
        // Both observers call setupRoomLayout. Whichever finishes first returns early because the
        // other field is still null, so the grid is built once both are in.
        viewModel.getRoomLayout(this, eventId, partitionDate).observe(this, object : ResultCallback<RoomLayout>() {
            override fun onSuccess(data: RoomLayout) {
                this@CalendarEventRoomLayoutActivity.roomLayout = data
                setupRoomLayout(action)
            }

            override fun onError(data: RoomLayout?, message: String) {
                onDataError()
            }
        })
        viewModel.getParticipants(this, eventId, partitionDate).observe(this, object : ResultCallback<List<ClassParticipant>>() {
            override fun onSuccess(data: List<ClassParticipant>) {
                participants = data
                setupRoomLayout(action)
            }
        })
    }

    /**
     * On success, an allowed result runs nextStep(true). A result that can be bought opens the
     * purchase bottom sheet, and booking then resumes through the listener registered in onCreate.
     * Any other successful result runs nextStep(false). A failure with HTTP 403 offers a
     * purchasable product instead. Any other failure shows an error dialog, preferring the
     * payment-specific message over the raw one.
     */
    private fun handlePermissionResult(
        permissionResult: Resource<PermissionInfo>,
        nextStepButtonLabel: String,
        nextStep: (success: Boolean) -> Unit
    ) {
        when {
            permissionResult.isSuccess -> when {
                permissionResult.dataOrNull()?.isAllowed == true -> nextStep(true)
                permissionResult.dataOrNull()?.canBePurchased() == true -> {
                    // A null purchase id becomes an empty string and null credits become 0 before
                    // they are passed to the sheet.
                    val destinationId = permissionResult.requireData().purchaseId ?: ""
                    val resId = permissionResult.requireData().creditLeft ?: 0
                    AlsalorCheckBottomSheetDialogFragment.newInstance(
                        AlsalorCheckBottomSheetDialogFragment.BundleInfo(
                            destinationId,
                            resId,
                            nextStepButtonLabel
                        )
                    ).show(supportFragmentManager, "AlsalorCheckBottomSheetDialogFragment")
                }
                else -> nextStep(false)
            }
            permissionResult.httpException()?.code() == 403 -> {
                showProductPurchasable()
            }
            else -> showErrorDialog(PaymentUtils.getErrorMessage(this, permissionResult.errorMessage()) ?: permissionResult.errorMessage())
        }
    }

    /** Books the event (with the picked place), or runs [request] instead (unbook, leave the waiting list). */
    private fun bookEvent(request: (CalendarEvent) -> LiveData<Resource<BookingResult.Action>> = { viewModel.bookEvent(this, it, null) }) {
        // Without a loaded event, no request is sent.
        val event = calendarEvent ?: return
        // By default this sends a booking request with null as the third argument. Unbook and
        // leave-waiting-list pass their own request here, so all three share the result handling
        // below.
        request(event)
            .observe(this, object : ClassActionHandler(this) {
                // After the base handler runs, the stored event is replaced with the one in the
                // result, and the layout and participants are reloaded with the result passed
                // along.
                override fun onSuccess(actionResult: BookingResult.Action) {
                    super.onSuccess(actionResult)
                    calendarEvent = actionResult.event
                    loadEventData(event.eventId, event.partitionDate, actionResult)
                    updateStatusLabel(event.getBookingStatus(false, false))
                    updateActionLayout()
                    // Marks the result as OK for whoever started this activity.
                    setResult(Activity.RESULT_OK)
                }

                // the booking-opens reminder is set only for a followed class (AddReminder)
                override fun onBookedEvent(event: CalendarEvent) {}

                // Keeps this handler and asks for calendar permissions with request code 453. The
                // answer returns through onRequestPermissionsResult.
                override fun retryAction(actionResult: ClassActionHandler) {
                    actionHandler = actionResult
                    ActivityCompat.requestPermissions(this@CalendarEventRoomLayoutActivity, getCalendarPermissions(), 453)
                }

                // Closing the flashbar restarts the whole booking flow, including the alarm and
                // purchase checks, using the status of the event captured when the request was
                // made.
                override fun onFlashbarClosed() {
                    actionListener.onBookClick(event, null, event.getBookingStatus(false, false))
                }
            })
    }

    /**
     * The bundle contents are not read; the default booking request is sent.
     */
    private fun onNextStepResult(bundle: Bundle) {
        bookEvent()
    }

    /**
     * Callbacks for the action button, attached to it by updateActionLayout.
     */
    private val actionListener = object : CalendarEventActionView.ActionListener {
        // Only the confirmation is delegated to ClassReminderScheduler; no request is sent here.
        override fun onUnbookClick(event: CalendarEvent, actionButton: SolnotorButton?, onResult: (success: Boolean) -> Unit) = ClassReminderScheduler.showUnbookConfirmation(
            this@CalendarEventRoomLayoutActivity,
            event,
            onResult
        )

        override fun onJoinClick(event: CalendarEvent, actionButton: SolnotorButton?) {
        }

        override fun onBookClick(event: CalendarEvent, actionButton: SolnotorButton?, eventStatus: CalendarEvent.BookingStatus) {
            // Without an AlarmManager, the click is dropped without feedback.
            val manager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return

            // If alarms cannot be scheduled and a settings screen is offered, the user is sent
            // there and booking stops. They must tap again after granting the permission.
            val (canScheduleAlarms, settingsIntent) = AlarmPermissions.check(manager)
            if (!canScheduleAlarms && settingsIntent != null) {
                Analytics.getInstance().logEvent("OpenSystemSettingsForAlarmPermission")
                startActivity(settingsIntent)
                return
            }

            actionButton?.showLoading()

            val facility = this@CalendarEventRoomLayoutActivity.facility
            // The permission check runs only when the facility has loaded and
            // ClassReminderScheduler asks for it. The loader is hidden when the result arrives,
            // and handlePermissionResult decides what happens next.
            if (facility != null && ClassReminderScheduler.needsPermissionCheck(eventStatus, facility)) {
                viewModel.checkPermission(this@CalendarEventRoomLayoutActivity, event)
                    .observeResult(this@CalendarEventRoomLayoutActivity) { permissionResult ->
                        actionButton?.hideLoading()
                        val nextStepButtonLabel = getString(R.string.service_confirm_booking)
                        handlePermissionResult(permissionResult, nextStepButtonLabel) {
                            bookEvent()
                        }
                    }
                return
            }

            // Reached when no check is needed or the facility is not known yet; the booking
            // request is sent straight away.
            bookEvent()
        }

        override fun onDefaultActionClick(event: CalendarEvent, actionButton: SolnotorButton?, eventStatus: CalendarEvent.BookingStatus) {
            // reached after the unbook confirmation (booked), on the waiting list, or to join the waiting list
            when (eventStatus) {
                is CalendarEvent.BookingStatus.Booked -> bookEvent { viewModel.unbook(this@CalendarEventRoomLayoutActivity, it) }
                is CalendarEvent.BookingStatus.WaitingListPosition -> bookEvent { viewModel.leaveWaitingList(this@CalendarEventRoomLayoutActivity, it) }
                else -> onBookClick(event, actionButton, eventStatus)
            }
        }

        // Builds a flashbar for the event's current status. Its action sends the default booking
        // request.
        override fun onClosedStatusClick(event: CalendarEvent, actionButton: SolnotorButton?) {
            Flashbar.Builder(this@CalendarEventRoomLayoutActivity)
                .applyCalendarEventStatus(event.getBookingStatus(false, false), object : Flashbar.Callback {
                    override fun onActionTapped(flashbar: Flashbar) {
                        bookEvent()
                    }
                })
        }

        override fun onShowPassClick(event: CalendarEvent, actionButton: SolnotorButton?) {
            // NO ACTION
        }
    }

    /**
     * Keeps the activity field, the event's stationId and the adapter highlight in step. Passing
     * null clears all three.
     */
    private fun setSelectedPlace(place: CalendarEventRoomLayoutAdapter.Place?) {
        selectedPlace = place
        calendarEvent?.stationId = place?.layoutPlace?.id
        adapter.selectedPlace = place
    }

    /**
     * Called only on a 403 from handlePermissionResult and relies on calendarEvent being set. The
     * event's execution mode, activity id and URL are passed to describe the product.
     */
    private fun showProductPurchasable() {
        ProductPurchasableDialogFragment.create(
            "filter_none",
            ProductPurchasableDialogFragment.InfoBundle(
                calendarEvent!!.executionMode,
                calendarEvent!!.physicalActivityId,
                EntityType.Class,
                ClassReminderScheduler.buildEventUrl(this, calendarEvent!!),
                null
            )
        ).show(supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    /**
     * Sets the event on the action button and decides whether the button is active. Follow,
     * waiting list and Booked always enable it. Any other status enables it only once a place is
     * selected; otherwise the button is dimmed to half opacity and reset. For example, a Bookable
     * event with no free station stays at alpha 0.5 until the user taps a station.
     */
    @Synchronized
    private fun updateActionLayout() {
        if (calendarEvent == null) {
            return
        }
        binding.eventActionContainer.show()

        binding.eventActionButton.setEvent(calendarEvent!!, false, false)
        val eventStatus = calendarEvent!!.getBookingStatus(false, false)
        when {
            eventStatus is CalendarEvent.BookingStatus.Follow -> {
                binding.eventActionButton.alpha = 1f
                binding.eventActionButton.setButtonClickListener(actionListener)
            }
            eventStatus is CalendarEvent.BookingStatus.WaitingListPosition -> {
                binding.eventActionButton.alpha = 1f
                binding.eventActionButton.setButtonClickListener(actionListener)
            }
            eventStatus is CalendarEvent.BookingStatus.Booked -> {
                binding.eventActionButton.alpha = 1f
                binding.eventActionButton.setButtonClickListener(actionListener)
            }
            else -> {
                if (selectedPlace != null) {
                    binding.eventActionButton.alpha = 1f
                    binding.eventActionButton.setButtonClickListener(actionListener)
                } else {
                    binding.eventActionButton.alpha = 0.5f
                    binding.eventActionButton.reset()
                }
            }
        }
    }

    /**
     * Fills two labels: the spots text with a trailing arrow icon, and either the time booking
     * opens (for Follow) or the participant count with a leading people icon.
     */
    @Synchronized
    private fun updateStatusLabel(eventStatus: CalendarEvent.BookingStatus?) {
        if (calendarEvent == null) {
            return
        }
        val drawableColor = SolnotorTheme.from(this).iconColor
        val drawableWidth = resources.getDimensionPixelSize(R.dimen.icon_size_24dp)
        val drawableHeight = resources.getDimensionPixelSize(R.dimen.icon_size_24dp)

        // Stays empty for non-bookable events, so the spots label keeps its previous text.
        var spotsLeft = ""
        if (calendarEvent!!.isBookable) {
            // For a Bookable status: shows the free places when any remain. When the class is full
            // and has a waiting list, shows the waiting count, or zero spots if nobody is waiting
            // yet. When it is full with no waiting list, shows the too-many-participants text.
            spotsLeft = if (eventStatus is CalendarEvent.BookingStatus.Bookable) {
                if (calendarEvent!!.availablePlaces > 0) {
                    getString(R.string.class_spots_left, calendarEvent!!.availablePlaces)
                } else {
                    if (calendarEvent!!.hasWaitingList) {
                        val waitingList = calendarEvent!!.waitingListCount ?: 0
                        if (waitingList == 0) {
                            getString(R.string.class_spots_left, calendarEvent!!.availablePlaces)
                        } else {
                            getString(R.string.class_waiting_count, waitingList.toString())
                        }
                    } else {
                        getString(R.string.class_to_much_participants)
                    }
                }
            } else {
                if (eventStatus is CalendarEvent.BookingStatus.WaitingListPosition) {
                    getString(R.string.class_waiting_count, eventStatus.position.toString())
                } else {
                    // For other statuses, spots are max participants minus the current count,
                    // floored at 0. For example, max 20 with 23 participants gives 0. A missing
                    // maximum counts as 0.
                    var calculatedSpotsLeft = (calendarEvent!!.maxParticipants ?: 0) - calendarEvent!!.participantsCount
                    if (calculatedSpotsLeft < 0) {
                        calculatedSpotsLeft = 0
                    }
                    getString(R.string.class_spots_left, calculatedSpotsLeft)
                }
            }
            // A user who is already a participant sees the success text, which overrides every
            // case above.
            if (calendarEvent!!.userStatus == CalendarEvent.UserStatus.Participant) {
                spotsLeft = getString(R.string.common_book_successfully)
            }
        }
        if (spotsLeft.isNotBlank()) {
            val statusLabel: TextView = binding.eventActionExtra
            // The trailing space is the character that the arrow icon replaces.
            val spannableString = SpannableStringBuilder("$spotsLeft ")
            val statusIcon = ViewUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_down, drawableColor)
            statusIcon.setBounds(0, 0, drawableWidth, drawableHeight)
            spannableString.setSpan(CenteredImageSpan(statusIcon), spannableString.length - 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            statusLabel.text = spannableString
        }

        // Shows the short day and date plus the locale's time format. Without an open date, the
        // label keeps its previous text.
        if (eventStatus is CalendarEvent.BookingStatus.Follow) {
            calendarEvent!!.bookingOpenDate?.let { openTime ->
                binding.eventActionParticipants.text = getString(
                    R.string.class_opens_short,
                    openTime.toFormattedString("EEE dd") + " - " + DateFormat.getTimeFormat(this).format(openTime)
                )
            }
        } else {
            // Counts the loaded list, which is 0 before participants arrive. setupRoomLayout calls
            // this method again once they are in.
            val participantsNumber = participants?.size ?: 0
            var participantsCount = if (calendarEvent!!.isBookable) {
                getString(R.string.eventdetail_participants, participantsNumber)
            } else {
                getString(R.string.class_people_interested, participantsNumber)
            }
            val participantsLabel: TextView = binding.eventActionParticipants
            // The first of the two leading spaces carries the people icon.
            val spannableString = SpannableStringBuilder("  $participantsCount  ")
            val statusIcon: Drawable = ViewUtils.getTintedDrawable(
                this,
                R.drawable.ic_people,
                drawableColor
            )
            statusIcon.setBounds(0, 0, drawableWidth, drawableHeight)
            spannableString.setSpan(
                CenteredImageSpan(statusIcon),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            participantsLabel.text = spannableString
        }
    }

    /**
     * Does nothing until both room layout and participants are present, then builds a fresh
     * adapter each time. The adapter is told whether the status is Bookable and gets the current
     * instructor picture and name.
     */
    @Synchronized
    private fun setupRoomLayout(action: BookingResult.Action? = null) {
        if (participants == null || roomLayout == null) {
            return
        }
        adapter = CalendarEventRoomLayoutAdapter(this, roomLayout!!, calendarEvent?.getBookingStatus(false, false) is CalendarEvent.BookingStatus.Bookable, this)
        adapter.populatePlaces(roomLayout!!, participants ?: emptyList())
        adapter.instructorImageUrl = imageUrl
        adapter.instructorName = instructorName

        // When the profile arrives, the adapter learns the current user and a station is
        // auto-selected. An error that still carries profile data is handled as a success.
        viewModel.getUserProfile(this).observe(this, object : ResultCallback<UserProfile>() {
            override fun onSuccess(data: UserProfile) {
                adapter.setCurrentUserId(data.id)
                autoSelectStation(action)
            }

            override fun onError(data: UserProfile?, message: String) {
                if (data != null) {
                    onSuccess(data)
                }
            }
        })

        val layoutManager = FixedGridLayoutManager()
        // The layout must provide a column count; a null value throws here.
        layoutManager.setColumnCount(roomLayout!!.columns!!)

        // The minimap background uses the action or accent colour at alpha 51 out of 255, which is
        // about 20% opacity.
        binding.recyclerMap.setMapBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(this, if (Constants.useActionColour) R.color.action_colour else R.color.accent_colour), 51))
        binding.recyclerMap.setIndicatorColor(Constants.secondaryColor)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.attachMinimap(binding.recyclerMap)

        binding.pageLoading.hide()
        binding.recyclerView.show()

        // Refreshed again because the participant count, and possibly the selection, may have
        // changed.
        updateStatusLabel(calendarEvent?.getBookingStatus(false, false))
        updateActionLayout()
    }

    /**
     * Clears the selection when the event has no station yet. Then, for a Bookable event, selects
     * the first place of type station whose id no participant holds. For example, with stations A,
     * B and C and participants on A and C, B is selected.
     */
    private fun autoSelectStation(action: BookingResult.Action?) {
        if (calendarEvent?.stationId == null) {
            setSelectedPlace(null)
        }
        val eventStatus = calendarEvent?.getBookingStatus(false, false)
        if (eventStatus is CalendarEvent.BookingStatus.Bookable) {
            // look up the first station not taken by a participant off the main thread
            lifecycleScope.launch(Dispatchers.Default) {
                val allocated = participants?.map { it.placeId } ?: emptyList()
                roomLayout?.places
                    ?.filter { it.type.lowercase() == "station" }
                    ?.filter { !allocated.contains(it.id) }
                    ?.firstOrNull()
                    ?.let { place ->
                        withContext(Dispatchers.Main) {
                            setSelectedPlace(CalendarEventRoomLayoutAdapter.Place(place.col, place.row).apply { layoutPlace = place })
                            updateActionLayout()
                        }
                    }
            }
        }
    }

    /**
     * Replaces the intent values with the staff member's picture and name, then rebuilds the
     * layout. If the layout or participants are not loaded yet, setupRoomLayout returns early and
     * the later build picks up these values.
     */
    private fun loadStaff(staffId: String) {
        viewModel.getStaff(this, staffId)
            .observe(this, object : ResultCallback<FacilityStaff>() {
                override fun onSuccess(data: FacilityStaff) {
                    imageUrl = data.pictureUrl
                    instructorName = data.name
                    setupRoomLayout()
                }
            })
    }

    /**
     * Adapter callback for taps. Taps are ignored until the event has loaded and booking has
     * opened. Tapping an available station that is free, or held by the given participant, selects
     * it. Tapping the selected station while someone else holds it clears the selection. Any
     * unavailable place or non-station also clears it.
     */
    override fun onPlaceSelected(place: CalendarEventRoomLayoutAdapter.Place?, participant: ClassParticipant?) {
        val event = calendarEvent ?: return
        if (place == null) return
        // selection is not allowed before booking opens
        val eventStatus = event.getBookingStatus(false, false)
        if (eventStatus is CalendarEvent.BookingStatus.Follow) {
            return
        }
        if (place.layoutPlace?.type?.lowercase(Locale.ROOT) == "station") {
            if (place.layoutPlace?.available == true) {
                // A place held by the participant passed with the tap can still be selected; a
                // place held by anyone else cannot.
                if (place.participant == null || place.participant == participant) {
                    setSelectedPlace(place)
                } else if (place == selectedPlace) {
                    setSelectedPlace(null)
                }
            } else {
                setSelectedPlace(null)
            }
        } else {
            setSelectedPlace(null)
        }
        // Selection changes whether a Bookable event's button is enabled.
        updateActionLayout()
    }

    companion object {

        /**
         * Builds the intent from the event's own ids. A blank picture or name makes the activity
         * fetch the staff data itself.
         */
        fun createIntent(
            context: Context,
            calendarEvent: CalendarEvent,
            instructorPictureUrl: String = "",
            instructorName: String = ""
        ): Intent = createIntentFromIds(
            context,
            calendarEvent.facilityId,
            calendarEvent.eventId,
            calendarEvent.partitionDate,
            instructorPictureUrl,
            instructorName
        )

        /**
         * These extra keys must match the ones read in onCreate. An empty id or a partition date
         * of 0 makes onCreate stop at onDataError.
         */
        fun createIntentFromIds(
            context: Context,
            facilityId: String,
            eventId: String,
            partitionDate: Int,
            instructorPictureUrl: String,
            instructorName: String
        ): Intent = Intent(
            context,
            CalendarEventRoomLayoutActivity::class.java
        ).putExtra("facilityId", facilityId)
            .putExtra("eventId", eventId)
            .putExtra("partitionDate", partitionDate)
            .putExtra("image", instructorPictureUrl)
            .putExtra("instructor", instructorName)

    }
}
