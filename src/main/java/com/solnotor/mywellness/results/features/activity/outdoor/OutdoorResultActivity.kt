/*
 * Shows one finished outdoor workout, looked up by the id passed in the intent. onCreate loads the
 * user profile first, then the activity in that user's measurement system, and bindResult fills
 * the header, property rows and chart picker. bindResult then fetches GPS and heart-rate points in
 * the background. GPS points become a route line on the map, and the map view is told of each
 * lifecycle callback. Sharing and deleting both read resultData, so they have nothing to act on
 * until the activity has loaded.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity as ModuleActivity
import resource.ResultCallback
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.results.features.activity.shared.widget.PhysicalPropertyItemView
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.results.binding.ActivityOutdoorResultBinding
import events.EventBus
import formatting.DateTextFormatter as DateFormatter
import formatting.MeasurementFormatter
import app.location.GeoPoint
import app.livedata.observeNonNull
import result.GpsPoint
import result.HrPoint
import result.OutdoorActivity
import app.share.ShareActivityBottomSheet
import app.delegates.AppBarColorListener
import ui.getMainColor
import ui.getMenuItems
import app.delegates.BaseViewModel
import ui.dimenPx
import extensions.hide
import extensions.show

class OutdoorResultActivity : ModuleActivity() {

    /**
     * Created in onCreate and attached to the app bar's offset changes; onCreateOptionsMenu later
     * gives it the menu items so it can tint them as the bar collapses.
     */
    private var toolbarHelper: AppBarColorListener? = null

    /**
     * Contains the visualized result data
     */
    private var resultData: OutdoorActivity? = null

    private val viewModel by lazy { ViewModelProvider(this)[BaseViewModel::class.java] }

    /**
     * Filled by the GPS load in bindResult and read by drawRoute; the list grows and is never
     * cleared.
     */
    private val points: MutableList<GpsPoint> = mutableListOf()

    /**
     * Set in onCreate before any load. bindResult adds it as a spinner entry, and showChart sends
     * it to the heart-rate chart through its else branch.
     */
    private var heartRateLabel: String = ""

    private lateinit var binding: ActivityOutdoorResultBinding

    companion object {
        private const val KEY_ID = "id"
        /**
         * onCreate reads the id back under KEY_ID; if it is missing, the screen shows an error
         * instead of loading.
         */
        fun createIntent(context: Context, id: String) = Intent(context, OutdoorResultActivity::class.java)
            .putExtra(KEY_ID, id)
    }

    /**
     * Called from loadResult's success callback with the measurement system taken from the user
     * profile. It shows the content and stores outdoor in resultData, which showChart, sharing and
     * deleting need. It then starts the point loads that add to the map and the chart picker.
     */
    private fun bindResult(outdoor: OutdoorActivity, target: MeasurementSystemTypes) {
        binding.containerLayout.show()
        binding.loadingView.hide()
        resultData = outdoor
        supportActionBar?.title = outdoor.title
        binding.dateText.text = String.format(
            getString(R.string.date_at),
            DateFormatter.formatDate(this, outdoor.date),
            DateFormatter.formatTime(outdoor.date.time)
        )
        // Adds one full-width row per property, after any rows already in the layout.
        outdoor.properties.forEach { prop ->
            binding.physicalPropertyLayout.addView(
                PhysicalPropertyItemView(this).apply {
                    bindProperty(prop, target)
                },
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Initialize spinner
        val spinnerAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The spinner starts with exactly one entry: the speed label when usesSpeed is true,
        // otherwise the laps label.
        spinnerAdapter.add(
            if (outdoor.usesSpeed) getString(R.string.available_selection_speed)
            else getString(R.string.available_selection_laps))
        binding.spinnerChartSelection.adapter = spinnerAdapter
        // A Spinner reports its first selection once it is laid out, so the first chart appears
        // without a tap.
        binding.spinnerChartSelection.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The chart is chosen by the entry's visible text, not its position.
                showChart(binding.spinnerChartSelection.adapter.getItem(position).toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        viewModel.loadGpsPoints(this, outdoor.id).observe(this, object : ResultCallback<List<GpsPoint>>() {
            override fun onSuccess(data: List<GpsPoint>) {
                points.addAll(data)
                drawRoute()
            }
        })
        viewModel.loadHrPoints(this, outdoor.id).observe(this, object : ResultCallback<List<HrPoint>>() {
            override fun onSuccess(data: List<HrPoint>) {
                // The heart-rate entry is added only when at least one HR point came back, so
                // workouts without heart data offer no empty chart.
                if (data.isNotEmpty()) {
                    (binding.spinnerChartSelection.adapter as? ArrayAdapter<String>)?.add(heartRateLabel)
                }
            }
        })
    }

    /**
     * Does nothing before resultData is set. The type is compared with the localised speed and
     * laps strings, and any other text falls to the heart-rate fragment. For example, with
     * usesSpeed true the first entry is the speed string, which opens OutdoorSpeedChartFragment.
     */
    private fun showChart(type: String) {
        resultData?.let {
            showFragment(
                when (type) {
                    getString(R.string.available_selection_speed) -> OutdoorSpeedChartFragment.newInstance(it.id)
                    getString(R.string.available_selection_laps) -> OutdoorLapsChartFragment.newInstance(it.id)
                    else -> OutdoorHeartRateFragment.newInstance(it.id)
                },
                id = com.solnotor.mywellness.fijisportclub.results.R.id.chart_container
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a screen started with request code 124 returns RESULT_OK, this screen closes as
        // well.
        if (requestCode == 124 && resultCode == RESULT_OK) {
            finish() // Finish current activity
        }
    }

    /**
     * The map is created before the id check, so it exists whichever way onCreate exits, and the
     * lifecycle forwarders below always act on a created map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutdoorResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbarDefaultTint(
            binding.toolbar,
            true,
            true,
            true
        )
        // Both titles stay blank until bindResult puts the workout title on the action bar.
        supportActionBar?.title = ""
        binding.collapsingToolbar.title = ""
        toolbarHelper = AppBarColorListener(
            activity = this,
            color = getMainColor(this),
            toolbar = binding.toolbar
        )
        binding.appBar.addOnOffsetChangedListener(toolbarHelper)
        binding.mapView.createMap(savedInstanceState)

        // The Elvis expression returns from onCreate after showError when no id was passed.
        val id = intent.getStringExtra(KEY_ID) ?: return showError()
        binding.deleteText.paintFlags = binding.deleteText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.deleteText.setOnClickListener { confirmDelete() }
        heartRateLabel = MeasurementFormatter.formatPhysicalProperty(this, PhysicalPropertyTypes.Hr)
        binding.mapView.show()
        // The activity is loaded only after the profile arrives, because its properties are
        // formatted in the profile's measurement system.
        viewModel.loadUserProfile(this).observe(this, object : ResultCallback<UserProfile>() {
            override fun onLoading() {
                binding.containerLayout.hide()
                binding.loadingView.show()
            }

            override fun onError(error: UserProfile?, message: String) {
                showError()
            }
            override fun onSuccess(data: UserProfile) {
                loadResult(id, data.measurementSystem)
            }
        })
    }

    /**
     * The menu inflates first, then the toolbar helper gets its items and repaints them for the
     * current collapse state.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean =
        menuInflater.inflate(R.menu.menu_share, menu).run {
            toolbarHelper?.menuItems = menu.getMenuItems()
            toolbarHelper?.refreshCollapsed()
            super.onCreateOptionsMenu(menu)
        }

    /**
     * This and the following overrides forward each activity lifecycle event to the map view.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.destroyMap()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.lowMemoryMap()
    }

    /**
     * Returns true for the share item even when nothing has loaded; in that case only a generic
     * error toast is shown.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            resultData?.let { outdoor ->
                // Preparing data for share screen
                val move = outdoor.properties.firstOrNull { it.type == PhysicalPropertyTypes.Move }
                // A property that is missing counts as 0. Values are truncated, so 312.7 calories
                // becomes 312, while the duration keeps its decimals.
                val moveValue = move?.value?.toInt() ?: 0
                val calories = outdoor.properties.firstOrNull { it.type == PhysicalPropertyTypes.Calories }
                val caloriesValue = calories?.value?.toInt() ?: 0
                val duration = outdoor.properties.firstOrNull { it.type == PhysicalPropertyTypes.Duration }
                val durationValue = duration?.value ?: 0.0
                ShareActivityBottomSheet.create(
                    activityId = outdoor.id,
                    imageUrl = "",
                    title = outdoor.title,
                    moves = moveValue,
                    calories = caloriesValue,
                    duration = durationValue
                ).show(supportFragmentManager, "ShareActivityFragment")
            } ?: toastGenericError()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.pauseMap()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.resumeMap()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.saveMapState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.startMap()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.stopMap()
    }

    /**
     * Also used by deleteActivity while the delete request is pending.
     */
    override fun showLoading() {
        binding.containerLayout.hide()
        binding.loadingView.show()
    }

    /**
     * Returns early with no points, so the map gets neither a route nor a camera move. Otherwise
     * the GPS points become GeoPoints, and each map action waits for its manager LiveData to
     * produce a non-null value.
     */
    private fun drawRoute() {
        if (points.isEmpty()) {
            return
        }
        val routePoints = points.map {
            GeoPoint(it.latitude, it.longitude)
        }
        // Wait for the ElementsManager to become available and add the polyline element to the map
        binding.mapView.getElementManagerLiveData().observeNonNull(this) { elementManager ->
            elementManager.addPolyline {
                // this.points is the polyline builder's list, not the activity's points field,
                // because the lambda's receiver is the polyline.
                this.points.addAll(routePoints)
                width = binding.mapView.resources.getDimension(R.dimen.element_spacing_4dp)
                // The qualified this is needed because a plain this here means the polyline
                // builder.
                color = getMainColor(this@OutdoorResultActivity)
            }
        }
        // Wait for the CameraManager to become available and animate the camera to show the complete activity route
        binding.mapView.getCameraManagerLiveData().observeNonNull(this) { cameraManager ->
            cameraManager.fitBounds(
                routePoints,
                dimenPx(binding.mapView, R.dimen.element_spacing_32dp),
                1000
            )
        }
    }

    /**
     * Reverses showLoading; deleteActivity calls it after a failed delete so the screen becomes
     * usable again.
     */
    private fun showContent() {
        binding.containerLayout.show()
        binding.loadingView.hide()
    }

    private fun confirmDelete() {
        // Does nothing until resultData is set. The id captured here is the one deleted when the
        // main action is confirmed.
        resultData?.let { data ->
            MwAlertDialog.newInstance(
                MwAlertDialog.Params()
                    .setTitle(getString(R.string.common_remove))
                    .setMessage(getString(R.string.remove_activity))
                    .setMainActionText(getString(R.string.common_remove))
                    .setFallbackIconResId(R.drawable.icon_cancella)
            ).setListener(object : MwAlertDialog.NoOpActionListener() {
                override fun onMainActionClicked(action: String?) {
                    deleteActivity(data.id)
                }
            }).show(supportFragmentManager, MwAlertDialog::class.java.simpleName)
        }
    }

    private fun deleteActivity(outdoorActivityId: String) {
        // A false result is passed to onError with an empty message, so the user sees a toast and
        // the restored content, just as on a real error.
        viewModel.deleteActivity(this , outdoorActivityId).observe(this, object : ResultCallback<Boolean>() {
            override fun onLoading() {
                showLoading()
            }

            override fun onError(error: Boolean?, message: String) {
                toastGenericError()
                showContent()
            }

            override fun onSuccess(data: Boolean) {
                if(data) {
                    // Posts an event on the bus before finishing, then returns RESULT_OK to the
                    // screen that started this one.
                    EventBus.post("com.solnotor.mywellness.results")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    onError(false, "")
                }
            }
        })
    }

    private fun loadResult(id: String, target: MeasurementSystemTypes) {
        // The loading callback hides the content behind the loading view; an error replaces the
        // screen with showError.
        viewModel.loadActivity(this, id).observe(this, object : ResultCallback<OutdoorActivity>() {
            override fun onLoading() {
                binding.containerLayout.hide()
                binding.loadingView.show()
            }

            override fun onError(error: OutdoorActivity?, message: String) {
                showError()
            }

            override fun onSuccess(data: OutdoorActivity) {
                bindResult(data, target)
            }
        })
    }
}
