package app.util

import kotlin.math.roundToInt

/** Rounds to the nearest whole number, halves away from zero. */
object NumberRounder {
    @JvmStatic fun round(value: Float): Int = value.roundToInt()
}
