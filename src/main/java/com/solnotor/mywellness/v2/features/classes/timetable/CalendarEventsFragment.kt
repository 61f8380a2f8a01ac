/*
 * Shows one day's calendar events for a facility or a saved filter in a swipe-to-refresh list, and
 * handles the book, unbook, join, pass and details actions raised by each item. Loading runs as a
 * chain: loadFacility can first fetch booking info, loadBookings stores the member's bookings,
 * loadFilter stores the filter, and loadEvents feeds eventsObserver. That observer binds the list,
 * then fetches meetings for events that have one and binds the list again. Booking and joining
 * first check permission through the view model. When the check reports a purchasable item, a
 * child bottom sheet opens, and pendingEvent and pendingButton hold the item until that sheet's
 * fragment result arrives.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.app.AlarmManager
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventFennoTraActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.features.alsalor.ProductPurchasableDialogFragment
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.sdk.theme.widget.SolnotorButton
import app.binding.FragmentCalendarEventsBinding
import config.Constants
import resource.Resource
import resource.ResultCallback
import events.EventBus
import viewmodel.CalendarEventViewModel
import extensions.gone
import extensions.visible
import app.player.AlarmPermissions
import resource.dataOrNull
import resource.httpException
import resource.mergeResults
import resource.errorMessage
import resource.observeResult
import resource.requireData
import app.ui.extensions.showErrorDialog
import app.payments2.PaymentUtils
import app.analytics.Analytics
import visits.BookingInfo
import app.delegates.viewBinding
import shared.CalendarEventPerformActionResult
import app.modules.openMeeting
import calendar.items.CalendarEventItem
import app.calendar.reminders.ClassReminderScheduler
import app.calendar.reminders.applyCalendarEventStatus
import booking.BookingResult
import utils.DateFormatter
import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Serves as the SwipeRefreshLayout listener and as the click listener that createList hands to
 * each CalendarEventItem, so every item button calls back into the methods below.
 */
class CalendarEventsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, CalendarEventView.OnEventClickListener {
    /**
     * Carries the six values openMeeting needs. It travels inside the bottom sheet's result
     * bundle, so writeToParcel and createFromParcel must keep the same field order.
     */
    private data class MeetingInfoBundle(
        val meetingId: String, val meetingName: String,
        val userId: String, val duration: Long, val eventId: String, val partitionDate: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(meetingId)
            out.writeString(meetingName)
            out.writeString(userId)
            out.writeLong(duration)
            out.writeString(eventId)
            out.writeInt(partitionDate)
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. The !! calls hold
         * because every string field is non-null when it is written.
         */
        companion object CREATOR : Parcelable.Creator<MeetingInfoBundle> {
            override fun createFromParcel(parcel: Parcel): MeetingInfoBundle {
                return MeetingInfoBundle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MeetingInfoBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Scoped to the activity, so this view model is shared with anything else using the same
     * activity. It is lazy because requireActivity would fail before the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CalendarEventViewModel::class.java)
    }
    /**
     * Set from the arguments in onViewCreated. While it is null, loadEvents does nothing.
     */
    private var date: Date? = null
    /**
     * When blank, events are loaded by facilityId; otherwise they are loaded through the filter
     * with this id.
     */
    private var filterId: String = ""
    private var facilityId: String = ""

    /**
     * Keeps the last merged meeting LiveData so loadMeetings can remove its observers before it
     * builds a new one.
     */
    private var eventsLiveData: LiveData<Resource<Map<Int, Any?>>>? = null
    /**
     * Passed to CalendarEventItem.createList. It is replaced on each bookings result, and becomes
     * an empty list when an error comes with no data.
     */
    private var bookings: List<BookingInfo> = ArrayList()

    private var filter: CalendarEventFilter? = null
    private var fastItemAdapter: FastItemAdapter<CalendarEventItem>? = null
    /**
     * Receives forwarded runtime-permission results when it is set.
     */
    private var actionResult: CalendarEventPerformActionResult? = null
    private var binding: FragmentCalendarEventsBinding? by viewBinding()
    /**
     * Refilled by loadMeetings and read by createList when items are built. It is cleared before
     * each refill.
     */
    private var meetingsById: HashMap<String, Meeting> = hashMapOf()

    // Event and button waiting for the alsalor check result
    private var pendingEvent: CalendarEvent? = null
    /**
     * Both pending fields are set only when handlePermission shows the bottom sheet, and either
     * sheet result listener clears them.
     */
    private var pendingButton: SolnotorButton? = null

    /**
     * Shared by the filtered load and the facility load, so both paths bind the list the same way.
     */
    private val eventsObserver = object : ResultCallback<List<CalendarEvent>>() {
        override fun onLoading() {
            binding?.swipeRefresh?.gone()
            binding?.emptyStateLayout?.gone()
            binding?.progress?.visible()
        }

        // An error that still carries data is shown as a success. The dialog appears only when
        // there is no data, and its retry runs loadEvents again.
        override fun onError(data: List<CalendarEvent>?, message: String) {
            if (data != null) {
                onSuccess(data)
            } else {
                requireActivity().showErrorDialog(message.ifBlank { getString(R.string.common_generic_error) }) { loadEvents() }
            }
        }

        override fun onSuccess(data: List<CalendarEvent>) {
            Log.d("CalendarEventsFragment", "events: ${data.size}")
            binding?.swipeRefresh?.visible()
            binding?.progress?.gone()

            // Items are bound first without meeting details and rebound once loadMeetings gets
            // them.
            bindEvents(data)

            if (data.isNotEmpty()) {
                loadMeetings(data)
            }
        }
    }

    companion object {
        /**
         * Stores the date as epoch milliseconds; onViewCreated turns it back into a Date.
         */
        fun create(facilityId: String, filterId: String, date: Date): CalendarEventsFragment {
            val bundle = Bundle()
            bundle.putLong("date", date.time)
            bundle.putString("facilityId", facilityId)
            bundle.putString("filterId", filterId)
            val fragment = CalendarEventsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registered as a field initializer because registration must happen before the fragment
     * starts. Both the details screen and the room layout screen report back here.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback(::onActivityResult)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCalendarEventsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Forwards the permission result so a pending action can continue after the system prompt.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actionResult?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Kept in a field so subscribe and unsubscribe receive the same instance; a fresh lambda would
     * not be removed. The event payload is ignored.
     */
    private val refreshListener: (String) -> Unit = { loadEvents() }

    override fun onStart() {
        super.onStart()

        // Listens only between onStart and onStop.
        EventBus.subscribe("ActionEventRefresh", refreshListener)
    }

    override fun onStop() {
        super.onStop()

        EventBus.unsubscribe("ActionEventRefresh", refreshListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view, because the list it serves is rebuilt with the
        // view.
        fastItemAdapter = FastItemAdapter()

        binding?.swipeRefresh?.setOnRefreshListener(this)

        binding?.list?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = fastItemAdapter
            setHasFixedSize(true)
            // itemAnimator can be null, hence the safe calls inside.
            itemAnimator.apply {
                this?.addDuration = 500
                this?.changeDuration = 500
                this?.moveDuration = 500
                this?.removeDuration = 500
            }
        }
        // A missing date key leaves date null, which turns every later loadEvents call into a
        // no-op.
        arguments?.run {
            date = if (containsKey("date")) Date(getLong("date")) else null
            facilityId = getString("facilityId", "")
            filterId = getString("filterId", "")
        }

        // Caches the facility profile for onDefaultActionClick. Until it arrives, booking skips
        // the permission check.
        viewModel.getFacilityProfile(requireContext(), facilityId).observe(
            viewLifecycleOwner,
            object : ResultCallback<FacilityPublicProfile>() {
                override fun onSuccess(data: FacilityPublicProfile) {
                    facilityProfile = data
                }
            }
        )
        // Starts the chain without the booking info fetch: loadBookings(false), then loadFilter,
        // then loadEvents.
        loadFacility()

        // The sheet was dismissed, so the pending item is dropped and its button stops loading.
        childFragmentManager.setFragmentResultListener(
            "AlsalorCheckBottomSheetDialogFragment::result_cancel",
            viewLifecycleOwner
        ) { _, _ ->
            pendingEvent = null
            pendingButton?.stopLoading()
            pendingButton = null
        }

        // The bundle carries the flow tag and the MeetingInfoBundle that handlePermission put into
        // the sheet's result arguments.
        childFragmentManager.setFragmentResultListener(
            "AlsalorCheckBottomSheetDialogFragment::result_action_key_next_step",
            viewLifecycleOwner
        ) { _, bundle ->
            val meetingInfoBundle = bundle.getParcelable<MeetingInfoBundle>("alsalor_check_result_bundle_key")
            if (meetingInfoBundle == null) {
                Log.e("CalendarEventsFragment", "Something went wrong, no meeting info bundle retrieved")
                return@setFragmentResultListener
            }
            // Join launches right away as not free. Book only goes ahead when the returned eventId
            // matches pendingEvent; any other tag is ignored.
            when (bundle.getString("alsalor_check_result_flow")) {
                "alsalor_check_flow_join" -> launchMeeting(meetingInfoBundle, false)
                "alsalor_check_flow_book" -> {
                    // When pendingEvent is null, the comparison is against null and fails because
                    // eventId is non-null, so the !! below cannot throw.
                    if (meetingInfoBundle.eventId == pendingEvent?.eventId) {
                        bookEvent(pendingEvent!!, pendingButton)
                    } else {
                        Log.e("CalendarEventsFragment", "Something went wrong, the returned event info is not the one maintained locally")
                        pendingButton?.stopLoading()
                    }
                    pendingEvent = null
                    pendingButton = null
                }
                else -> {
                }
            }
        }
    }

    /**
     * Unlike the first load, a refresh fetches booking info first and clears the list at once. The
     * pull spinner is stopped straight away because eventsObserver shows its own progress view.
     */
    override fun onRefresh() {
        loadFacility(true)
        fastItemAdapter?.clear()

        if (binding?.swipeRefresh?.isRefreshing == true) {
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * With the flag set, booking info for the selected facility is fetched and the chain continues
     * on success or error. Only its completion matters, since the data is not kept. The flag
     * travels unchanged to the event query as c.
     */
    private fun loadFacility(filterOnSuccess: Boolean = false) {
        if (filterOnSuccess) {
            viewModel.getBookingInfo(requireContext(), Constants.SELECTED_FACILITY_ID)
                .observe(viewLifecycleOwner, object : ResultCallback<BookingInfo>() {
                    override fun onError(data: BookingInfo?, message: String) {
                        onSuccess(data ?: BookingInfo())
                    }

                    override fun onSuccess(data: BookingInfo) {
                        loadBookings(filterOnSuccess)
                    }
                })
        } else {
            loadBookings(false)
        }
    }

    /**
     * Stores the filter that isSingleFacilityFilter reads. Events load even when the filter fails,
     * so an error never leaves the list unloaded.
     */
    private fun loadFilter(c: Boolean) {
        if (filterId.isNotBlank()) {
            viewModel.getFilter(requireContext(), filterId).observe(
                viewLifecycleOwner,
                object : ResultCallback<CalendarEventFilter>() {
                    override fun onLoading() {
                        binding?.swipeRefresh?.gone()
                        binding?.progress?.visible()
                    }

                    override fun onError(data: CalendarEventFilter?, message: String) {
                        loadEvents(c)
                    }

                    override fun onSuccess(data: CalendarEventFilter) {
                        filter = data
                        loadEvents(c)
                    }
                })
        } else {
            loadEvents(c)
        }
    }

    /**
     * Called with the default from the refresh listener, the error retry and bookEvent. The filter
     * path looks the filter up again, and events load only when that lookup succeeds.
     */
    private fun loadEvents(c: Boolean = false) {
        date?.let { d ->
            if (filterId.isNotBlank()) {
                viewModel.getFilter(requireContext(), filterId).observe(
                    viewLifecycleOwner,
                    object : ResultCallback<CalendarEventFilter>() {
                        override fun onSuccess(data: CalendarEventFilter) {
                            viewModel.getFilteredEvents(requireContext(), data, d, c).observe(
                                viewLifecycleOwner, eventsObserver
                            )
                        }
                    }
                )
            } else {
                viewModel.getFacilityEvents(requireContext(), facilityId, d, c).observe(
                    viewLifecycleOwner, eventsObserver
                )
            }
        }
    }

    /**
     * Bookings must be stored before events are bound, because createList reads them to mark
     * booked items.
     */
    private fun loadBookings(c: Boolean) {
        viewModel.getBookings(requireContext()).observe(viewLifecycleOwner, object : ResultCallback<List<BookingInfo>>() {
            override fun onError(data: List<BookingInfo>?, message: String) {
                onSuccess(data ?: ArrayList())
            }

            override fun onSuccess(data: List<BookingInfo>) {
                bookings = data
                loadFilter(c)
            }
        })
    }

    /**
     * Rebuilds the whole list each time, so calling it again after meetings arrive replaces the
     * items built earlier.
     */
    private fun bindEvents(events: List<CalendarEvent>) {
        val isSingleFacilityPartition = isSingleFacilityFilter()
        fastItemAdapter?.apply {
            clear()
            add(CalendarEventItem.createList(events, bookings, isSingleFacilityPartition, meetingsById, this@CalendarEventsFragment))
            notifyAdapterDataSetChanged()
        }

        // An empty day shows the empty state, and its retry button runs a full refresh.
        if (events.isEmpty()) {
            binding?.emptyStateLayout?.visible()
            binding?.retryButton?.apply {
                setOnClickListener { onRefresh() }
            }
        } else if (DateUtils.isToday(events.first().startDate.time)) {
            // Scroll to the first event starting in the current hour
            val time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // For example, at 14:20 with events at 9:00, 14:00 and 14:30, the index is 1 and the
            // 14:00 event is scrolled to the top. With events only at 13:00 and 15:00, the index
            // is -1 and the list does not move.
            val index = events.indexOfFirst { DateFormatter.getCalendarField(it.startDate, Calendar.HOUR_OF_DAY) == time }
            if (index >= 0) {
                (binding?.list?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            }
        }
    }

    /**
     * The room layout screen returns through activityLauncher, so the list refreshes afterwards.
     */
    override fun onBookClick(event: CalendarEvent, roundButton: SolnotorButton?, eventStatus: CalendarEvent.BookingStatus) {
        // a class with a room layout is booked there (the member picks a place), as from the details
        if (event.hasRoomLayout) activityLauncher.launch(CalendarEventRoomLayoutActivity.createIntent(requireContext(), event))
        else onDefaultActionClick(event, roundButton, eventStatus)
    }

    /**
     * Confirmation and the actual unbooking are left to ClassReminderScheduler, which reports the
     * outcome through callback.
     */
    override fun onUnbookClick(event: CalendarEvent, roundButton: SolnotorButton?, callback: ((Boolean) -> Unit)) {
        ClassReminderScheduler.showUnbookConfirmation(requireActivity(), event, callback)
    }

    override fun onJoinClick(event: CalendarEvent, roundButton: SolnotorButton?) {
        joinMeeting(event, roundButton)
    }

    /**
     * The status is computed with both flags false. Tapping the flashbar action logs classRules
     * and opens the rules screen.
     */
    override fun onClosedStatusClick(event: CalendarEvent, roundButton: SolnotorButton?) {
        Flashbar.Builder(requireActivity()).applyCalendarEventStatus(
            event.getBookingStatus(false, false),
            object : Flashbar.Callback {
                override fun onActionTapped(flashbar: Flashbar) {
                    Analytics.getInstance().logEvent("classRules")
                    startActivity(CalendarEventFennoTraActivity.createIntent(activity!!))
                }
            })
    }

    /**
     * The shared element transition uses the class image's transition name, or an empty name if
     * none is set.
     */
    override fun onEventClick(view: CalendarEventView, calendarEvent: CalendarEvent) {
        val intent = CalendarEventActivity.createIntentForEvent(requireContext(), calendarEvent)
        val image = view.findViewById<ImageView>(R.id.class_image)
        activityLauncher.launch(
            intent,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                image,
                ViewCompat.getTransitionName(image) ?: ""
            )
        )
    }

    override fun onShowPassClick(event: CalendarEvent, roundButton: SolnotorButton?) {
        startActivity(CalendarEventPassActivity.newIntent(requireContext(), event))
    }

    /**
     * The alarm permission gate comes first. When the pair says access is not granted and provides
     * a settings intent, settings open and nothing is booked, so the member must tap again. If no
     * AlarmManager is available, the tap does nothing.
     */
    override fun onDefaultActionClick(event: CalendarEvent, roundButton: SolnotorButton?, eventStatus: CalendarEvent.BookingStatus) {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (alarmManager != null) {
            val permissionStatus = AlarmPermissions.getPermission(alarmManager)
            if (!permissionStatus.first && permissionStatus.second != null) {
                Analytics.getInstance().logEvent("OpenSystemSettingsForAlarmPermission")
                permissionStatus.second?.let { intent -> startActivity(intent) }
            } else {
                roundButton?.apply { setLoadingColor(event.color); startLoading() }
                facilityProfile?.run {
                    if (ClassReminderScheduler.needsPermissionCheck(eventStatus, this)) {
                        viewModel.checkPermission(requireActivity(), event)
                            .observeResult(viewLifecycleOwner) { permissionResult ->
                                handlePermission(
                                    event,
                                    permissionResult,
                                    getString(R.string.service_confirm_booking),
                                    "alsalor_check_flow_book",
                                    roundButton
                                ) {
                                    bookEvent(event, roundButton)
                                }
                            }
                        // Returning here skips the direct bookEvent below, because booking now
                        // happens in the permission callback or after the bottom sheet result.
                        return
                    }
                }
                bookEvent(event, roundButton)
            }
        }
    }

    /**
     * Stays null until getFacilityProfile succeeds.
     */
    private var facilityProfile: FacilityPublicProfile? = null

    /**
     * The activity is captured before the request so onError can show its dialog without calling
     * requireActivity later. On success the events are reloaded so the item shows its new status.
     */
    private fun bookEvent(event: CalendarEvent, roundButton: SolnotorButton?) {
        val activity = requireActivity()
        viewModel.bookEvent(requireActivity(), event, null).observe(
            viewLifecycleOwner,
            object : ResultCallback<BookingResult.Action>() {
                override fun onSuccess(data: BookingResult.Action) {
                    roundButton?.stopLoading()
                    loadEvents()
                }

                override fun onError(data: BookingResult.Action?, message: String) {
                    roundButton?.stopLoading()
                    activity.showErrorDialog(message)
                }
            }
        )
    }

    /**
     * Each event with a meeting adds one getMeeting source to mergeResults. Every merged value is
     * cast to Meeting and keyed by its id. For example, with three events of which two have
     * meetings, two sources merge, meetingsById gets two entries and the list is rebound.
     */
    private fun loadMeetings(events: List<CalendarEvent>) {
        val meetingsLiveData = eventsLiveData
        meetingsLiveData?.removeObservers(viewLifecycleOwner)
        val meetingEvents = events.filter { it.hasMeeting() }
        if (meetingEvents.isNotEmpty()) {
            eventsLiveData = mergeResults(*meetingEvents.map { event ->
                viewModel.getMeeting(requireActivity(), event.meetingId)
            }.toTypedArray())

            eventsLiveData?.observe(viewLifecycleOwner, object : ResultCallback<Map<Int, Any?>>() {
                override fun onSuccess(data: Map<Int, Any?>) {
                    meetingsById.clear()
                    for (value in data.values) {
                        val meeting = value as Meeting
                        meetingsById[meeting.id] = meeting
                    }
                    bindEvents(events)
                }
            })
        }
    }

    /**
     * In the devext environment the permission check is skipped and the meeting opens as free.
     * Otherwise the check is observed with the fragment itself as lifecycle owner.
     */
    private fun joinMeeting(event: CalendarEvent, roundButton: SolnotorButton?) {
        Analytics.getInstance().logEvent("calendarEventJoinMeeting")
        roundButton?.startLoading()
        if (getString(R.string.environment) == "devext") {
            launchMeeting(event.toMeetingInfo(), true)
        } else {
            viewModel.checkPermission(requireActivity(), event)
                .observeResult(this) { permissionResult ->
                    roundButton?.stopLoading()
                    handlePermission(
                        event,
                        permissionResult,
                        getString(R.string.confirm_starting),
                        "alsalor_check_flow_join",
                        roundButton
                    ) {
                        launchMeeting(event.toMeetingInfo(), false)
                    }
                }
        }
    }

    /**
     * An allowed result, or a result that is neither allowed nor purchasable, runs nextStep. A
     * purchasable result leaves the button loading and opens the bottom sheet, whose result
     * listeners in onViewCreated continue the flow. A 403 opens the purchase dialog, and other
     * errors show a payment error message, or the raw message when PaymentUtils returns none.
     */
    private fun handlePermission(event: CalendarEvent, permissionResult: Resource<PermissionInfo>,
                                 nextStepButtonLabel: String, requestTag: String,
                                 itemButtonView: SolnotorButton?,
                                 nextStep: (Boolean) -> Unit) {
        when {
            permissionResult.isSuccess -> {
                if (permissionResult.dataOrNull()?.isAllowed == true) {
                    nextStep(true)
                } else if (permissionResult.dataOrNull()?.canBePurchased() == true) {
                    pendingEvent = event
                    pendingButton = itemButtonView
                    AlsalorCheckBottomSheetDialogFragment.newInstance(
                        AlsalorCheckBottomSheetDialogFragment.BundleInfo(
                            permissionResult.requireData().purchaseId ?: "",
                            permissionResult.requireData().creditLeft ?: 0,
                            nextStepButtonLabel
                        ),
                        bundleOf(
                            "alsalor_check_result_flow" to requestTag,
                            "alsalor_check_result_bundle_key" to event.toMeetingInfo()
                        )
                    ).show(childFragmentManager, "AlsalorCheckBottomSheetDialogFragment")
                } else {
                    nextStep(true)
                }
            }
            permissionResult.httpException()?.code() == 403 -> {
                itemButtonView?.stopLoading()
                showPurchaseDialog(event)
            }
            else -> {
                itemButtonView?.stopLoading()
                requireActivity().showErrorDialog(PaymentUtils.getErrorMessage(requireContext(), permissionResult.errorMessage()) ?: permissionResult.errorMessage())
            }
        }
    }

    /**
     * Shown on the activity's fragment manager, so it carries no result back to this fragment.
     */
    private fun showPurchaseDialog(event: CalendarEvent) {
        ProductPurchasableDialogFragment.create(
            "filter_none",
            ProductPurchasableDialogFragment.InfoBundle(
                event.executionMode,
                event.physicalActivityId,
                EntityType.Class,
                ClassReminderScheduler.getEventDescription(requireActivity(), event),
                null
            )
        ).show(requireActivity().supportFragmentManager, "ProductPurchasableDialogFragment")
    }

    /**
     * Passes the bundle's fields to openMeeting in its order.
     */
    private fun launchMeeting(meetingInfo: MeetingInfoBundle, isFree: Boolean) {
        requireActivity().openMeeting(
            meetingInfo.meetingId,
            meetingInfo.meetingName,
            meetingInfo.userId,
            meetingInfo.duration,
            meetingInfo.eventId,
            meetingInfo.partitionDate,
            isFree
        )
    }

    // True unless the filter spans several facilities or excludes the selected one
    private fun isSingleFacilityFilter(): Boolean =
        (filter?.facilityIds?.size ?: 0) <= 1 &&
                filter?.facilityIds?.contains(Constants.SELECTED_FACILITY_ID) != false

    /**
     * Any returning activity, whatever its result code, triggers a full refresh.
     */
    private fun onActivityResult(it: ActivityResult) {
        this.onRefresh()
        fastItemAdapter?.notifyAdapterDataSetChanged()
    }

    /**
     * Duration is converted from minutes to milliseconds, so 45 becomes 2,700,000. A missing
     * staffId becomes an empty string.
     */
    private fun CalendarEvent.toMeetingInfo() = MeetingInfoBundle(
            this.meetingId, this.name, this.staffId ?: "",
            TimeUnit.MILLISECONDS.convert(this.duration.toLong(), TimeUnit.MINUTES),
            this.eventId,
            this.partitionDate
    )
}
