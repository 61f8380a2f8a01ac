/*
 * Keeps one CalendarEventFilter in memory and replaces it with copies: each picker result swaps
 * one list, and showFilter repaints every row from it. When an id is given, the stored filter is
 * fetched and replaces the default one once it arrives. Request code 1 opens the item picker for
 * classes, rooms, instructors and clubs, and code 2 opens the virtual picker; onActivityResult
 * tells them apart. Clubs go to and from the picker as names and are turned back into ids through
 * FacilityStorage.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.AddEditCalendarEventFilterBinding
import app.home.BaseActivity
import app.ui.extensions.showErrorDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import config.Constants
import resource.ResultCallback
import viewmodel.CalendarEventViewModel

/**
 * Adds a timetable filter of the member (blank id) or edits one: its name, and through the pickers its classes, rooms,
 * instructors, clubs and virtual kind (a new filter starts with the selected club). Returns RESULT_OK once saved.
 */
class AddEditCalendarEventFilterActivity : BaseActivity() {

    companion object {
        fun newIntent(id: String, context: Context): Intent =
            Intent(context, AddEditCalendarEventFilterActivity::class.java).putExtra("id", id)
    }

    private lateinit var binding: AddEditCalendarEventFilterBinding
    private val viewModel by lazy { ViewModelProvider(this)[CalendarEventViewModel::class.java] }
    /**
     * A new filter starts with the club selected when the activity is built; an edited filter
     * replaces this once loaded.
     */
    private var filter = CalendarEventFilter(facilityIds = listOf(Constants.SELECTED_FACILITY_ID))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddEditCalendarEventFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        // A missing extra counts as blank, which means a new filter.
        val id = intent.getStringExtra("id").orEmpty()
        if (id.isNotEmpty()) viewModel.getFilter(this, id).observe(this, object : ResultCallback<CalendarEventFilter>() {
            override fun onSuccess(data: CalendarEventFilter) {
                filter = data
                binding.filterName.setText(data.name)
                showFilter()
            }
        })
        binding.filterSave.setOnClickListener { save() }
        binding.filterClasses.setOnClickListener { pick("classes", filter.types) }
        binding.filterRoom.setOnClickListener { pick("room", filter.groups) }
        binding.filterInstructors.setOnClickListener { pick("instructors", filter.trainers) }
        // Clubs are passed by name, unlike the other lists, which are passed as stored.
        binding.filterFacilities.setOnClickListener { pick("filter_facilities", facilityNames()) }
        binding.filterVirtual.setOnClickListener {
            startActivityForResult(SelectCalendarEventVirtualFilterActivity.createIntent(this, filter.virtualType), 2)
        }
    }

    /**
     * Every item picker gets the filter's club ids along with the current choice, under request
     * code 1.
     */
    private fun pick(type: String, selected: List<String>) = startActivityForResult(SelectCalendarEventFilterItemActivity
        .createIntent(this, type, filter.facilityIds.toTypedArray(), selected.toTypedArray()), 1)

    /** The picker shows and returns clubs by name: the names of the filter's clubs known from the last club list. */
    private fun facilityNames() = FacilityStorage(this).getFacilities().filter { it.id in filter.facilityIds }.mapNotNull { it.name }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // A virtual choice that cannot be parsed leaves the previous kind in place.
        if (requestCode == 2) SelectCalendarEventVirtualFilterActivity.parseVirtualType(data)?.let { filter = filter.copy(virtualType = it) }
        // the virtual picker answers its "type" alone (an ordinal), with no "result"
        val picked = data?.getStringArrayExtra("result")?.toList() ?: return showFilter()
        // The picker echoes in "type" the list it was opened for; an unknown type leaves the
        // filter unchanged, though the rows are still redrawn. For clubs, each picked name is
        // matched against the stored club list: picking "Downtown" gives the id of every stored
        // club with that name, and names not found are dropped.
        filter = when (data.getStringExtra("type")) {
            "classes" -> filter.copy(types = picked)
            "room" -> filter.copy(groups = picked)
            "instructors" -> filter.copy(trainers = picked)
            "filter_facilities" -> filter.copy(facilityIds = FacilityStorage(this).getFacilities().filter { it.name in picked }.mapNotNull { it.id })
            else -> filter
        }
        showFilter()
    }

    private fun showFilter() {
        binding.filterClasses.setInfoText(filter.types.joinToString())
        binding.filterRoom.setInfoText(filter.groups.joinToString())
        binding.filterInstructors.setInfoText(filter.trainers.joinToString())
        // Club names are looked up afresh each time, so a club missing from the stored list does
        // not show.
        binding.filterFacilities.setInfoText(facilityNames().joinToString())
        binding.filterVirtual.setInfoText(getString(when (filter.virtualType) {
            CalendarEventFilter.VirtualType.All -> R.string.common_all
            CalendarEventFilter.VirtualType.NotVirtual -> R.string.payments_execution_infacility
            CalendarEventFilter.VirtualType.Virtual -> R.string.virtual_class
            CalendarEventFilter.VirtualType.Live -> R.string.payments_execution_live
        }))
    }

    private fun save() {
        // A name made only of spaces trims to empty and is refused with an error on the field.
        val name = binding.filterName.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            binding.filterName.error = getString(R.string.class_filter_name_required)
            return
        }
        // The typed name goes only into a copy, so the in-memory filter keeps its old name if
        // saving fails; only success returns RESULT_OK and closes.
        viewModel.saveFilter(this, filter.copy(name = name)).observe(this, object : ResultCallback<CalendarEventFilter>() {
            override fun onSuccess(data: CalendarEventFilter) {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(data: CalendarEventFilter?, message: String) = showErrorDialog(message)
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
