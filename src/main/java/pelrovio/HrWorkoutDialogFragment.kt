/*
 * Shows a top-anchored heart-rate dialog that joins the points of a loaded session with points
 * built from live broadcasts, then draws them on a line chart and a zone band view. A loader
 * started in onCreate fills the session points and zones. The receiver, registered between onStart
 * and onStop, appends each reading to livePoints, and combinedPoints joins the two lists.
 * Observers attached in onViewCreated push zones, the latest heart rate and a smoothed path to the
 * views. If the host activity implements OnDismissListener, it is told when the dialog is
 * dismissed.
 */
package pelrovio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chart.PathSmoother
import app.delegates.viewBinding
import app.livedata.combine
import app.logging.logMessage
import app.util.format.ColorUtils.DpConverter
import app.binding.HrWorkoutDialogBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.HeartRateZone
import com.solnotor.mywellness.ui.CurrentHRView
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint
import heartrate.HeartRateLoader
import java.util.Date
import kotlin.math.ceil
import kotlin.math.roundToLong

class HrWorkoutDialogFragment : DialogFragment() {

    companion object Factory {
        fun create(): HrWorkoutDialogFragment = HrWorkoutDialogFragment()
    }

    /**
     * Set in onAttach only when the host context implements OnDismissListener; while it stays
     * null, onCreateView installs no dismiss wrapper.
     */
    private var hrListener: DialogInterface.OnDismissListener? = null

    private val zoneLiveData = MutableLiveData<List<HeartRateZone>>()

    private val sessionPoints: MutableLiveData<List<BleHeartRatePathPoint>> = MutableLiveData()
    /**
     * Starts as an empty mutable list; appendHeartRate adds to this same instance and then
     * reassigns it so observers are notified.
     */
    private val livePoints: MutableLiveData<MutableList<BleHeartRatePathPoint>> = MutableLiveData(mutableListOf())
    /**
     * Session points come first, then live points, and a null on either side counts as empty; for
     * example, 3 loaded points and 2 live readings give 5 points in that order.
     */
    private val combinedPoints: LiveData<List<BleHeartRatePathPoint>> =
        sessionPoints.combine(livePoints).map { (session, live) -> session.orEmpty() + live.orEmpty() }


