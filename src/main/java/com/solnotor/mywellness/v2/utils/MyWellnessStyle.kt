/*
 * Gives the app's text styles: each role in the SDK's MyWellnessStyle contract maps to a text-size
 * dimension and an optional weight, and every getter builds a fresh TextStyle on each access.
 */
package com.solnotor.mywellness.v2.utils

import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle.StyleType
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle.TextStyle

class MyWellnessStyle : com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle {
    /**
     * The scale runs tiny 11sp, small 13sp, standard 15sp, large 20sp and extra 24sp, so extra is
     * the largest role.
     */
    override val large: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_20sp,
            type = StyleType.Bold,
        )
    override val extra: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_24sp,
            type = StyleType.Bold
        )
    /**
     * With no type given, this style uses whatever weight TextStyle defaults to, unlike
     * standardBold and standardMedium, which share the 15sp size.
     */
    override val standard: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_15sp
        )
    override val standardBold: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_15sp,
            type = StyleType.Bold
        )
    override val standardMedium: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_15sp,
            type = StyleType.Medium
        )
    override val small: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_13sp
        )
    override val smallBold: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_13sp,
            type = StyleType.Bold
        )
    override val tiny: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_11sp
        )
    override val tinyBold: TextStyle
        get() = TextStyle(
            size = R.dimen.text_size_11sp,
            type = StyleType.Bold
        )
}
