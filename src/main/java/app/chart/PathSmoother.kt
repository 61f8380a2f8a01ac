package app.chart

import android.graphics.PointF

/** Turns a heart-rate series into chart points: spread over the duration, averaged in windows, at most maxPoints. */
object PathSmoother {
    class Result(val points: List<PointF>, val averageHr: Int, val maxHr: Int)

    /** [values] are evenly spaced over [duration] seconds; [window] (0 = none) is the moving-average width. */
    @JvmStatic
    fun compute(values: List<Int>, duration: Float, maxPoints: Int, window: Int): Result {
        if (values.isEmpty()) return Result(emptyList(), 0, 0)
        val smoothed = values.indices.map { i ->
            val from = maxOf(0, i - window / 2)
            val to = minOf(values.size - 1, i + window / 2)
            (from..to).map { values[it] }.average().toFloat()
        }
        val step = maxOf(1, (smoothed.size + maxPoints - 1) / maxOf(1, maxPoints))
        val span = if (smoothed.size > 1) duration / (smoothed.size - 1) else 0f
        val points = smoothed.indices.filter { it % step == 0 || it == smoothed.size - 1 }.map { PointF(it * span, smoothed[it]) }
        val measured = values.filter { it > 0 }
        return Result(points, if (measured.isEmpty()) 0 else measured.average().toInt(), values.max())
    }
}