    private var hrReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without this extra yields 0, which is still appended as a heart-rate
            // point.
            val currentHrValue = intent.getIntExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", 0)
            logMessage("currentHrValue :: $currentHrValue")
            appendHeartRate(currentHrValue)
        }
    }

    private var binding: HrWorkoutDialogBinding? by viewBinding()

    private fun bindChart() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Stretches the chart to the full display width in pixels, read from the activity's
        // default display.
        binding?.hrWorkoutChartView?.layoutParams =
            binding?.hrWorkoutChartView?.layoutParams?.apply { width = displayMetrics.widthPixels }

        binding?.hrWorkoutChartView?.setup(this, HRLineChartView.Config(
            xAxisUnit = HRLineChartView.XAxisUnit.TIME,
            yAxisUnitDescription = getString(R.string.logbook_item_chart_heart_rate_um)
        ))

        //Observers livedata
        zoneLiveData.combine(combinedPoints).observe(this) { (zones, points) ->
            val duration = points.fold(0L) { result, point -> result + point.duration }.toFloat()
            // The smoother gets every point's heart rate plus the total duration, which is the sum
            // of each point's duration field converted to a float.
            val pathSegments: PathSmoother.Result = PathSmoother.compute(points.map { it.heartRate }, duration, 1800, 0)
            binding?.hrWorkoutChartView?.apply {
                // The same axis config is applied again on every emission of zones or points.
                updateConfig(
                    HRLineChartView.Config(
                        xAxisUnit = HRLineChartView.XAxisUnit.TIME,
                        yAxisUnitDescription = getString(R.string.logbook_item_chart_heart_rate_um)
                    )
                )
                // Each zone's color string goes through Color.parseColor, and its percentage
                // bounds become floats for the chart.
                setZoneList(zones.orEmpty().map {
                    HRLineChartView.Zone(
                        it.name,
                        Color.parseColor(it.color),
                        it.fromPercentage.toFloat(),
                        it.toPercentage.toFloat()
                    )
                })
                setPointList(pathSegments.points)
            }
        }
    }

    /**
     * Two observers: zones go to the band view without their names, and each change to
     * combinedPoints moves the band marker to the heart rate of the last point; an empty list
     * leaves the marker unchanged.
     */
    private fun observeData() {
        // bind zoneList observer
        zoneLiveData.observe(this) {
            binding?.hrWorkoutZoneBandsView?.setZoneList(it!!.map { zone ->
                CurrentHRView.Zone(
                    Color.parseColor(zone.color),
                    zone.fromPercentage.toFloat(),
                    zone.toPercentage.toFloat()
                )
            })
        }

        // bind combined HR points observer
        combinedPoints.observe(this) { points ->
            points!!.lastOrNull()?.let { point ->
                binding?.hrWorkoutZoneBandsView?.setHeartRate(point.heartRate)
            }
        }
    }


    /**
     * Each new point stores the whole seconds since the previous live point, rounded up, and the
     * first live point stores 0; for example, readings 2,300 ms apart give ceil(2.3) = 3.
     */
    private fun appendHeartRate(currentHrValue: Int) {
        val currentDate = Date()
        val points = livePoints.value ?: mutableListOf()
        val value: Long = points.lastOrNull()
            ?.let {
                val deltaMillis = currentDate.time - it.date.time
                // ceil already gives a whole number, so roundToLong below only converts it to
                // Long.
                val deltaSeconds = ceil((deltaMillis / 1000f)).toFloat()
                deltaSeconds.roundToLong()
            } ?: 0
        val newPoint = BleHeartRatePathPoint().apply {
            setHeartRate(currentHrValue)
            setDuration(value)
            setDate(currentDate)
        }
        points.add(newPoint)
        // Reassigning the same list instance still triggers observers, and through them the
        // combined list and the chart.
        livePoints.value = points
    }


    /**
     * Places the dialog at the top, full width and horizontally centered, with no dimming behind
     * it and a transparent background.
     */
    private fun configureWindow(window: Window) {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        window.apply {
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // Disable dim behind

            attributes = attributes.apply {
                width = displayMetrics.widthPixels
                horizontalMargin = 0f
                x = 0
                // The vertical offset comes from DpConverter.themeOffset for the current theme.
                y = DpConverter.themeOffset(requireContext().theme)
            }

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.HrWorkoutDialogAnimation
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogInterface.OnDismissListener) {
            hrListener = context
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The listener is told through the dialog's dismiss listener, which also runs on cancel.
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // HeartRateLoader is created with loader id 1 and the flag true; when it finishes, null
        // points or zones are replaced by empty lists before being published.
        LoaderManager.getInstance(this).initLoader(1, null, object : LoaderManager.LoaderCallbacks<HeartRateLoader.Result> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<HeartRateLoader.Result> {
                return HeartRateLoader(context, true)
            }

            override fun onLoadFinished(loader: Loader<HeartRateLoader.Result>, data: HeartRateLoader.Result) {
                Log.d("HrWorkoutChatFragment", "onLoadFinished")
                sessionPoints.value = data.points ?: listOf()
                zoneLiveData.value = data.zones ?: listOf()
            }

            override fun onLoaderReset(loader: Loader<HeartRateLoader.Result>) {
                // Do nothing.
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog window is configured here, before the content view is inflated.
        dialog!!.window?.let { window -> configureWindow(window) }
        hrListener?.let {
            // The wrapper runs the fragment's own onDismiss first and then the host listener, so
            // DialogFragment's dismissal handling still happens.
            dialog!!.setOnDismissListener { d ->
                this@HrWorkoutDialogFragment.onDismiss(d)
                it.onDismiss(d)
            }
        }
        binding = HrWorkoutDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Readings only arrive while the fragment is started; any broadcast sent after onStop is
        // not appended.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(hrReceiver, IntentFilter("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(hrReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observer setups use the fragment itself as the lifecycle owner and read the binding
        // through null-safe calls.
        observeData()
        bindChart()
    }
}
