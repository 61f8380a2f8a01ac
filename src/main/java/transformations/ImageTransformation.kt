/*
 * Works as a Picasso transformation: it cuts the largest centred square from the image and draws
 * it as an anti-aliased circle on a new bitmap.
 */
package transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops the image to a centred circle. */
class ImageTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // For a 300×200 source, size is 200 and the square starts at x=50, y=0.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap can hand back source itself, and recycling it then would leave square
        // unusable.
        if (square != source) source.recycle()
        val out = Bitmap.createBitmap(size, size, square.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        square.recycle()
        return out
    }

    /**
     * Picasso uses this key to cache the transformed image.
     */
    override fun key() = "circle"
}
