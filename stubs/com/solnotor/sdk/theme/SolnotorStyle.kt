// Stand-in for the maker's UI SDK text styles (com.solnotor.sdk.theme.SolnotorStyle): each style is a text size in sp
// and a weight.
package com.solnotor.sdk.theme

interface SolnotorStyle {
    enum class Style(val textSizeSp: Float, val bold: Boolean) {
        Tiny(11f, false), TinyBold(11f, true), Small(13f, false), SmallBold(13f, true), Standard(15f, false),
        StandardBold(15f, true), Large(20f, true), Extra(24f, true), Extra2(30f, true)
    }

    /** An app's own text style: a text size (dimension resource) and a weight. */
    data class StyleItem(val textSizeRes: Int, val isBold: Boolean = false)

    val tiny: StyleItem
    val tinyBold: StyleItem
    val small: StyleItem
    val smallBold: StyleItem
    val standard: StyleItem
    val standardBold: StyleItem
    val large: StyleItem
    val extra: StyleItem
    val extra2: StyleItem
}
