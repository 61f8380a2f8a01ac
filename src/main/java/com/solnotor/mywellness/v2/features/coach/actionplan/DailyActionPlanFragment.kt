/*
 * Shows one day's action plans in a pull-to-refresh list and lets the user toggle the status of
 * each plan. The date comes from the arguments set by newInstance. onActivityCreated reads it,
 * gets the activity-scoped CoachViewModel and runs a first load without forcing a fetch. Every
 * load result goes through the shared ActionPlansObserver, which switches between the progress,
 * list and empty-state views and diffs the new items into the adapter. A tap goes through
 * onActionPlanClick, which updates that row in place, or reloads the whole list when the updated
 * plan is not in the adapter.
 */
package com.solnotor.mywellness.v2.features.coach.actionplan

import app.actionplan.ActionPlanItem
import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import resource.ResultCallback
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import app.binding.ActionPlanDailyBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import java.util.Date
import viewmodel.CoachViewModel
import extensions.hide
import extensions.show

class DailyActionPlanFragment : ErrorDialogFragment(), SwipeRefreshLayout.OnRefreshListener, ActionPlanItem.Listener {


    /**
     * Created in onCreateView and attached to the list. The update callback dereferences it with
     * !!, so it must be set by the time a result arrives.
     */
    private var fastItemAdapter by viewBinding<FastItemAdapter<ActionPlanItem>>()

    // Data
    private lateinit var coachViewModel: CoachViewModel
    /**
     * Stays null unless the arguments hold a "date" key, and while it is null loadActionPlans does
     * nothing.
     */
    private var date: Date? = null
    /**
     * One observer instance serves every load, so the initial load and each refresh drive the same
     * view switching.
     */
    private val actionPlansObserver = ActionPlansObserver()

    // Binding
    private var binding by viewBinding<ActionPlanDailyBinding>()

    override fun onRefresh() {
        // The swipe spinner is cleared at once, because during loading the observer hides the
        // swipe layout and shows its own progress view.
        if (binding?.swipeRefresh?.isRefreshing == true) {
            binding?.swipeRefresh?.isRefreshing = false
        }

        // A pull always forces a fetch, unlike the first load from onActivityCreated.
        loadActionPlans(true)
    }

    fun loadActionPlans(forceFetch: Boolean) {
        date?.let {
            // Each call observes a newly returned source for the lifetime of the fragment's view.
            coachViewModel.fetchActionPlans(requireContext(), it, forceFetch)
                .observe(viewLifecycleOwner, actionPlansObserver)
        }
    }

    override fun onActionPlanClick(actionPlan: UserActionPlan) {
        Analytics.getInstance().logEvent("tappedOnActionPlanItem")

        // Toggle status
        val sortKey = if (actionPlan.sortKey > 0) -1 else 1

        // The status is toggled through the sign of sortKey: a positive key such as 3 is sent as
        // -1, and zero or a negative key is sent as 1. The plan's date must be non-null here.
        coachViewModel.updateActionPlan(requireContext(), actionPlan.id, actionPlan.date!!, sortKey)
            .observe(this, object : ResultCallback<UserActionPlan>() {

                override fun onLoading() {
                    // nop
                }

                override fun onLoaded(data: UserActionPlan) {
                    // Lookup item
                    val item = fastItemAdapter!!.adapterItems.firstOrNull { it.actionPlan.id == data.id }
                    if (item != null) {
                        item.actionPlan = data
                        fastItemAdapter!!.notifyAdapterItemChanged(fastItemAdapter!!.getAdapterPosition(item))
                    } else {
                        // Reload the whole list
                        loadActionPlans(true)
                    }
                }

                override fun onError(data: UserActionPlan?, message: String) {
                    // A blank error message falls back to the generic common_error text.
                    val errorMessage = if (message.isBlank()) getString(R.string.common_error) else message
                    Toast.makeText(context!!, errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

    // _____ INNER CLASSES _____

    /** Observe action plans loading */
    private inner class ActionPlansObserver : ResultCallback<List<UserActionPlan>>() {

        override fun onLoading() {
            binding?.swipeRefresh?.hide()
            binding?.layoutEmptyState?.hide()
            binding?.progress?.show()
        }

        override fun onLoaded(data: List<UserActionPlan>) {
            binding?.swipeRefresh?.show()
            binding?.progress?.hide()

            // Calculate diff
            val newItems = ActionPlanItem.createAll(data, this@DailyActionPlanFragment)
            // Compares the current items with the new ones and updates only the rows that changed,
            // instead of resetting the whole list.
            FastAdapterDiffUtil.set(fastItemAdapter, newItems)

            // The swipe layout stays visible when the list is empty, so the user can still pull to
            // refresh under the empty state.
            if (data.isEmpty()) {
                binding?.layoutEmptyState?.show()
            } else {
                binding?.layoutEmptyState?.hide()
            }
        }
    }

    // _____ LIFECYCLE _____

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bind to view model data
        coachViewModel = ViewModelProvider(requireActivity()).get(CoachViewModel::class.java)

        // Handle intent arguments
        arguments?.let {
            // If the key is missing, date is set to null and loadActionPlans does nothing.
            date = if (it.containsKey("date")) Date(it.getLong("date")) else null
        }

        // Load data
        loadActionPlans(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Binding
        binding = ActionPlanDailyBinding.inflate(inflater, container, false)
        binding?.swipeRefresh?.setOnRefreshListener(this@DailyActionPlanFragment)

        // Create adapter
        fastItemAdapter = FastItemAdapter()

        // Recycler view
        binding?.list?.layoutManager = LinearLayoutManager(activity)
        binding?.list?.adapter = fastItemAdapter
        binding?.list?.setHasFixedSize(true)

        return binding?.root
    }

    // _____ COMPANION _____

    companion object Factory {

        fun newInstance(date: Date): DailyActionPlanFragment {
            val args = Bundle()
            // Stores the date as epoch milliseconds under "date", the key that onActivityCreated
            // turns back into a Date.
            args.putLong("date", date.time)
            val fragment = DailyActionPlanFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
