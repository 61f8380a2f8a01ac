/*
 * Draws coloured zone bands along the bottom padding edge, with the current heart rate as centred
 * text just above them. Zones are sorted by their lower bound and scaled so that the span from the
 * lowest start to the last zone's end fills the padded width.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The heart-rate zones as a row of coloured bands, with the current heart rate written above them. */
class CurrentHRView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** A zone from [from] to [to] percent of the maximum heart rate. */
    data class Zone(val color: Int, val from: Float, val to: Float)

    private val density = resources.displayMetrics.density
    private val band = Paint()
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 20 * density; color = Color.DKGRAY; textAlign = Paint.Align.CENTER
    }
    private var zones: List<Zone> = emptyList()
    private var heartRate: Int? = null

    fun setZoneList(list: List<Zone>) { zones = list.sortedBy { it.from }; invalidate() }

    fun setHeartRate(value: Int) { heartRate = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val bandTop = height - paddingBottom - 12 * density
        heartRate?.let { canvas.drawText(it.toString(), width / 2f, bandTop - 8 * density, text) }
        // With no zones, or when the last zone ends at or below the first start, only the heart
        // rate is drawn.
        val first = zones.firstOrNull()?.from ?: return
        val span = (zones.last().to - first).takeIf { it > 0 } ?: return
        val w = width - paddingLeft - paddingRight
        zones.forEach {
            band.color = it.color
            // Example: zones 50-60 and 60-90 across 300 px give one band from 0 to 75 px and one
            // from 75 to 300 px, both measured from the left padding.
            canvas.drawRect(paddingLeft + w * (it.from - first) / span, bandTop,
                paddingLeft + w * (it.to - first) / span, height - paddingBottom.toFloat(), band)
        }
    }
}
