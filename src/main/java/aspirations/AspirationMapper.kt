package aspirations

import android.graphics.Color
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap

/** The header of the aspirations' programme suggestions: its title and gradient. */
object AspirationMapper {
    /** The member's strongest aspirations (highest level first, at most three), joined. */
    @JvmStatic fun title(map: AspirationMap): String =
        map.aspirations.filter { it.level > 0 }.sortedByDescending { it.level }.take(3).joinToString(" · ") { it.name }

    /** The colours of the top aspirations, top to bottom (two at least, for a gradient). */
    @JvmStatic fun gradientColors(map: AspirationMap): IntArray {
        val colors = map.aspirations.filter { it.level > 0 }.sortedByDescending { it.level }.take(3).map { Color.parseColor(it.color) }
        return when (colors.size) {
            0 -> intArrayOf(Color.DKGRAY, Color.BLACK)
            1 -> intArrayOf(colors[0], colors[0])
            else -> colors.toIntArray()
        }
    }
}
