/*
 * A search screen for facilities, built in code as a SearchView above a ListView in a vertical
 * LinearLayout. It runs one search with the query argument once the view exists, then a new search
 * on each submitted query. Results come from the activity-scoped
 * FindFacilityViewModel.searchSdkFacilities and are listed by name. A tapped row hands its
 * Facility3 to the host activity's Listener, and an empty result calls onNoFacilityFound.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import resource.ResultCallback

/**
 * Searches the facilities by name, code or city, starting from the given query: a pick goes to the
 * hosting activity's [Listener.onFacilitySelected], a search that finds nothing to [Listener.onNoFacilityFound].
 */
class FindFacilityRouter : Fragment() {

    /**
     * The host activity must implement this, or search returns before requesting anything, so
     * neither callback ever fires.
     */
    interface Listener {
        fun onNoFacilityFound()
        fun onFacilitySelected(facilityItem: Facility3)
    }

    /**
     * Filled in onCreateView, so search must not run before it.
     */
    private lateinit var list: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val search = SearchView(requireContext())
        list = ListView(requireContext())
        // Passing false shows the query without submitting it, which is why onViewCreated starts
        // the first search itself.
        search.setQuery(arguments?.getString(ARG_QUERY).orEmpty(), false)
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                search(query)
                return true
            }

            // Returning false leaves typing to the SearchView, so only a submit starts a search.
            override fun onQueryTextChange(newText: String): Boolean = false
        })
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a query argument, orEmpty gives "", which load still sends as "facilities?q=".
        search(arguments?.getString(ARG_QUERY).orEmpty())
    }

    private fun search(query: String) {
        val listener = activity as? Listener ?: return
        // Results are observed with viewLifecycleOwner, so callbacks stop once the view is
        // destroyed.
        ViewModelProvider(requireActivity()).get(FindFacilityViewModel::class.java).searchSdkFacilities(requireContext(), query)
            .observe(viewLifecycleOwner, object : ResultCallback<List<Facility3>>() {
                override fun onSuccess(data: List<Facility3>) {
                    if (data.isEmpty()) {
                        // The previous rows stay on screen, because the adapter is left unchanged.
                        listener.onNoFacilityFound()
                        return
                    }
                    list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, data.map { it.name })
                    // The position indexes the same data list the adapter was built from, so names
                    // and picks stay aligned.
                    list.setOnItemClickListener { _, _, position, _ -> listener.onFacilitySelected(data[position]) }
                }
            })
    }

    companion object {
        private const val ARG_QUERY = "query"

        /**
         * A null query is stored as null and read back as "".
         */
        fun newInstance(query: String? = null): FindFacilityRouter =
            FindFacilityRouter().apply { arguments = Bundle().apply { putString(ARG_QUERY, query) } }
    }
}
