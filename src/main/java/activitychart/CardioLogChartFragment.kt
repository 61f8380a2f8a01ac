/*
 * Shows a logged cardio activity's heart rate as a zoned line chart, a bar chart of zones and an
 * average/max info box. The factory stores the activity and its cardio log in fields. onCreateView
 * inflates the binding, and onViewCreated sets up the line chart and the info box labels. It then
 * calls updateCharts, which reads those fields to fill all three views. Samples are smoothed by
 * PathSmoother, and zones come from the log or are built from the user's max heart rate.
 */
package activitychart

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HrChartBinding
import app.delegates.viewBinding
import app.dialog.ErrorDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.training.model.ActivitySample
import com.solnotor.mywellness.sdk.android.training.model.CardioLogPhysicalActivity
import com.solnotor.mywellness.sdk.android.training.model.HeartRateZone
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView
import heartrate.HeartRateZones
import infobox.BoxInfo
import app.chart.PathSmoother

class CardioLogChartFragment : ErrorDialogFragment() {

    private var binding: HrChartBinding? by viewBinding()

    /**
     * Both fields may be null, in which case updateCharts falls back to zero duration, no samples
     * and computed statistics.
     */
    private var physicalActivity: PhysicalActivity2? = null
    private var cardioLogActivity: CardioLogPhysicalActivity? = null

    private fun updateCharts() {

        val fcMax = HeartRateZones.getMaxHeartRate(context)
        val zoneList = getHeartRateZones(fcMax)
        // The last interval's duration is used as the total length; with no intervals it is 0f.
        val duration = cardioLogActivity?.data?.intervals?.lastOrNull()?.duration?.toFloat() ?: 0f

        var hrZeroList = cardioLogActivity?.data?.heartRateSamples
        // Prepend a zero sample when the recording does not start at the beginning
        if (hrZeroList != null && hrZeroList.isNotEmpty()
            && hrZeroList.first().t > 1) {

            // This inserts into the log's own sample list, so a first sample at t=5 gains a (t=0,
            // hr=0) sample before it, while one at t=1 does not. Because the new first sample has
            // t=0, a later updateCharts call adds nothing more.
            hrZeroList.add(0, ActivitySample().hr(0).t(0))
        }

        hrZeroList = hrZeroList ?: emptyList()
        val heartRateList = hrZeroList.map { it.hr }

        val heartRateInfo = PathSmoother.compute(
            heartRateList,
            duration,
            1800,
            10
        )

        binding?.lineChart?.apply {
            updateConfig(
                HRLineChartView.Config(
                    HRLineChartView.XAxisUnit.TIME,
                    yAxisUnitDescription = getString(R.string.logbook_item_chart_heart_rate_um)
                )
            )
            setFcMax(fcMax)

            this.setZoneList(zoneList.map {
                HRLineChartView.Zone(it.name, Color.parseColor(it.color), it.lowerLimit.toFloat(), it.upperLimit.toFloat())
            })
            this.setPointList(heartRateInfo.points)
        }

        // The info box is filled only when smoothing yields at least one point.
        if (heartRateInfo.points.isNotEmpty()) {
             binding?.infoBox?.let { hrInfoBoxView ->
                val avHr = physicalActivity?.properties?.find{it.propertyType == PhysicalPropertyTypes.AvgHr}?.let {
                    it.value?.toInt()
                } ?: heartRateInfo.averageHr

                val maxHr = physicalActivity?.properties?.find{it.propertyType == PhysicalPropertyTypes.MaxHr}?.let {
                    it.value?.toInt()
                } ?: heartRateInfo.maxHr

                hrInfoBoxView.setLeftValue(avHr)
                hrInfoBoxView.setRightValue(maxHr)
            }
        }

        binding?.bandsChart?.apply {
            // The bar chart gets its zones in ascending lowerLimit order, while the line chart
            // above gets them in list order.
            this.setZoneList(zoneList.sortedBy { it.lowerLimit }.map {
                HRBarChartView.Zone(it.time.toLong(), Color.parseColor(it.color), it.lowerLimit.toFloat(), it.upperLimit.toFloat())
            })
        }
    }

    private fun getHeartRateZones(fcMax: Float): List<HeartRateZone> {

        // Zones recorded in the log are used, with colours applied, whenever there is at least
        // one. Otherwise zones are built from fcMax. A null result becomes an empty list.
        return (if (cardioLogActivity?.data?.zones.isNullOrEmpty().not())
            HeartRateZones.applyZoneColorsWithReset(context, cardioLogActivity!!.data.zones)
        else
            HeartRateZones.buildHeartRateZones(fcMax, activity)) ?: emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HrChartBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lineChart?.setup(this)

        binding?.infoBox?.apply {
            setBoxInfoLeft(
                BoxInfo(
                    getString(R.string.logbook_item_chart_av_heart_rate),
                    getString(R.string.logbook_item_chart_heart_rate_um)
                )
            )
            setBoxInfoRight(
                BoxInfo(
                    getString(R.string.logbook_item_chart_max_heart_rate),
                    getString(R.string.logbook_item_chart_heart_rate_um)
                )
            )
        }

        // This runs only after the binding exists and the chart and box labels are set.
        updateCharts()
    }

    companion object {

        /**
         * The fragment's fields are assigned directly on the new instance.
         */
        fun newInstance(physicalActivity: PhysicalActivity2?,
                        cardioLogPhysicalActivity: CardioLogPhysicalActivity?): CardioLogChartFragment {

            return CardioLogChartFragment().apply {
                this.physicalActivity = physicalActivity
                this.cardioLogActivity = cardioLogPhysicalActivity
            }
        }
    }
}
