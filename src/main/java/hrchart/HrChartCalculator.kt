package hrchart

import android.graphics.PointF

/** The heart-rate line of a result: samples spread over the x axis (time or distance), and their average and peak. */
class HrChartCalculator private constructor(private val points: List<PointF>, private val avg: Int, private val max: Int) {
    fun points() = points
    fun avgHr() = avg
    fun maxHr() = max

    companion object {
        /**
         * [heartRates] in recording order, spread evenly over 0..[xMax]; each point is the mean of [smoothing]
         * neighbouring samples, and at most [maxPoints] points are kept (samples are grouped when there are more).
         */
        @JvmStatic
        fun calculate(heartRates: List<Int>, xMax: Float, maxPoints: Int, smoothing: Int): HrChartCalculator {
            val valid = heartRates.filter { it > 0 }
            if (valid.isEmpty()) return HrChartCalculator(emptyList(), 0, 0)
            val group = (valid.size + maxPoints - 1) / maxPoints
            val grouped = valid.chunked(group) { it.average().toFloat() }
            val window = smoothing.coerceAtLeast(1)
            val smoothed = grouped.indices.map { i -> grouped.subList(maxOf(0, i - window / 2), minOf(grouped.size, i + window / 2 + 1)).average().toFloat() }
            val step = if (smoothed.size > 1) xMax / (smoothed.size - 1) else 0f
            val points = smoothed.mapIndexed { i, hr -> PointF(i * step, hr) }
            return HrChartCalculator(points, Math.round(valid.average()).toInt(), valid.maxOrNull() ?: 0)
        }
    }
}
