/*
 * Shows the speed and elevation summary of one outdoor activity, identified by the "id" argument.
 * onCreateView first observes the user profile, and only a successful profile starts loadSpeedData
 * with the profile's measurement system. That method starts two more observations. GPS points go
 * to showElevationData, which writes the maximum altitude text and loads the chart, while the
 * activity itself supplies the average speed text. Both texts pick their unit label from that one
 * measurement system.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.results.features.activity.shared.widget.ResultChartView
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import app.results.binding.OutdoorSpeedChartBinding
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import resource.ResultCallback
import result.GpsPoint
import result.OutdoorActivity
import app.delegates.BaseViewModel

class OutdoorSpeedChartFragment : ErrorDialogFragment() {
    /**
     * Activity-scoped and lazy, so it is the same instance OutdoorHeartRateFragment gets when both
     * are hosted by the same activity.
     */
    private val viewModel: BaseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            BaseViewModel::class.java
        )
    }
    private var binding by viewBinding<OutdoorSpeedChartBinding>()

    companion object {
        fun newInstance(id: String): OutdoorSpeedChartFragment {
            val fragment = OutdoorSpeedChartFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OutdoorSpeedChartBinding.inflate(inflater, container, false)
        // Set right after inflation, before any observation can deliver data.
        binding?.chart?.chartStyle = ResultChartView.ChartStyle.OUTDOOR
        // Without an id nothing is observed, and the texts and chart stay as inflated.
        arguments?.getString("id")?.let { id ->
            viewModel.getUserProfile(requireContext()).observe(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
                override fun onSuccess(data: UserProfile) {
                    loadSpeedData(id, data.measurementSystem())
                }
            })
        }
        return binding?.root
    }


    private fun loadSpeedData(outdoorActivityId: String, measureSystem: MeasurementSystemTypes) {
        viewModel.getGpsPoints(
            requireContext(),
            outdoorActivityId
        ).observe(viewLifecycleOwner, object : ResultCallback<List<GpsPoint>>() {
            // Loading states produce no visible change.
            override fun onLoading() {

            }

            override fun onSuccess(data: List<GpsPoint>) {
                showElevationData(data, measureSystem)
            }
        })
        viewModel.getOutdoorActivity(requireContext(), outdoorActivityId)
            .observe(viewLifecycleOwner, object : ResultCallback<OutdoorActivity>() {

                override fun onSuccess(data: OutdoorActivity) {
                    // The average speed is matched by name against the string form of AvgSpeed and
                    // shown as the raw value's text, so 12.5 becomes "12.5" followed by the unit.
                    // Without such a property it shows "0".
                    val avg = data.physicalProperties()
                        .firstOrNull { it.name() == PhysicalPropertyTypes.AvgSpeed.toString() }
                        ?.value()?.toString() ?: "0"
                    // Any system other than Metric gets the miles-per-hour label.
                    binding?.avgValue?.text = when (MeasurementSystemTypes.Metric == measureSystem) {
                        true -> String.format(
                            "%s %s",
                            avg,
                            getString(com.solnotor.mywellness.fijisportclub.R.string.logbook_item_gps_chart_speed_km_h)
                        )
                        else -> String.format(
                            "%s %s",
                            avg,
                            getString(com.solnotor.mywellness.fijisportclub.R.string.logbook_item_gps_chart_speed_miles_h)
                        )
                    }
                }
            })
    }

    private fun showElevationData(
        mData: List<GpsPoint>,
        measureSystem: MeasurementSystemTypes
    ) {
        // The running maximum starts at Double.MIN_VALUE. If no altitude exceeds it, as with an
        // empty list, the text shows "--" instead of a number.
        var maxValue = Double.MIN_VALUE
        for (point in mData) {
            if (maxValue < point.altitude()) {
                maxValue = point.altitude()
            }
        }
        // The maximum is truncated by toInt, so 312.9 shows as 312, followed by the metric
        // altitude unit or the feet label depending on the measurement system.
        val maxText = when (MeasurementSystemTypes.Metric == measureSystem) {
            true -> "${if (maxValue != Double.MIN_VALUE) maxValue.toInt() else "--"} ${getString(
                com.solnotor.mywellness.fijisportclub.R.string.physical_property_altitude_um_metric
            )}"
            else -> "${if (maxValue != Double.MIN_VALUE) maxValue.toInt() else "--"} ${getString(
                com.solnotor.mywellness.fijisportclub.R.string.um_Feet
            )}"
        }
        binding?.maxValue?.text = maxText
        // The chart receives the full point list and the measurement system, even when the list is
        // empty.
        binding?.chart?.loadChart(mData, measureSystem)
    }
}
