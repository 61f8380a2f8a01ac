/*
 * Lists the facilities of one type on a single pager page and filters them with a search box.
 * onActivityCreated reads userOnly and the type from the arguments and runs a per-type version of
 * the pager's three-way query choice. Both callbacks end in showFacilities, which diffs the new
 * list into the FastItemAdapter and swaps the loading view for the list. The search menu filters
 * that adapter. Row clicks go through the activity-scoped FindFacilityViewModel, either to select
 * a facility with server notification or to open its details.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import resource.ResultCallback
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import app.binding.FindFacilityTypeListBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import converters.FacilityConverter
import delegates.autoCleared
import app.dialog.ErrorDialogFragment
import app.ui.extensions.getAccentColor
import app.ui.extensions.setupSearchToolbar
import app.facilities.FacilityItemAdapter
import utils.ViewUtils

class FindFacilityTypeListFragment : ErrorDialogFragment() {

    /**
     * These are held through autoCleared, hence the nullable types and the safe calls below.
     */
    private var binding: FindFacilityTypeListBinding? by autoCleared()
    private var viewModel: FindFacilityViewModel? by autoCleared()
    private var fastItemAdapter: FastItemAdapter<FacilityItemAdapter>? by autoCleared()

    private val facilityItemsCallback = object : ResultCallback<List<FacilityItem>>() {
        override fun onLoading() {
            showLoading()
        }

        override fun onSuccess(data: List<FacilityItem>) {
            showFacilities(data)
        }
    }

    private val sdkFacilitiesCallback = object : ResultCallback<List<Facility3>>() {
        override fun onLoading() {
            showLoading()
        }

        // Items the converter cannot map (it returns null) are skipped before display.
        override fun onSuccess(data: List<Facility3>) {
            val facilityItems = mutableListOf<FacilityItem>()
            data.forEach { sdkFacility ->
                FacilityConverter.toFacilityItem(sdkFacility)?.let {
                    facilityItems.add(it)
                }
            }
            showFacilities(facilityItems)
        }
    }

    /**
     * Does nothing when the binding is null.
     */
    private fun showLoading() {
        binding?.pageLoading?.loadingView?.let {
            ViewUtils.show(it)
        }
        binding?.recyclerView?.let {
            ViewUtils.hide(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val userOnly = arguments?.getBoolean(ARG_USER_ONLY, true) ?: true
        // The type is restored from the ordinal written by newInstance. When the arguments are
        // missing, ordinal 0 picks the first enum constant.
        val facilityType = FacilityItem.FacilityType.values()[arguments?.getInt(ARG_FACILITY_TYPE) ?: 0]
        // Being scoped to the activity, this is the same view-model instance that
        // FindFacilityPagerFragment uses.
        ViewModelProvider(requireActivity()).get(FindFacilityViewModel::class.java).let {
            viewModel = it
        }

        if (!resources.getBoolean(R.bool.is_custom_app)) {
            // The non-null assertion holds because viewModel was assigned just above.
            viewModel!!.getFacilitiesByType(requireContext(), facilityType = facilityType).observe(
                viewLifecycleOwner,
                facilityItemsCallback
            )
        } else {
            if (userOnly) {
                viewModel!!.getChainFacilitiesByType(
                    requireContext(),
                    getString(R.string.chain_id),
                    facilityType = facilityType
                ).observe(
                    viewLifecycleOwner,
                    facilityItemsCallback
                )
            } else {
                // The SDK query takes the types produced by FacilityConverter.toFacilityTypes
                // rather than the enum value itself.
                viewModel!!.getAllChainFacilitiesByType(requireContext(), getString(R.string.chain_id), FacilityConverter.toFacilityTypes(facilityType)).observe(
                    viewLifecycleOwner,
                    sdkFacilitiesCallback
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called and the search box would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        // If setupSearchToolbar returns null, no query listener is attached.
        menu.setupSearchToolbar(R.id.search, requireContext().getAccentColor(), activity?.findViewById<Toolbar>(R.id.toolbar))?.let { searchView ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Filters on every keystroke, using the predicate installed in onCreateView.
                    fastItemAdapter?.filter(newText)
                    return false
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FindFacilityTypeListBinding.inflate(inflater, container, false)
        fastItemAdapter = FastItemAdapter()
        fastItemAdapter!!.itemFilter.withFilterPredicate { item: FacilityItemAdapter, constraint: CharSequence? ->
            val facility = item.facility
            // Matches case-insensitively against "name city country". For example, "rome" matches
            // a facility whose city is Rome. A null or empty query keeps every row.
            constraint.isNullOrEmpty() || "${facility.name} ${facility.city} ${facility.country}".contains(constraint, true)
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.adapter = fastItemAdapter
        binding?.recyclerView?.setHasFixedSize(true)
        // Rows that are added animate over 500 ms.
        binding?.recyclerView?.itemAnimator?.addDuration = 500
        return binding?.root
    }

    private fun showFacilities(facilities: List<FacilityItem>) {
        // Diffs the new list against the current items, so only changed rows are updated and
        // animated.
        FastAdapterDiffUtil.set(
            fastItemAdapter,
            FacilityItemAdapter.createList(
                facilities,
                object : FacilityItemAdapter.FacilityItemListener {
                    override fun onInfoClick(facilityItem: FacilityItem) {
                        // activity!! throws if the fragment is detached when the click arrives.
                        viewModel?.openFacility(activity!!, facilityItem)
                    }

                    override fun onItemClick(facilityItem: FacilityItem) {
                        viewModel?.selectFacility(facilityItem, shouldNotifyServer = true)
                    }
                }
            )
        )

        binding?.pageLoading?.loadingView?.let {
            ViewUtils.hide(it)
        }
        binding?.recyclerView?.let {
            ViewUtils.show(it)
        }
    }

    companion object {

        private const val ARG_USER_ONLY = "userOnly"

        private const val ARG_FACILITY_TYPE = "facilityType"

        /**
         * The type is stored as its ordinal, which onActivityCreated turns back into the enum
         * constant.
         */
        fun newInstance(userOnly: Boolean, facilityTypes: FacilityItem.FacilityType): FindFacilityTypeListFragment {
            val fragment = FindFacilityTypeListFragment()
            val args = Bundle()
            args.putBoolean(ARG_USER_ONLY, userOnly)
            args.putInt(ARG_FACILITY_TYPE, facilityTypes.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
