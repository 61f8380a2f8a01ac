// Stand-in for progressindicatorview (eu.acolombo.progressindicatorview): a horizontal bar, the done part in
// selectedColor, the rest in unselectedColor.
package eu.acolombo.progressindicatorview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Progress is clamped to 0..max; a max of zero or below paints the whole width in unselectedColor.
 */
class ProgressIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var max = 100
        set(value) { field = value; invalidate() }
    var progress = 0
        set(value) { field = value; invalidate() }
    var selectedColor = Color.DKGRAY
        set(value) { field = value; invalidate() }
    var unselectedColor = Color.LTGRAY
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat(); val h = height.toFloat()
        val done = if (max > 0) w * progress.coerceIn(0, max) / max else 0f
        paint.color = unselectedColor; canvas.drawRect(done, 0f, w, h, paint)
        paint.color = selectedColor; canvas.drawRect(0f, 0f, done, h, paint)
    }
}
