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
import config.Constants
import resource.ResultCallback
import viewmodel.CalendarEventViewModel

/**
 * Adds a timetable filter of the member (blank id) or renames one (plainest form: the name; a new filter keeps the
 * selected club). Returns RESULT_OK once saved.
 */
class AddEditCalendarEventFilterActivity : BaseActivity() {

    companion object {
        fun newIntent(id: String, context: Context): Intent =
            Intent(context, AddEditCalendarEventFilterActivity::class.java).putExtra("id", id)
    }

    private lateinit var binding: AddEditCalendarEventFilterBinding
    private val viewModel by lazy { ViewModelProvider(this)[CalendarEventViewModel::class.java] }
    private var filter = CalendarEventFilter(facilityIds = listOf(Constants.SELECTED_FACILITY_ID))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddEditCalendarEventFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        val id = intent.getStringExtra("id").orEmpty()
        if (id.isNotEmpty()) viewModel.getFilter(this, id).observe(this, object : ResultCallback<CalendarEventFilter>() {
            override fun onSuccess(data: CalendarEventFilter) {
                filter = data
                binding.filterName.setText(data.name)
            }
        })
        binding.filterSave.setOnClickListener { save() }
    }

    private fun save() {
        val name = binding.filterName.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            binding.filterName.error = getString(R.string.class_filter_name_required)
            return
        }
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
