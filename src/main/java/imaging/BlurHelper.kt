package imaging

import android.content.Context
import android.graphics.Bitmap

/** Background blur for equipment pictures. */
object BlurHelper {
    /**
     * [bitmap] blurred by scaling it down by [radius] (at least 1) and back up with filtering.
     */
    @JvmStatic fun blur(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
        val factor = radius.coerceAtLeast(1f) * 4
        val small = Bitmap.createScaledBitmap(bitmap, (bitmap.width / factor).toInt().coerceAtLeast(1), (bitmap.height / factor).toInt().coerceAtLeast(1), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
