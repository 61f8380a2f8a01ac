/*
 * Shows the user's notifications in a RecyclerView, backed by a ChallengeViewModel that is shared
 * with the host activity. When the view is created, the fragment sets up the adapter and a swipe
 * ItemTouchHelper, then asks the view model to initialise notifications. Only after that succeeds
 * does it observe the list and start a fetch. A tap marks the item read, then uses its macro and
 * micro topic to ask the view model for the related entity or to open another screen. A swipe
 * removes the item from the adapter at once and shows an undo Snackbar; setDeleted(true) is sent
 * only when the Snackbar closes without undo.
 */
package com.solnotor.mywellness.v2.features.notifications

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NotificationsBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import app.delegates.ViewBindingDelegates
import app.dialog.ErrorDialogFragment
import model.NotificationItem
import app.modules.openBiometricMeasurement
import notifications.ChallengeViewModel
import notifications.NotificationAdapter
import notifications.NotificationListener
import notifications.SwipeActionCallback
import resource.ResultCallback

class NotificationsFragment : ErrorDialogFragment(), NotificationListener {

    /*****************************************************************************
     * VIEW MVVM PROPERTIES
     *****************************************************************************/

    //ViewModel
    private val viewModel: ChallengeViewModel by lazy {
        // Scoped to requireActivity, so this instance is shared with the activity's other
        // fragments and outlives this fragment's view; being lazy, it must first be read after the
        // fragment is attached.
        ViewModelProvider(requireActivity()).get(ChallengeViewModel::class.java)
    }

    /**
     * Nullable, so every use below goes through safe calls.
     */
    private var binding: NotificationsBinding? by ViewBindingDelegates.autoCleared(this)

    private var adapter: NotificationAdapter? = null


