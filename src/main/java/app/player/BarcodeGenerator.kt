/*
 * Renders text as a black-on-white barcode bitmap.
 */
package app.player

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/** Draws a barcode image with ZXing. */
object BarcodeGenerator {
    @JvmStatic fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, width, height)
        // The matrix is flattened row by row, so index i is column i mod width and row i div
        // width. For example, width 100 and i 250 give x 50, y 2.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
