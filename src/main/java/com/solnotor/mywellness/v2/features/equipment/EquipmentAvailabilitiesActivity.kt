/*
 * Screen that lists equipment availabilities. EquipmentViewModel supplies the data as observable
 * results, and ResultCallback objects handle them. The first load runs from onCreate without
 * forcing a fetch. Pull-to-refresh first observes the last-update date, writes it into the info
 * text, and then reloads with a forced fetch. The loading, error and success callbacks toggle the
 * refresh spinner and hide the info text again once the load ends.
 */
package com.solnotor.mywellness.v2.features.equipment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EquipmentAvailabilitiesBinding
import app.home.BaseActivity
import app.util.format.ColorUtils
import com.solnotor.mywellness.fijisportclub.R
import equipment.EquipmentViewModel
import equipmentlist.EquipmentItem
import resource.ResultCallback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import app.adapter.SectionAdapter
import app.ui.util.ViewUtils
import cmsmodel.EquipmentAvailability
import com.mikepenz.fastadapter.IItem

class EquipmentAvailabilitiesActivity : BaseActivity() {

    private lateinit var viewModel: EquipmentViewModel
    private lateinit var binding: EquipmentAvailabilitiesBinding
    private val equipmentAdapter = SectionAdapter<EquipmentItem>()
    /**
     * Second section, joined with the equipment section into one adapter by
     * ColorUtils.buildAdapter.
     */
    private val footerAdapter = SectionAdapter<IItem<*, *>>()

    /**
     * Creates a new [Intent] to open an [EquipmentAvailabilitiesActivity].
     */
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EquipmentAvailabilitiesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EquipmentAvailabilitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.common_equipment)

        // Create the viewmodel
        viewModel = ViewModelProvider(this).get(EquipmentViewModel::class.java)
        // Must run before any getLastUpdated or fetchEquipment call below.
        viewModel.init(this)

        // Configure the recycler view
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ColorUtils.buildAdapter(equipmentAdapter, footerAdapter)
        // Tells the RecyclerView that content changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true)
        // Every item animation (add, remove, move, change) lasts 500 ms.
        binding.recyclerView.itemAnimator?.apply {
            addDuration = 500
            removeDuration = 500
            moveDuration = 500
            changeDuration = 500
        }

        // Configure the pull to refresh
        binding.swipeRefresh.setOnRefreshListener { observeLastUpdate(true) }

        // First equipment load
        loadAvailabilities()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Makes the toolbar home button act like the system back action.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Observes the last update date of the equipment list, shows it and then fetches the availabilities.
     *
     * @param forceFetch `true` to force a new fetch of the availabilities.
     */
    private fun observeLastUpdate(forceFetch: Boolean) = viewModel.getLastUpdated()
            .observe(this, object : ResultCallback<Date>() {
                // Builds text such as "<short locale date>, 14:05" and places it into the
                // pull_down_last_update resource, which serves as the format pattern with that
                // text as its single argument.
                override fun onSuccess(date: Date) {
                    // Fixed 24-hour pattern for the time part; only the date part follows the
                    // locale's short style.
                    val dateFormat = SimpleDateFormat("HH:mm")
                    val formattedData = DateFormat.getDateInstance(DateFormat.SHORT).format(date)
                    val formattedTime = dateFormat.format(date)

                    val lastUpdatedInfo = String.format("%s, %s", formattedData, formattedTime)
                    val pullDownInfo = String.format(getString(R.string.pull_down_last_update), lastUpdatedInfo)

                    // Shown only for the duration of the refresh, because both the success and
                    // error paths of loadAvailabilities hide it again.
                    ViewUtils.show(binding.infoText)
                    binding.infoText.text = pullDownInfo

                    // Fetch the equipments and their availabilities
                    loadAvailabilities(forceFetch)
                }
            })

    /**
     * Loads the equipment availabilities and shows them in the list.
     *
     * @param forceFetch `true` to force a new fetch of the availabilities.
     */
    private fun loadAvailabilities(forceFetch: Boolean = false) = viewModel
            .fetchEquipment(this, forceFetch)
            .observe(this, object : ResultCallback<List<EquipmentAvailability>>() {
                override fun onLoading() {
                    super.onLoading()
                    // Also turns the spinner on for the first load, which does not start from a
                    // swipe.
                    binding.swipeRefresh.isRefreshing = true
                }

                // On failure the list keeps its previous items; only the spinner and the info text
                // are reset.
                override fun onError(data: List<EquipmentAvailability>?, message: String) {
                    super.onError(data, message)
                    binding.swipeRefresh.isRefreshing = false
                    ViewUtils.hide(binding.infoText)
                }

                override fun onSuccess(data: List<EquipmentAvailability>) {
                    // An empty result leaves the earlier items on screen instead of clearing the
                    // list.
                    if (data.isNotEmpty()) {
                        equipmentAdapter.clear()
                        // Clears the section first, then fills it with items built from the new
                        // data.
                        equipmentAdapter.set(EquipmentItem.createItems(data))
                    }

                    // Scroll to the first position
                    binding.recyclerView.layoutManager?.scrollToPosition(0)

                    // Finish the loading
                    binding.swipeRefresh.isRefreshing = false
                    // Hides the last-update text that observeLastUpdate showed before this load.
                    ViewUtils.hide(binding.infoText)
                }
            })
}