    /**
     * Holds the swipe ItemTouchHelper, not a differ; it is created once and then reattached by
     * refreshList.
     */
    private var notificationsDiffer: ItemTouchHelper? = null
    /*****************************************************************************
     * VIEW LIFECYCLE METHODS
     *****************************************************************************/
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = NotificationsBinding.inflate(inflater, container, false)
        // The pull gesture is turned off; the SwipeRefreshLayout serves only as the loading
        // indicator driven by loadNotifications.
        binding?.swipeRefresh?.isEnabled = false
        // Runs before observeErrors so the adapter exists before loadNotifications assigns items
        // through adapter!!.
        setupRecyclerView()
        observeErrors()
        return binding?.root
    }

    /*****************************************************************************
     * UI METHODS
     *****************************************************************************/
    private fun refreshList() {
        // The first call builds the helper with flags 0 and LEFT or RIGHT, and with this fragment
        // as the listener that receives swipes.
        if (notificationsDiffer == null) {
            notificationsDiffer = ItemTouchHelper(SwipeActionCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, this))
        } else {
            // Detaches the helper from the previous list before it is attached to the current one.
            notificationsDiffer!!.attachToRecyclerView(null)
        }
        binding?.let {
            notificationsDiffer!!.attachToRecyclerView(it.notificationsList)
        }
    }

    private fun setupRecyclerView() {
        adapter = NotificationAdapter(this)
        binding?.notificationsList?.adapter = adapter
        binding?.notificationsList?.layoutManager = LinearLayoutManager(context)
        refreshList()
    }

    private fun observeErrors() {
        // Despite the method name, this initialises notifications; it is observed with
        // viewLifecycleOwner, so the callbacks stop once the view is destroyed.
        viewModel.initNotifications(requireContext()).observe(
                viewLifecycleOwner,
                object : ResultCallback<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        loadNotifications()
                    }

                    override fun onError(data: Boolean?, message: String) {
                        // The error message is ignored and a generic toast is shown.
                        Toast.makeText(context!!, R.string.common_error, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    private fun loadNotifications() {
        // onLoading shows the spinner, and onSuccess hides it before publishing the data.
        viewModel.getNotifications().observe(this, object : ResultCallback<List<NotificationItem>>() {
            override fun onLoading() {
                binding?.swipeRefresh?.isRefreshing = true
            }

            override fun onSuccess(data: List<NotificationItem>) {
                binding?.swipeRefresh?.isRefreshing = false
                // Replaces all adapter items, scrolls back to the top and toggles the empty view
                // from the new count.
                adapter!!.items = data
                binding?.notificationsList?.scrollToPosition(0)
                updateEmptyState(data.size)
            }

        })
        // Called after the observer is registered, so the loading state and the result both reach
        // it.
        viewModel.fetchNotifications(requireContext(), true)
    }

    private fun updateEmptyState(dataCount: Int) {
        if (dataCount == 0) {
            binding?.noNotificationsView?.setVisibility(View.VISIBLE)
            // The alpha is animated to 1, so the view fades in if it was left transparent.
            binding?.noNotificationsView?.animate()?.alpha(1.0f)?.start()
        } else {
            binding?.noNotificationsView?.setVisibility(View.GONE)
        }
    }

    /*****************************************************************************
     * LISTENER IMPLEMENTATION - ACTION METHODS
     *****************************************************************************/
    override fun onNotificationRead(id: String, position: Int) {
        // Ignores a position past the current list, for example a stale index after the items were
        // replaced, and marks nothing.
        if (position >= adapter!!.items.size) {
            return
        }
        // The local item is updated and redrawn first, so the row shows as read right away,
        // independent of the markAsRead request.
        adapter!!.items[position].setRead(true)
        adapter!!.notifyItemChanged(position)
        this.viewModel.markAsRead(requireContext(), id, adapter!!.items[position].type)
    }

    override fun onNotificationClicked(id: String, macroTopic: String, microTopic: String, position: Int) {
        if (position >= adapter!!.items.size) {
            return
        }
        // Marks the item read the same way onNotificationRead does, then dispatches on the topics.
        Analytics.getInstance().logEvent("tappedOnSingleNotification")
        // Read before the topic branches; every branch below that uses entityId!! throws if the
        // item has none.
        val entityId = adapter!!.items[position].entityId
        adapter!!.items[position].setRead(true)
        adapter!!.notifyItemChanged(position)
        this.viewModel.markAsRead(requireContext(), id, adapter!!.items[position].type)
        // Results of these requests are not used here, except for biometrics.
        when (macroTopic) {
            "Content" -> {
                when (microTopic) {
                    "Custom" -> {
                        // For custom content, the item's id is passed to openContent as the URL.
                        val url = adapter!!.items[position].id
                        this.viewModel.openContent(url)
                    }
                    else -> {
                    }
                }
            }
            "Classes" -> {
                when (microTopic) {
                    "UserInPenalty" -> {
                        // The empty observer keeps the request's LiveData active for this
                        // fragment's lifecycle; the values it emits are discarded.
                        this.viewModel.loadPenalty(requireContext(), entityId!!).observe(this) { }
                    }
                    "EventPlaceIsNowAvailable" -> {
                        this.viewModel.loadWaitingListEvent(requireContext(), entityId!!).observe(this) { }
                    }
                    "UserAddedToWaitingList" -> {
                        this.viewModel.loadWaitingListEvent(requireContext(), entityId!!).observe(this) { }
                    }
                    "UserClassIsUpdated" -> {
                        this.viewModel.loadUpdatedClass(requireContext(), entityId!!).observe(this) { }
                    }
                    "UserClassIsDueSoon" -> {
                        this.viewModel.loadClassDueSoon(requireContext(), entityId!!).observe(this) { }
                    }
                    else -> {
                    }
                }
            }
            "Challenges" -> {
                when (microTopic) {
                    "NewChallengeNotification" -> {
                        this.viewModel.loadNewChallenge(requireContext(), entityId!!).observe(this) { }
                    }
                    "UserWinAChallengeNotification" -> {
                        this.viewModel.loadWonChallenge(requireContext(), entityId!!).observe(this) { }
                    }
                    "UserCompletedAChallengeNotification" -> {
                        this.viewModel.loadCompletedChallenge(requireContext(), entityId!!).observe(this) { }
                    }
                    "ChallengeStatusUpdate" -> {
                        this.viewModel.loadChallengeStatus(requireContext(), entityId!!).observe(this) { }
                    }
                    else -> {
                    }
                }
            }
            "Coaches" -> {
                // Opens the coaches screen for any micro topic, without using entityId.
                val intent = CoachesActivity.newIntent(requireContext())
                startActivity(intent)
            }
            "PersonalRecord" -> {
                when (microTopic) {
                    "UserPersonalRecordNotification" -> {
                        this.viewModel.loadPersonalRecord(requireContext(), entityId!!).observe(this) { }
                    }
                }
            }
            "Appointment" -> {
                when (microTopic) {
                    "AppointmentCreated",
                    "AppointmentUpdated",
                    "AppointmentDeleted" -> {
                        this.viewModel.loadAppointment(requireContext(), entityId!!).observe(this) { }
                    }
                    "UserAppointmentIsDueSoon" -> {
                        // Nothing to open for this topic.
                    }
                    else -> {
                    }
                }
            }
            "Biometrics" -> {
                when (microTopic) {
                    "BiometricUpdated" -> {
                        // This is the only branch that uses its result; once data is present, its
                        // three components are handed to openBiometricMeasurement along with true.
                        this.viewModel.loadBiometric(requireContext(), entityId!!).observe(this) { resource ->
                            resource.data?.let {
                                requireActivity().openBiometricMeasurement(it.first, it.second, it.third, true)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Swipe action to delete
     */
    override fun onNotificationSwiped(id: String, position: Int) {
        // Works on a mutable copy so the removed item can be put back at the same index; the
        // Snackbar callbacks below capture both items and deletedItem. Unlike the other handlers,
        // there is no bounds check here.
        val items = adapter!!.items.toMutableList()
        val deletedItem = items[position]

        items.removeAt(position)
        adapter!!.items = items
        var undo = false
        // The application context is captured now because requireContext would throw if the
        // fragment were detached when the Snackbar finally closes.
        val appContext = requireContext().applicationContext

        binding?.root?.let {
            Snackbar.make(it, getString(R.string.notification_deleted), BaseTransientBottomBar.LENGTH_LONG)
                    .setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.color_facility_primary))
                    .setAction(getString(R.string.common_cancel)) {
                        // Pressing the action flags undo and sends setDeleted with false.
                        undo = true
                        this.viewModel.setDeleted(requireContext(), id, false, deletedItem.type)
                    }
                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // An action dismissal reinserts the item where it was; for example,
                            // swiping index 2 of 5 leaves 4 items, and undo restores it at index
                            // 2.
                            if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                                undo = true
                                items.add(position, deletedItem)
                                adapter!!.items = items
                            }
                            // Any other dismissal, such as a timeout, a swipe or replacement by
                            // another Snackbar, commits the delete with setDeleted(true).
                            if (!undo) {
                                this@NotificationsFragment.viewModel.setDeleted(appContext, id, true, deletedItem.type)
                            }
                        }
                    }).also {
                        val snackBarView =  it.view
                        // Forces white text so it stays readable on the facility-colour tint.
                        snackBarView.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        it.show()
                    }
        }
    }

    companion object {
        /**
         * Takes no arguments and builds a fresh instance with nothing in its arguments bundle.
         */
        fun createInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
