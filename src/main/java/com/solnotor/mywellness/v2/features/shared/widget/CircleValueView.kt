/*
 * Draws a filled circle centred in the view, with a text value centred inside it. Colours come
 * from resources, with facility colours for custom apps. The setters can replace them, and each
 * setter redraws the view. setValue measures the text once so onDraw can centre it vertically
 * without measuring again.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.solnotor.mywellness.fijisportclub.R
import kotlin.math.min

class CircleValueView : View {

    private val circlePaint: Paint
    private val textPaint: Paint
    /**
     * Measured bounds of valueText; empty until setValue is called, giving a zero vertical offset.
     */
    private var textBounds = Rect()

    private var valueText = ""
    private var centerX = 0
    private var centerY = 0
    private var radius = 0
    private var radiusFactor = 1f

    /**
     * Centre and radius are computed on the first draw with a nonzero width and kept afterwards.
     * For example, 200x100 gives centre (100, 50) and radius 50 when radiusFactor is 1.
     */
    private var sizeInitialized = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCircleColor(color: Int) {
        circlePaint.color = color
        invalidate()
    }

    fun setValue(value: Int) {
        setValue(value.toString())
    }

    fun setValueColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setValue(value: String) {
        valueText = value
        textBounds = Rect()
        textPaint.getTextBounds(value, 0, value.length, textBounds)
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        if (width == 0) return

        if (!sizeInitialized) {
            centerX = width / 2
            centerY = height / 2
            radius = (min(centerX, centerY) * radiusFactor).toInt()
            sizeInitialized = true
        }

        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), circlePaint)
        // drawText places text on a baseline, so shifting it down by half the text height centres
        // the glyphs; bounds 20 px tall put the baseline 10 px below centre.
        val textOffsetY = textBounds.height() / 2
        canvas.drawText(valueText, centerX.toFloat(), centerY + textOffsetY.toFloat(), textPaint)
    }

    init {
        val resources = this.context.resources
        val isCustomApp = resources.getBoolean(R.bool.is_custom_app)
        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = if (isCustomApp) resources.getColor(R.color.color_facility_primary) else resources.getColor(R.color.main_colour)
        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = resources.getDimensionPixelSize(R.dimen.element_spacing_8dp).toFloat()
        textPaint.color = if (isCustomApp) resources.getColor(R.color.color_facility_secondary) else resources.getColor(R.color.accent_colour)
    }
}
