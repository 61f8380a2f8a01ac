package app.util.format

import android.graphics.Color

object ColorUtils {
    /** The colour with its alpha replaced by a two-digit hex value, e.g. "28". */
    @JvmStatic
    fun withAlpha(color: Int, alphaHex: String): Int =
        Color.argb(alphaHex.toInt(16), Color.red(color), Color.green(color), Color.blue(color))
}
