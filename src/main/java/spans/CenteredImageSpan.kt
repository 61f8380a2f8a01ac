/*
 * Draws the span's drawable with its vertical centre on the middle of the font's ascent-to-descent
 * band.
 */
package spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An ImageSpan drawn centred on the text line (not on the baseline). */
class CenteredImageSpan : ImageSpan {
    constructor(drawable: Drawable) : super(drawable)
    constructor(context: Context, resourceId: Int) : super(context, resourceId)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        // Ascent is negative. With ascent -20, descent 6 and baseline y 100, the centre is 100 +
        // (-14)/2 = 93, so a 16-pixel image gets its top at 85.
        val lineCentre = y + (metrics.descent + metrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (lineCentre - image.bounds.height() / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
