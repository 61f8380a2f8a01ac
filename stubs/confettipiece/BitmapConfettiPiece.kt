// Stand-in for the confetti library's bitmap piece: one confetti piece drawn from a bitmap.
package confettipiece

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class BitmapConfettiPiece(private val bitmap: Bitmap) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Draws the piece centred on (x, y), turned by rotation degrees, with alpha 0..255. */
    fun draw(canvas: Canvas, x: Float, y: Float, rotation: Float, alpha: Int) {
        paint.alpha = alpha
        canvas.save()
        canvas.rotate(rotation, x, y)
        canvas.drawBitmap(bitmap, x - bitmap.width / 2f, y - bitmap.height / 2f, paint)
        canvas.restore()
    }
}
