/*
 * Shows the heart-rate charts of one outdoor activity whose id arrives in the fragment arguments.
 * newInstance stores the id under "id". onCreateView inflates the binding, and onViewCreated
 * labels the line chart and info box before loadOutdoorActivity reads the id back. That method
 * joins six view-model sources into one observed array. Once they arrive, it fills the line chart,
 * the average and maximum values, and the band chart from that array. The view model comes from
 * the host activity, so it is the same instance any fragment of that activity gets from the
 * provider.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import biometric.BiometricMeasure
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.results.binding.HrChartOutdoorBinding
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import hrchart.HrChartCalculator
import infobox.BoxInfo
import livedata.combineAll
import utils.Logger
import resource.ResultCallback
import result.GpsPoint
import result.HrPoint
import result.HrZone
import result.OutdoorActivity
import app.delegates.BaseViewModel

class OutdoorHeartRateFragment : ErrorDialogFragment() {
    private var binding by viewBinding<HrChartOutdoorBinding>()
    /**
     * Resolved lazily because requireActivity only works once the fragment is attached; its first
     * use is inside onViewCreated.
     */
    private val viewModel: BaseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            BaseViewModel::class.java
        )
    }

    companion object {
        /**
         * The id must be passed here; without the "id" argument, loading is skipped and only an
         * error is logged.
         */
        fun newInstance(outdoorActivityId: String): OutdoorHeartRateFragment {
            val fragment = OutdoorHeartRateFragment()
            val bundle = Bundle()
            bundle.putString("id", outdoorActivityId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HrChartOutdoorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configured before any data is observed, since neither the chart setup nor the box labels
        // depend on the loaded activity.
        binding?.lineChart?.setup(this)
        // Both boxes use the same heart-rate unit label; their numbers are set later, and only
        // when the chart has points.
        binding?.infoBoxView?.let {
            it.setBoxInfoLeft(
                BoxInfo(
                    getString(com.solnotor.mywellness.fijisportclub.R.string.logbook_item_chart_av_heart_rate),
                    getString(com.solnotor.mywellness.fijisportclub.R.string.logbook_item_chart_heart_rate_um)
                )
            )
            it.setBoxInfoRight(
                BoxInfo(
                    getString(com.solnotor.mywellness.fijisportclub.R.string.logbook_item_chart_max_heart_rate),
                    getString(com.solnotor.mywellness.fijisportclub.R.string.logbook_item_chart_heart_rate_um)
                )
            )
        }
        loadOutdoorActivity(arguments?.getString("id"))
    }

    private fun loadOutdoorActivity(outdoorActivityId: String?) {
        if (outdoorActivityId != null) {
            // The order of these six sources fixes the array indexes read in onSuccess: 0 profile,
            // 1 FCMax measure, 2 GPS points, 3 HR points, 4 zones, 5 activity. Reordering them
            // makes the casts fail with ClassCastException.
            combineAll(
                viewModel.getUserProfile(requireContext()),
                viewModel.getBiometric(
                    requireContext(),
                    BiometricTypes.FCMax
                ),
                viewModel.getGpsPoints(requireContext(), outdoorActivityId),
                viewModel.getHrPoints(requireContext(), outdoorActivityId),
                viewModel.getHrZones(requireContext(), outdoorActivityId),
                viewModel.getOutdoorActivity(requireContext(), outdoorActivityId)
            ).observe(viewLifecycleOwner, object : ResultCallback<Array<Any?>>() {
                // Data delivered together with an error is still shown when every source returned
                override fun onError(data: Array<Any?>?, message: String) {
                    // A single missing source, such as a null in slot 3, drops the whole update,
                    // because onSuccess casts every slot as non-null.
                    if (data != null && data.none { it == null }) {
                        onSuccess(data)
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: Array<Any?>) {
                    val measureSystem = (data[0] as UserProfile).measurementSystem()
                    val maxHr = (data[1] as BiometricMeasure).value()
                    val gpsPointList = data[2] as List<GpsPoint>

                    val hrPointList = data[3] as List<HrPoint>

                    val hrZoneList = data[4] as List<HrZone>

                    val outdoorActivity = data[5] as OutdoorActivity

                    // Distance is taken from the last GPS point only, and is 0 when there are no
                    // GPS points.
                    val distance =
                        gpsPointList.lastOrNull()?.distance()?.toFloat()
                            ?: 0f

                    // Built from the heart-rate value of every HR point together with the
                    // distance. Its points feed the line chart, and its averages are fallbacks for
                    // the info box.
                    val chartCalculator =
                        HrChartCalculator.calculate(hrPointList.map { it.heartRate() }, distance, 1800, 10)

                    binding?.lineChart?.let {
                        it.updateConfig(
                            HRLineChartView.Config(
                                HRLineChartView.XAxisUnit.DISTANCE, measureSystem,
                                yAxisUnitDescription = getString(com.solnotor.mywellness.fijisportclub.R.string.logbook_item_chart_heart_rate_um)
                            )
                        )
                        // The chart's maximum comes from the FCMax biometric of the user, not from
                        // the highest heart rate reached in this activity.
                        it.setFcMax(maxHr.toFloat())
                        // Zones keep the order of the loaded list here. Color.parseColor throws
                        // IllegalArgumentException for a color string it cannot parse.
                        it.setZoneList(
                            hrZoneList.map { zone ->
                                HRLineChartView.Zone(
                                    zone.zoneId(),
                                    Color.parseColor(zone.color()),
                                    zone.lowerBound().toFloat(),
                                    zone.upperBound().toFloat()
                                )
                            })
                        it.setPointList(chartCalculator.points())
                    }
                    // With no chart points the info box values are not set at all, so an activity
                    // without heart-rate data gets no numbers.
                    if (chartCalculator.points()
                            .isNotEmpty()
                    ) {
                        // Recorded activity properties take priority over computed values. For
                        // example, an AvgHr property of 142.7 shows as 142; without that property,
                        // the calculator's average is used.
                        val avgHr = outdoorActivity.physicalProperties()
                            .firstOrNull { it.type() == PhysicalPropertyTypes.AvgHr }
                            ?.value()?.toInt() ?: chartCalculator.avgHr()
                        val maxHrOutdoorActivity = outdoorActivity.physicalProperties()
                            .firstOrNull { it.type() == PhysicalPropertyTypes.MaxHr }
                            ?.value()?.toInt() ?: chartCalculator.maxHr()
                        binding?.infoBoxView?.let {
                            it.setLeftValue(avgHr)
                            it.setRightValue(maxHrOutdoorActivity)
                        }
                    }

                    // Unlike the line chart, the band chart receives zones sorted by ascending
                    // lower bound, each carrying its duration as a Long.
                    binding?.bandsChart?.let {
                        it.setZoneList(
                            hrZoneList.sortedBy { zone -> zone.lowerBound() }
                                .map { zone ->
                                    HRBarChartView.Zone(
                                        zone.duration().toLong(),
                                        Color.parseColor(zone.color()),
                                        zone.lowerBound().toFloat(),
                                        zone.upperBound().toFloat()
                                    )
                                })
                    }
                }
            })
        } else {
            // Reached only when the fragment was created without the "id" argument; nothing is
            // observed in that case.
            Logger.e(this, "No 'id' passed: data couldn't be initialized")
        }
    }
}
