package app.util

import kotlin.math.roundToInt

/** Rounds to the nearest whole number, halves away from zero. */
object NumberRounder {
    @JvmStatic fun round(value: Float): Int = value.roundToInt()

    /** [value] rounded to [decimals] places, halves up. */
    @JvmStatic fun round(value: Double, decimals: Int): Double =
        java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).toDouble()

    /** [value] rounded to a whole number, halves up. */
    @JvmStatic fun roundDouble(value: Double): Double = round(value, 0)
}
