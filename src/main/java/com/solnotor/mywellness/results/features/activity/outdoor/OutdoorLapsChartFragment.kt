/*
 * Turns an activity's GPS track into a lap table. onCreateView reads the id and waits for the user
 * profile. load then picks metric or US units, shows the matching unit header and observes the GPS
 * points. laps splits those points into lap-length pieces. Each lap becomes a text row of index,
 * length in laps and duration, shown by a plain adapter rebuilt on each delivery.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delegates.BaseViewModel
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import app.results.binding.OutdoorLapChartBinding
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import extensions.hide
import extensions.show
import formatting.MeasurementFormatter
import resource.ResultCallback
import result.GpsPoint

/**
 * The laps of an outdoor activity (id in the "id" argument): one row per kilometre (mile for US standard) of
 * the track with the time it took; the last, shorter lap as far as it goes.
 */
class OutdoorLapsChartFragment : ErrorDialogFragment() {
    /**
     * Scoped to the activity, so this view model instance is shared with whatever else in that
     * activity asks for it.
     */
    private val viewModel: BaseViewModel by lazy { ViewModelProvider(requireActivity())[BaseViewModel::class.java] }
    private var binding by viewBinding<OutdoorLapChartBinding>()

    companion object {
        fun newInstance(id: String) = OutdoorLapsChartFragment().apply { arguments = Bundle().apply { putString("id", id) } }

        /** Laps of [lapLength] m: (lap length covered in m, seconds taken) each. */
        fun laps(points: List<GpsPoint>, lapLength: Double): List<Pair<Double, Int>> {
            val laps = mutableListOf<Pair<Double, Int>>()
            // An empty track gives no laps; otherwise the first point's distance and time open the
            // first lap.
            var startDistance = points.firstOrNull()?.distance ?: return laps
            var startTime = points.first().time
            points.forEach { p ->
                if (p.distance - startDistance >= lapLength) {
                    laps += Pair(p.distance - startDistance, p.time - startTime)
                    startDistance = p.distance; startTime = p.time
                }
            }
            val last = points.last()
            // Whatever follows the last closed lap becomes a shorter final lap, e.g. 200 m when
            // the track ends at 2300 after a lap closed at 2100. A single point, or a track ending
            // exactly on a lap close, adds none.
            if (last.distance > startDistance) laps += Pair(last.distance - startDistance, last.time - startTime)
            return laps
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OutdoorLapChartBinding.inflate(inflater, container, false)
        // Without an id nothing is requested and the empty layout is shown.
        val id = arguments?.getString("id") ?: return binding?.root
        viewModel.getUserProfile(requireContext()).observe(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
            override fun onSuccess(data: UserProfile) = load(id, data.measurementSystem)
        })
        return binding?.root
    }

    private fun load(id: String, system: MeasurementSystemTypes) {
        val us = system == MeasurementSystemTypes.UsStandard
        binding?.unitMeasureAmerican?.let { if (us) it.show() else it.hide() }
        binding?.unitMeasureMetric?.let { if (us) it.hide() else it.show() }
        viewModel.getGpsPoints(requireContext(), id).observe(viewLifecycleOwner, object : ResultCallback<List<GpsPoint>>() {
            override fun onSuccess(data: List<GpsPoint>) {
                // A statute mile is 1609.344 m, so US laps are miles and metric laps kilometres.
                val lapLength = if (us) 1609.344 else 1000.0
                // Length is shown as a share of a lap, e.g. a 200 m final lap reads 0.20 km.
                // Seconds become milliseconds for formatDuration.
                val rows = laps(data, lapLength).mapIndexed { i, (length, seconds) ->
                    "${i + 1}    %.2f %s    %s".format(length / lapLength, if (us) "mi" else "km", MeasurementFormatter.formatDuration(seconds * 1000L, 2))
                }
                // The layout manager and adapter are replaced on each delivery, so a repeated
                // result rebuilds the list rather than appending to it.
                binding?.lapsRecycler?.layoutManager = LinearLayoutManager(requireContext())
                binding?.lapsRecycler?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
                    override fun getItemCount() = rows.size
                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = rows[position] }
                }
            }
        })
    }
}
