package traces

import com.solnotor.mywellness.model.youractivity.charts.ActivityDataPoint
import com.solnotor.mywellness.model.youractivity.charts.ActivityTrace
import com.solnotor.mywellness.model.youractivity.charts.PropertyDescriptor
import com.solnotor.mywellness.model.youractivity.charts.ResampleType
import com.solnotor.mywellness.sdk.android.training.model.ActivityData
import com.solnotor.mywellness.sdk.android.training.model.ChartProperty

/** Chart traces from an activity's laps: each lap holds its values from the previous lap's end to its own. */
object ActivityTraces {

    /** One column per property; per lap one row at its end, and with [stepped] also one at its start. At most [maxPoints] rows. */
    @JvmStatic
    fun buildTrace(data: ActivityData, maxPoints: Int, type: ResampleType, stepped: Boolean): ActivityTrace {
        val properties = data.properties.sortedBy { it.index }
        val rows = ArrayList<ActivityDataPoint>()
        var start = 0
        data.laps.sortedBy { it.endTime }.forEach { lap ->
            val values = properties.map { lap.values?.getOrNull(it.index) }
            if (stepped) rows.add(ActivityDataPoint(start.toDouble(), values))
            rows.add(ActivityDataPoint(lap.endTime.toDouble(), values))
            start = lap.endTime
        }
        val stride = if (maxPoints > 1) maxOf(1, (rows.size + maxPoints - 3) / (maxPoints - 1)) else maxOf(1, rows.size)
        return ActivityTrace(type, properties.map { PropertyDescriptor(it.measurement?.propertyType) },
            rows.filterIndexed { i, _ -> i % stride == 0 || (i == rows.size - 1 && maxPoints > 1) })
    }

    /** [time-weighted average, max] of the property over the laps; zeros when absent. */
    @JvmStatic
    fun computeAvgAndMax(data: ActivityData, property: ChartProperty): FloatArray {
        val index = data.properties.firstOrNull { it.measurement?.propertyType == property.measurement?.propertyType }?.index
            ?: return floatArrayOf(0f, 0f)
        var start = 0
        var sum = 0.0
        var time = 0
        var max = 0.0
        data.laps.sortedBy { it.endTime }.forEach { lap ->
            lap.values?.getOrNull(index)?.let { v ->
                sum += v * (lap.endTime - start); time += lap.endTime - start; max = maxOf(max, v)
            }
            start = lap.endTime
        }
        return floatArrayOf(if (time > 0) (sum / time).toFloat() else 0f, max.toFloat())
    }
}
