/*
 * Draws heart rate as a line over translucent zone bands on a shared vertical scale. An optional
 * y-unit label sits at the top and the largest x value at the bottom right. Setters store data and
 * redraw. setup can apply a config, and it registers a lifecycle observer that empties the zones
 * and points when the owner is destroyed. Drawing reserves one and a half text heights above and
 * below the plot area.
 */
package com.solnotor.mywellness.ui.chart.hr.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes

/**
 * Heart rate over time or distance: zone bands behind a line of points (x = seconds, or distance in km or
 * miles by the measurement system; y = heart rate), the y unit at the top left and the last x value at the
 * bottom right.
 */
class HRLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    enum class XAxisUnit { TIME, DISTANCE }

    data class Config(
        val xAxisUnit: XAxisUnit,
        val measureSystem: MeasurementSystemTypes = MeasurementSystemTypes.Metric,
        val yAxisUnitDescription: String? = null,
    )

    data class Zone(val name: String, val color: Int, val from: Float, val to: Float)

    private val density = resources.displayMetrics.density
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 2 * density; color = Color.DKGRAY
    }
    private val band = Paint()
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11 * density; color = Color.GRAY }
    private val path = Path()
    private var config = Config(XAxisUnit.TIME)
    /**
     * A floor for the vertical scale, taken together with the zone tops and the point values.
     */
    private var fcMax = 0f
    private var zones: List<Zone> = emptyList()
    private var points: List<PointF> = emptyList()

    /** Binds the chart to [owner]: its data is dropped when the owner is destroyed. */
    fun setup(owner: LifecycleOwner, config: Config? = null) {
        config?.let { updateConfig(it) }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Only the data is cleared here; the config and fcMax stay as they are.
            override fun onDestroy(owner: LifecycleOwner) { zones = emptyList(); points = emptyList() }
        })
    }

    fun updateConfig(config: Config) { this.config = config; invalidate() }
    fun setFcMax(value: Float) { fcMax = value; invalidate() }
    fun setZoneList(list: List<Zone>) { zones = list; invalidate() }
    fun setPointList(list: List<PointF>) { points = list; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop + text.textSize * 1.5f
        val w = width - paddingRight - left
        val h = height - paddingBottom - text.textSize * 1.5f - top
        if (w <= 0 || h <= 0) return
        // The top of the scale is the largest of fcMax, any zone top and any point y; if that is
        // not positive, nothing is drawn. Example: fcMax 190 with points up to 172 gives 190.
        val yMax = maxOf(fcMax, zones.maxOfOrNull { it.to } ?: 0f, points.maxOfOrNull { it.y } ?: 0f).takeIf { it > 0 } ?: return
        // With no points, or no positive x, the x range falls back to 1.
        val xMax = points.maxOfOrNull { it.x }?.takeIf { it > 0 } ?: 1f
        fun y(v: Float) = top + h - h * v / yMax
        zones.forEach {
            // Bands are drawn at about a quarter opacity, beneath the line that is drawn after
            // them.
            band.color = ColorUtils.setAlphaComponent(it.color, 0x40)
            canvas.drawRect(left, y(it.to), left + w, y(it.from), band)
        }
        path.reset()
        points.forEachIndexed { i, p ->
            val x = left + w * p.x / xMax
            if (i == 0) path.moveTo(x, y(p.y)) else path.lineTo(x, y(p.y))
        }
        canvas.drawPath(path, line)
        config.yAxisUnitDescription?.let { canvas.drawText(it, left, paddingTop + text.textSize, text) }
        // Time x values read as minutes and seconds, so 754 becomes 12:34. Distance x values show
        // one decimal, in km for metric and mi otherwise.
        val end = if (config.xAxisUnit == XAxisUnit.TIME) "%d:%02d".format(xMax.toInt() / 60, xMax.toInt() % 60)
        else "%.1f %s".format(xMax, if (config.measureSystem == MeasurementSystemTypes.Metric) "km" else "mi")
        canvas.drawText(end, left + w - text.measureText(end), height - paddingBottom.toFloat(), text)
    }
}
