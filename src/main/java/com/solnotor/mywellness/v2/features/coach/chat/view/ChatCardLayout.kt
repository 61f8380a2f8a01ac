/*
 * A LinearLayout that paints a bubble arrow over itself. setArrowPosition stores the arrow's top
 * offset and asks for a redraw. onDraw then paints a right triangle with sides of arrowHeight at
 * the left edge, in the colour of the background.
 */
package com.solnotor.mywellness.v2.features.coach.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/** A chat bubble: its content with a small arrow at the top corner, moved by [setArrowPosition] (out of sight above 0). */
class ChatCardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * This is 8 dp in pixels; for example, 24 px at density 3.
     */
    private val arrowHeight = 8 * resources.displayMetrics.density
    private var arrowPosition = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Layouts skip onDraw by default, so drawing is switched on here to let the arrow be painted.
     */
    init { setWillNotDraw(false) }

    fun getArrowHeight(): Float = arrowHeight

    fun setArrowPosition(position: Float) {
        arrowPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is painted when the whole triangle lies above the top edge, for example at a
        // position of minus arrowHeight.
        if (arrowPosition + arrowHeight <= 0f) return
        // Only a plain ColorDrawable background gives a colour; with any other background the
        // arrow is skipped.
        paint.color = (background as? ColorDrawable)?.color ?: return
        canvas.drawPath(Path().apply {
            moveTo(0f, arrowPosition); lineTo(arrowHeight, arrowPosition); lineTo(0f, arrowPosition + arrowHeight); close()
        }, paint)
    }
}
