/*
 * Shows a tabbed pager of facility types from which the user picks a facility. onCreateView must
 * run first, because it builds the pager adapter. onActivityCreated then chooses one of three
 * view-model queries from the is_custom_app flag and the userOnly argument, and observes it with
 * one of two callbacks. Both callbacks append to the shared facilities list and call updateTabs,
 * which passes the distinct types to the adapter and swaps the loading view for the pager. On
 * tablet layouts with several types, updateTabs also opens a type chooser, and onActivityResult
 * jumps to the chosen tab.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import resource.ResultCallback
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import converters.FacilityConverter
import app.dialog.ErrorDialogFragment
import app.facility.FacilityTypeMapper
import app.ui.extensions.getAccentColor
import app.ui.extensions.getMainColor
import app.ui.extensions.isTabletLayout
import utils.ViewUtils

class FindFacilityPagerFragment : ErrorDialogFragment() {
    /**
     * Defaults to true. onActivityCreated overwrites it from the arguments before any query runs,
     * and updateTabs hands it to the adapter so that every page gets the same flag.
     */
    private var userOnly: Boolean = true

    /**
     * Stays null until onCreateView runs, so the safe calls in updateTabs and onActivityResult do
     * nothing before then.
     */
    private var facilityPagerAdapter: FacilityTypePagerAdapter? = null

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FindFacilityViewModel::class.java)
    }

    /**
     * Collects items from whichever callback fires. updateTabs reads it to build the tabs, and
     * onActivityResult reads it to find the facilities of the chosen type.
     */
    private val facilities = mutableListOf<FacilityItem>()

    /**
     * Used by the two queries that already return FacilityItem values.
     */
    private val facilityItemsCallback = object : ResultCallback<List<FacilityItem>>() {
        override fun onLoading() {
            showLoading()
        }

        override fun onSuccess(data: List<FacilityItem>) {
            this@FindFacilityPagerFragment.facilities.addAll(data)
            updateTabs()
        }
    }

    private val sdkFacilitiesCallback = object : ResultCallback<List<Facility3>>() {
        override fun onLoading() {
            showLoading()
        }

        // Converts each SDK facility and drops any for which the converter returns null.
        override fun onSuccess(data: List<Facility3>) {
            data.forEach { sdkFacility ->
                FacilityConverter.toFacilityItem(sdkFacility)?.let {
                    this@FindFacilityPagerFragment.facilities.add(it)
                }
            }
            updateTabs()
        }
    }

    /**
     * requireView throws if the fragment has no view, so this relies on the callbacks being
     * observed with viewLifecycleOwner.
     */
    private fun showLoading() {
        requireView().findViewById<View>(R.id.pageLoading).let { pageLoading ->
            ViewUtils.show(pageLoading)
        }
        requireView().findViewById<View>(R.id.facility_type_container).let { container ->
            ViewUtils.hide(container)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Falls back to true when the arguments or the key are missing.
        userOnly = arguments?.getBoolean(ARG_USER_ONLY, true) ?: true

        // A non-custom app loads facilities without a chain filter. A custom app scopes every
        // query by chain_id and picks the query and callback by userOnly.
        if (!resources.getBoolean(R.bool.is_custom_app)) {
            viewModel.getFacilities(requireContext()).observe(
                viewLifecycleOwner,
                facilityItemsCallback
            )
        } else {
            if (userOnly) {
                viewModel.getChainFacilities(requireContext(), getString(R.string.chain_id)).observe(
                    viewLifecycleOwner,
                    facilityItemsCallback
                )
            } else {
                // always chain_id data
                viewModel.getAllChainFacilities(requireContext(), getString(R.string.chain_id)).observe(
                    viewLifecycleOwner,
                    sdkFacilitiesCallback
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for this fragment's own chooser request are handled.
        if (requestCode == REQUEST_SELECT_FACILITY_TYPE && resultCode == Activity.RESULT_OK) {
            FindFacilityExperienceActivity.getSelectedFacilityType(data)?.let { selectedFacilityType ->
                val facilityPagerAdapter = facilityPagerAdapter
                // indexOf gives -1 when the type is not listed or the adapter is null, and the
                // pager then falls back to the first tab.
                val currentPosition = facilityPagerAdapter?.facilityTypes?.indexOf(selectedFacilityType) ?: -1
                requireView().findViewById<ViewPager?>(R.id.facility_types_pager)?.let { pager ->
                    pager.setCurrentItem(if (currentPosition == -1) 0 else currentPosition, false)
                }

                val facilities = this@FindFacilityPagerFragment.facilities.filter {
                    it.type == selectedFacilityType
                }

                // With exactly one facility of the chosen type, it is selected at once and the
                // server is notified. With none or several, the user picks from the page.
                if (facilities.size == 1) {
                    viewModel.selectFacility(facilities.first(), shouldNotifyServer = true)
                }
            }
        }
    }

    private fun updateTabs() {
        // A set removes repeated types and keeps them in first-seen order, which becomes the tab
        // order. For example, items of types A, B, A give the tabs A and B.
        val facilityTypes = mutableSetOf<FacilityItem.FacilityType>()
        facilities.forEach {
            if (!facilityTypes.contains(it.type)) {
                facilityTypes.add(it.type)
            }
        }
        // With two or more types the tab strip stays visible, and tablets also open the chooser
        // activity. With one type or none, the strip is hidden.
        if (facilityTypes.size > 1) {

            if (requireContext().isTabletLayout()) {
                val intent = FindFacilityExperienceActivity.createIntent(requireContext(), facilityTypes.toList())
                startActivityForResult(intent, REQUEST_SELECT_FACILITY_TYPE)
            }

        } else {
            requireView().findViewById<View>(R.id.facility_types_tab).let {
                ViewUtils.hide(it)
            }
        }

        facilityPagerAdapter?.userOnly = userOnly
        facilityPagerAdapter?.facilityTypes = facilityTypes.toList()
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild all of its
        // pages.
        facilityPagerAdapter?.notifyDataSetChanged()

        requireView().findViewById<View>(R.id.pageLoading).let { pageLoading ->
            pageLoading.postDelayed({
                view?.findViewById<View>(R.id.pageLoading)?.let { loading ->
                    ViewUtils.hide(loading)
                }
                view?.findViewById<View>(R.id.facility_type_container)?.let { container ->
                    ViewUtils.show(container)
                }
            }, 500)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_find_facility_list, container, false)
        // childFragmentManager makes the page fragments children of this fragment.
        facilityPagerAdapter = FacilityTypePagerAdapter(requireContext(), childFragmentManager)
        // The accent colour is used for both normal and selected tab text, so tabs differ only by
        // the indicator. The background uses the main colour.
        val mainColor = requireContext().getAccentColor()
        root.findViewById<ViewPager>(R.id.facility_types_pager).let { pager ->
            root.findViewById<TabLayout>(R.id.facility_types_tab).let {
                it.setTabTextColors(mainColor, mainColor)
                it.setSelectedTabIndicatorColor(mainColor)
                it.setBackgroundColor(requireContext().getMainColor())
                it.setupWithViewPager(pager)
            }
            pager.adapter = facilityPagerAdapter
            // Keeps up to three pages on each side of the current one attached.
            pager.offscreenPageLimit = 3
        }
        return root
    }

    private class FacilityTypePagerAdapter(
        private val context: Context,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        var userOnly: Boolean = false

        var facilityTypes: List<FacilityItem.FacilityType> = ArrayList()

        override fun getCount(): Int {
            return facilityTypes.size
        }

        // Always recreate the pages when the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return FacilityTypeMapper.getFacilityTypeLabel(context, facilityTypes[position].name)
        }

        override fun getItem(position: Int): Fragment {
            // The type goes to the page as its ordinal through newInstance.
            return FindFacilityTypeListFragment.newInstance(userOnly, facilityTypes[position])
        }
    }

    companion object {

        private const val ARG_USER_ONLY = "userOnly"

        private const val REQUEST_SELECT_FACILITY_TYPE = 121

        /**
         * The flag is stored in the arguments so that it is still there when the fragment is
         * recreated.
         */
        fun newInstance(userOnly: Boolean): FindFacilityPagerFragment {
            val fragment = FindFacilityPagerFragment()
            val args = Bundle()
            args.putBoolean(ARG_USER_ONLY, userOnly)
            fragment.arguments = args
            return fragment
        }
    }
}
