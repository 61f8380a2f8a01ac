package app.util.display

import android.content.Context

/** dp to whole pixels for the given context's display. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
