/*
 * Draws a single elevation line. loadChart stores the points and unit system, enables drawing and
 * invalidates. onDraw then scales altitude to the view's height and distance to its width,
 * building one Path.
 */
package com.solnotor.mywellness.results.features.activity.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import result.GpsPoint

/** Chart area of an activity result (e.g. an outdoor activity's elevation). */
class ResultChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ChartStyle { OUTDOOR }

    var chartStyle: ChartStyle = ChartStyle.OUTDOOR

    /**
     * Stroke width is two density-independent pixels, converted to pixels with the screen density.
     */
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2 * resources.displayMetrics.density; color = Color.DKGRAY }
    private val path = Path()

    /** The elevation profile drawn: altitude over distance covered. */
    var points: List<GpsPoint> = emptyList()
        private set
    var measurementSystem: MeasurementSystemTypes = MeasurementSystemTypes.Metric
        private set

    fun loadChart(points: List<GpsPoint>, system: MeasurementSystemTypes) {
        this.points = points
        measurementSystem = system
        // A FrameLayout skips onDraw by default; clearing that flag lets the path be drawn.
        setWillNotDraw(false)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fewer than two points, or a view not yet measured, draws nothing.
        if (points.size < 2 || width == 0 || height == 0) return
        val minA = points.minOf { it.altitude }
        // A flat track would divide by zero, so its span becomes 1 and the line sits at the bottom
        // edge.
        val spanA = (points.maxOf { it.altitude } - minA).takeIf { it > 0 } ?: 1.0
        val maxD = points.last().distance.takeIf { it > 0 } ?: points.size.toDouble()
        path.reset()
        points.forEachIndexed { i, p ->
            val x = (width * (if (points.last().distance > 0) p.distance / maxD else i / (points.size - 1.0))).toFloat()
            // Canvas y grows downward, so the lowest altitude maps to height and the highest to 0.
            val y = (height - height * (p.altitude - minA) / spanA).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, line)
    }
}
