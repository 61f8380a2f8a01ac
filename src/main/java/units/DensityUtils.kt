/*
 * Converts dp to pixels at the system display density, rounding half up, so 10 dp at density 2.625
 * gives 27 px.
 */
package units

import android.content.res.Resources

object DensityUtils {
    @JvmStatic fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
