/*
 * Fetches the member's result activities from "user/results/activities" when the screen is created
 * and, on success, folds them into four totals, each rendered into its own tile. The local total
 * helper keeps the activities of one type, or all of them when no type is given. It sums each
 * activity's measurements of the requested property, then adds those sums together. show inflates
 * a row into the tile with the title, the formatted value and a fixed unit label. An error reply
 * goes to showError instead.
 */
package com.solnotor.mywellness.v2.features.user.results

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.binding.ActivityTotalResultsBinding
import app.binding.TotalResultsTileLayoutBinding
import app.home.BaseActivity
import app.network.ApiClient
import app.network.resourceLiveData
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.results.widget.TotalResultsTile
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import resource.ResultCallback
import java.util.Locale

/** The member's totals over all their results (My results' "total results"): moves, kcal, km run and km cycled. */
class TotalResultsActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, TotalResultsActivity::class.java)
    }

    private lateinit var binding: ActivityTotalResultsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTotalResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.total_results_title)
        // The request is wrapped by resourceLiveData and observed with this activity as lifecycle
        // owner, so results are delivered only while the activity is at least started.
        resourceLiveData { ApiClient(this).get<List<Activity>>("user/results/activities") }
            .observe(this, object : ResultCallback<List<Activity>>() {
                override fun onError(data: List<Activity>?, message: String) = showError()

                override fun onSuccess(data: List<Activity>) {
                    // The loading view is hidden only on this path; the error path leaves it to
                    // showError.
                    binding.loadingView.visibility = View.GONE
                    // Example: two GpsRunning activities with HDistance 5.0 and 3.2 and one
                    // GpsCycling activity with 20.0 give total(HDistance, GpsRunning) = 8.2, while
                    // total(HDistance) with no type would give 28.2. An empty list gives 0.0 in
                    // every tile.
                    fun total(type: PhysicalPropertyTypes, kind: Activity.Type? = null) = data.filter { kind == null || it.type == kind }
                        .sumOf { a -> a.measurements.filter { it.type == type }.sumOf { it.value } }
                    // Moves and kcal use no decimals and distances use one, so 1234.6 kcal prints
                    // "1235" and 8.2 km prints "8.2".
                    show(binding.moves, R.string.total_results_moves, "%.0f", total(PhysicalPropertyTypes.Move), "MOVEs")
                    show(binding.calories, R.string.total_results_calories, "%.0f", total(PhysicalPropertyTypes.Calories), "kcal")
                    show(binding.runningDistance, R.string.total_results_running, "%.1f", total(PhysicalPropertyTypes.HDistance, Activity.Type.GpsRunning), "km")
                    show(binding.cyclingDistance, R.string.total_results_cycling, "%.1f", total(PhysicalPropertyTypes.HDistance, Activity.Type.GpsCycling), "km")
                }
            })
    }

    private fun show(tile: TotalResultsTile, title: Int, format: String, value: Double, unit: String) {
        // attachToRoot is true, so the row becomes a child of the tile; calling show again for the
        // same tile would add a second row.
        val row = TotalResultsTileLayoutBinding.inflate(layoutInflater, tile, true)
        row.title.setText(title)
        // The device locale picks the decimal separator, so a comma locale shows "8,2".
        row.value.text = String.format(Locale.getDefault(), format, value)
        row.unit.text = unit
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, acts as a back press.
        if (item.itemId == android.R.id.home) { onBackPressed(); return true }
        return super.onOptionsItemSelected(item)
    }
}
