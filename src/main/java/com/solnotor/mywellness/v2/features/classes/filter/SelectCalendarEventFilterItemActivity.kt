/*
 * An activity that lets the user pick values for one calendar filter (classes, room, instructors
 * or facilities) and hands the picks back as an activity result. onCreate reads the filter type
 * and the earlier picks from the intent, then loads either facilities or upcoming calendar events
 * through CalendarEventViewModel. Both paths end in showItems, which swaps the loading view for a
 * sorted list. Each toggle in the list updates selectedValues through onValueChanged.
 * onSaveClicked returns selectedValues under the same "type" and "result" keys that createIntent
 * writes.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import modules.ModuleActivity
import utils.DateFormatter as DateFormatUtils
import facility.Facility2
import calendar.items.SelectStringItem
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import config.Constants
import resource.ResultCallback
import viewmodel.CalendarEventViewModel
import utils.ActivityThemeUtils
import utils.DateFormatter
import utils.ViewUtils
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter as ItemAdapter
import decoration.RecyclerSpacingDecoration
import mappers.CalendarEventMapper

class SelectCalendarEventFilterItemActivity : ModuleActivity(), SelectStringItem.SelectStringListener {

    companion object {
        /**
         * Builds the launch intent. The "result" extra seeds the picks that start out selected.
         * The "facilities" extra limits which facilities' events are read; it is not read for the
         * "filter_facilities" type.
         */
        fun createIntent(
            context: Context,
            type: String,
            facilities: Array<String>,
            selectedString: Array<String>,
        ): Intent {
            return Intent(context, SelectCalendarEventFilterItemActivity::class.java)
                .putExtra("type", type)
                .putExtra("result", selectedString)
                .putExtra("facilities", facilities)
        }
    }

    /**
     * Chooses the data source, the toolbar title and how names map to values. Values other than
     * "classes", "room", "instructors" and "filter_facilities" give an empty title and an empty
     * list.
     */
    private var filterType: String? = null
    private lateinit var calendarEventViewModel: CalendarEventViewModel
    private val adapter = ItemAdapter<SelectStringItem>()
    /**
     * A linked set drops duplicate picks and keeps insertion order. The returned array lists the
     * values passed in first, then new picks in the order they were made.
     */
    private val selectedValues = LinkedHashSet<String>()

    /**
     * Holds only the facilities left after the hide filter in showFacilities. Lookups in
     * onValueChanged and onSaveClicked match against this list alone.
     */
    private var facilities: List<Facility2> = ArrayList()

    private fun onSaveClicked(view: View) {
        // For facilities, each stored value is matched by id or name and turned into that
        // facility's name. Values with no match are dropped by mapNotNull. For example, ["", "Gym
        // A"] returns ["Gym A"] if a listed facility is named "Gym A".
        val value =
            if ("filter_facilities" != this.filterType) {
                this.selectedValues
            } else {
                this.selectedValues.mapNotNull { id ->
                    this.facilities.firstOrNull { it.id == id || it.name == id }?.name
                }
            }

        val data = Intent()
            .putExtra("type", filterType)
            .putExtra("result", value.toTypedArray())

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun showItems(data: Set<SelectStringItem.SelectStringData>) {
        // Sorting happens here, so list order does not depend on the order in which the view model
        // delivered the data.
        val sortedData = data.sortedBy { it.name }

        ViewUtils.show(findViewById(R.id.content))
        ViewUtils.hide(findViewById(R.id.pageLoading))
        adapter.set(SelectStringItem.createList(sortedData, this))
    }

    private fun showFacilities(facilities: List<Facility2>) {
        val facilitiesToHide = resources.getStringArray(R.array.facilities_to_hide)
        // Facilities whose name appears in the facilities_to_hide resource array are neither
        // listed nor matchable later.
        this.facilities = facilities.filter { it.name !in facilitiesToHide }

        val data = this.facilities.map { item ->
            SelectStringItem.SelectStringData(
                name = item.id,
                id = "",
                selected = selectedValues.contains(item.name),
                editable = true
            )
        }.toSet()

        showItems(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_calendar_event_filter_item)

        this.filterType = intent.getStringExtra("type")
        // Without a type, the screen stays in its loading state. The toolbar, list and save
        // listener are never set up.
        if (filterType.isNullOrBlank()) {
            setLoading()
            return
        }

        // Earlier picks must be in place before any list is built, because each row's selected
        // flag is read from selectedValues.
        intent.getStringArrayExtra("result")?.let {
            selectedValues.addAll(it)
        }

        setupToolbarDefaultTint(
            findViewById(R.id.toolbar),
            withTextColor = true,
            withBackArrowColor = true,
            withDisplayHomeAsUpEnabled = true
        )

        supportActionBar?.let {
            it.title = when (filterType) {
                "classes" -> getString(R.string.class_filter_category)
                "room" -> getString(R.string.class_filter_room)
                "instructors" -> getString(R.string.class_filter_staff)
                "filter_facilities" -> getString(R.string.class_filter_facilities)
                else -> ""
            }
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            RecyclerSpacingDecoration(
                ViewUtils.getDimensionPixelSize(recyclerView, R.dimen.button_height),
                false,
                false
            ).setIncludeEdges(true)
        )

        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator?.run {
            addDuration = 500
            removeDuration = 500
            moveDuration = 500
            changeDuration = 500
        }

        // The content stays hidden until a load reaches showItems. A failed load leaves the
        // loading view shown.
        ViewUtils.hide(findViewById(R.id.content))
        ViewUtils.show(findViewById(R.id.pageLoading))

        findViewById<View>(R.id.save).setOnClickListener(::onSaveClicked)

        calendarEventViewModel = ViewModelProvider(this).get(CalendarEventViewModel::class.java)

        if ("filter_facilities" == filterType) {
            // Custom apps read the user's facilities, otherwise the facilities of the selected chain are loaded
            if (ActivityThemeUtils.isCustomApp(this)) {
                calendarEventViewModel.loadUserFacilities(this).observe(
                    this, object : ResultCallback<List<FacilityItem>>() {
                    // An error that still carries data is treated as a success, so any facilities
                    // that did load are still shown.
                    override fun onError(data: List<FacilityItem>?, message: String) {
                        if (data != null) {
                            onSuccess(data)
                        }
                    }

                    override fun onSuccess(data: List<FacilityItem>) {
                        // Each FacilityItem is converted through CalendarEventMapper and passed to
                        // saveFacilities before display.
                        val facilities = ArrayList<Facility2>()
                        data.forEach { c ->
                            facilities.add(CalendarEventMapper.map(c))
                        }
                        calendarEventViewModel.saveFacilities(this@SelectCalendarEventFilterItemActivity, facilities)
                        showFacilities(facilities)
                    }

                })
            } else if (Constants.isFacilityChainSelected()) {
                // Used only when a facility chain is selected; any error leaves the loading state.
                calendarEventViewModel.loadFacilitiesByChain(this, Constants.SELECTED_FACILITY_CHAIN_ID)
                    .observe(
                        this,
                        object : ResultCallback<List<Facility2>>() {
                            override fun onError(data: List<Facility2>?, message: String) {
                                this@SelectCalendarEventFilterItemActivity.setLoading()
                            }

                            override fun onSuccess(data: List<Facility2>) {
                                showFacilities(data)
                            }
                        }
                    )
            } else {
                setLoading()
            }
        } else {
            // Events of the given facilities, or of the selected facility when none are given
            val facilities = intent.getStringArrayExtra("facilities") ?: arrayOf(Constants.SELECTED_FACILITY_ID)

            // Both ends start at the current time. addToDate then moves the end of the window, and
            // loadEvents reads events between the two.
            val from = DateFormatUtils.now()
            val to = DateFormatUtils.now()
            DateFormatter.addToDate(to!!, 13)

            calendarEventViewModel.loadEvents(this, facilities, from!!, to, false)
                .observe(
                    this,
                    object : ResultCallback<List<CalendarEvent>>() {
                        override fun onError(data: List<CalendarEvent>?, message: String) {
                            if (data != null) {
                                onSuccess(data)
                            } else {
                                this@SelectCalendarEventFilterItemActivity.setLoading()
                            }
                        }

                        override fun onSuccess(data: List<CalendarEvent>) {
                            val data = data.map {
                                // Picks the event field that matches the filter type. Blank values
                                // are skipped, so events without a room or staff name add no row.
                                val name = when (filterType) {
                                    "classes" -> it.name
                                    "instructors" -> it.staffName
                                    "room" -> it.room
                                    else -> ""
                                }

                                if (name.isNotBlank()) {
                                    SelectStringItem.SelectStringData(
                                        name = name,
                                        id = "",
                                        selected = selectedValues.contains(name)
                                    )
                                } else {
                                    null
                                }
                            }.filterNotNull().toSet()

                            showItems(data)
                        }
                    }
                )
        }
    }

    /**
     * For facilities, the row's name (the facility id) is matched by id or name and the facility
     * name is stored. With no match, the empty string is added or removed instead. Only this
     * branch updates the save button, disabling it when nothing is selected. Other types store the
     * row's name as is, and saving stays allowed even when the set is empty.
     */
    override fun onValueChanged(data: SelectStringItem.SelectStringData) {
        if ("filter_facilities" == filterType) {
            val value = this.facilities.firstOrNull {
                it.id == data.name || it.name == data.name
            }?.name ?: ""

            if (data.selected) {
                this.selectedValues.add(value)
            } else {
                this.selectedValues.remove(value)
            }

            findViewById<View>(R.id.save).isEnabled = selectedValues.isNotEmpty()
        } else {
            if (data.selected) {
                this.selectedValues.add(data.name)
            } else {
                this.selectedValues.remove(data.name)
            }
        }
    }
}
