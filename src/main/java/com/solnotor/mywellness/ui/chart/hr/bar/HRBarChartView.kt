/*
 * Draws one row per zone: a range label such as 50-60 on the left, and a bar whose length is the
 * zone's duration relative to the longest duration. The height is measured from the row count, so
 * setting a new zone list requests a layout as well as a redraw.
 */
package com.solnotor.mywellness.ui.chart.hr.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Time spent in each heart-rate zone: one horizontal bar per zone, its length relative to the longest. */
class HRBarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** [duration] in seconds; [from]..[to] the zone's bounds. */
    data class Zone(val duration: Long, val color: Int, val from: Float, val to: Float)

    private val density = resources.displayMetrics.density
    private val bar = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density; color = Color.GRAY }
    private var zones: List<Zone> = emptyList()

    fun setZoneList(list: List<Zone>) {
        zones = list
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each row is 28 dp. Example: 5 zones at density 2 give 280 px plus the vertical padding.
        val h = (zones.size * ROW_DP * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn when there are no zones or when the longest duration is 0 or less.
        val longest = zones.maxOfOrNull { it.duration }?.takeIf { it > 0 } ?: return
        val row = ROW_DP * density
        val labelWidth = text.measureText("000-000 ") + paddingLeft
        val span = width - paddingRight - labelWidth
        zones.forEachIndexed { i, zone ->
            val top = paddingTop + i * row
            canvas.drawText("${zone.from.toInt()}-${zone.to.toInt()}", paddingLeft.toFloat(), top + row * 0.7f, text)
            bar.color = zone.color
            // Example: durations of 120 and 60 s make the second bar half as long as the first.
            canvas.drawRect(labelWidth, top + row * 0.2f, labelWidth + span * zone.duration / longest, top + row * 0.8f, bar)
        }
    }

    private companion object { const val ROW_DP = 28 }
}
