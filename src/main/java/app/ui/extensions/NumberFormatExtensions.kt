package app.ui.extensions

import java.text.NumberFormat

/** This number with [minInt]..[maxInt] integer digits and [minFraction]..[maxFraction] decimals, extra decimals cut off (e.g. 5.7 -> "05" with 2,2,0,0). */
fun Double.format(minInt: Int, maxInt: Int, minFraction: Int, maxFraction: Int): String =
    NumberFormat.getInstance().apply {
        minimumIntegerDigits = minInt
        maximumIntegerDigits = maxInt
        minimumFractionDigits = minFraction
        maximumFractionDigits = maxFraction
        isGroupingUsed = false
        roundingMode = java.math.RoundingMode.DOWN
    }.format(this)
