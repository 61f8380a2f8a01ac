// Stand-in for the maker's UI SDK text styles (com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle):
// each style value is a text size in sp and a weight; an app style maps each level to a dimen and a weight.
package com.solnotor.mywellness.sdk.android.core.utils.style

import androidx.annotation.DimenRes

interface MyWellnessStyle {
    enum class StyleValue(@JvmField val textSizeSp: Float, @JvmField val bold: Boolean) {
        Tiny(11f, false), TinyBold(11f, true), Small(13f, false), SmallBold(13f, true), Standard(15f, false),
        StandardMedium(15f, false), StandardBold(15f, true), Large(20f, true), Extra(24f, true)
    }

    enum class StyleType { Regular, Medium, Bold }

    data class TextStyle(@DimenRes val size: Int, val type: StyleType = StyleType.Regular)

    val large: TextStyle
    val extra: TextStyle
    val standard: TextStyle
    val standardBold: TextStyle
    val standardMedium: TextStyle
    val small: TextStyle
    val smallBold: TextStyle
    val tiny: TextStyle
    val tinyBold: TextStyle
}
