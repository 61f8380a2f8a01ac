/*
 * Shows a bottom sheet with a horizontal list of calendar event filters, loaded through the view
 * model, and lets the user pick, edit or add a filter. When the activity is created, the fragment
 * reads the preselected id from its arguments and loads the list. The load callback switches
 * between the spinner and the list, closes the sheet on error, and on success marks the item whose
 * id matches filterId. Edit and add open an editor activity with request code 114, and a RESULT_OK
 * from it reloads the list. Picking a filter passes it to the host, if the host implements the
 * listener interface, and then closes the sheet.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import adapters.ItemAdapterUtils
import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.features.classes.filter.AddEditCalendarEventFilterActivity
import resource.ResultCallback
import config.Constants
import app.binding.FragmentCalendarEventsFilterBinding
import decoration.RecyclerDividerDecoration
import decoration.RecyclerSpacingDecoration
import app.delegates.viewBinding
import calendar.items.FilterItem
import utils.ViewUtils
import viewmodel.CalendarEventViewModel

class CalendarEventsFilterFragment : BottomSheetDialogFragment(), FilterItem.FilterListener {

    private var listener: OnCalendarEventsFilterListener? by viewBinding()
    private var fastItemAdapter: FastItemAdapter<FilterItem>? by viewBinding()
    private var binding: FragmentCalendarEventsFilterBinding? by viewBinding()
    /**
     * Starts as the facility id constant and is replaced in onActivityCreated by a non-blank
     * "filterId" argument. It only decides which loaded item starts out selected.
     */
    private var filterId: String = Constants.SELECTED_FACILITY_ID

    /**
     * The provider is keyed on this fragment, so the view model is scoped to the fragment rather
     * than the host activity.
     */
    private val viewModel: CalendarEventViewModel by lazy {
        ViewModelProvider(this)[CalendarEventViewModel::class.java]
    }

    private fun loadFilters() {

        val observer = object :
            ResultCallback<List<CalendarEventFilter>>() {
            override fun onLoading() {
                binding?.pageLoading?.let { ViewUtils.show(it) }
                binding?.recyclerView?.let { ViewUtils.hide(it) }
            }

            override fun onError(data: List<CalendarEventFilter>?, message: String) {

                Toast.makeText(
                    requireContext(),
                    R.string.common_generic_error,
                    Toast.LENGTH_SHORT
                ).show()

                // An error closes the sheet instead of leaving an empty list on screen.
                dismiss()
            }

            override fun onSuccess(data: List<CalendarEventFilter>) {

                binding?.pageLoading?.let { ViewUtils.hide(it) }
                binding?.recyclerView?.let { ViewUtils.show(it) }

                ItemAdapterUtils.setItems(
                    fastItemAdapter,
                    FilterItem.createList(data, this@CalendarEventsFilterFragment)
                )

                // Mark the currently selected filter in the list
                if ((fastItemAdapter?.adapterItemCount ?: 0) > 0) {
                    // Only the first item with a matching id is selected, and if none matches,
                    // nothing is marked. The item is selected after the list is set, so
                    // notifyItemChanged is needed to redraw that one row.
                    fastItemAdapter?.adapterItems
                        ?.firstOrNull { it.filter.id == filterId }
                        ?.let {
                            it.withSetSelected(true)
                            fastItemAdapter?.notifyItemChanged(fastItemAdapter!!.getAdapterPosition(it))
                        }
                }
            }
        }

        viewModel.getFilters(
            requireContext(),
            Constants.SELECTED_FACILITY_ID,
            getString(R.string.class_filter_my_club)
        ).observe(
            viewLifecycleOwner,
            observer
        )
    }

    private fun openFilterEditor(id: String) {
        // Request code 114 must match the check in onActivityResult. The add button passes an
        // empty id, while edit passes the chosen filter's id.
        startActivityForResult(AddEditCalendarEventFilterActivity.newIntent(id, requireContext()), 114)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing or blank argument keeps the default from the field.
        arguments?.getString("filterId")?.let {
            if (it.isNotBlank())
                filterId = it
        }

        loadFilters()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a cancelled editor, leaves the current list as it is.
        if (requestCode == 114) {
            if (resultCode == Activity.RESULT_OK) {
                loadFilters()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface still shows the sheet, but selections reach
        // no one.
        if (context is OnCalendarEventsFilterListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentCalendarEventsFilterBinding.inflate(inflater, container, false)

        fastItemAdapter = FastItemAdapter()

        // The list scrolls horizontally and is not reversed.
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )

            recyclerView.adapter = fastItemAdapter
            recyclerView.setHasFixedSize(true)

            // Each animation phase lasts 500 ms, and this is skipped when the RecyclerView has no
            // animator.
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator != null) {
                itemAnimator.addDuration = 500
                itemAnimator.removeDuration = 500
                itemAnimator.moveDuration = 500
                itemAnimator.changeDuration = 500
            }

            recyclerView.addItemDecoration(
                RecyclerSpacingDecoration(
                    ViewUtils.getDimensionPixelSize(recyclerView, R.dimen.element_spacing),
                    true,
                    false
                ).setIncludeEdges(true)
            )

            // The divider is drawn after the last item too, not only between items.
            recyclerView.addItemDecoration(
                RecyclerDividerDecoration(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL
                ).apply {
                    setLastItemDecorated(true)
                }
            )
        }

        binding?.filterClose?.setOnClickListener {
            dismiss()
        }

        binding?.filterAdd?.setOnClickListener {
            Analytics.getInstance().logEvent("classAddFilter")
            openFilterEditor("")
        }

        return binding?.root
    }

    override fun onFilterEdit(filter: CalendarEventFilter) {
        Analytics.getInstance().logEvent("classEditFilter")
        openFilterEditor(filter.id)
    }

    override fun onFilterSelect(filter: CalendarEventFilter) {
        Analytics.getInstance().logEvent("classSelectFilter")
        // If no listener was attached in onAttach, picking a filter only closes the sheet.
        listener?.onFilterSelected(filter)
        dismiss()
    }

    interface OnCalendarEventsFilterListener {
        fun onFilterSelected(calendarEventFiler: CalendarEventFilter)
    }

    companion object {

        /**
         * The id is stored under the same "filterId" key that onActivityCreated reads. Because it
         * lives in the arguments bundle, it is still there when the fragment is recreated.
         */
        fun create(
            filterId: String
        ): CalendarEventsFilterFragment {
            return CalendarEventsFilterFragment().apply {
                arguments = Bundle().apply {
                    putString("filterId", filterId)
                }
            }
        }
    }
}
