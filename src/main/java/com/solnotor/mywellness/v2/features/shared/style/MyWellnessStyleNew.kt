/*
 * Supplies the app's text size scale to the Solnotor theme. Each property returns a new StyleItem
 * pairing a size dimension with a bold flag, from tiny at 11sp through 13, 15, 20 and 24 up to
 * extra2 at 30sp.
 */
package com.solnotor.mywellness.v2.features.shared.style

import androidx.annotation.Keep
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.SolnotorStyle

@Keep
class MyWellnessStyleNew : SolnotorStyle {
    override val small get() = SolnotorStyle.StyleItem(R.dimen.text_size_13sp)

    override val smallBold get() = SolnotorStyle.StyleItem(R.dimen.text_size_13sp, isBold = true)


    override val standard get() = SolnotorStyle.StyleItem(R.dimen.text_size_15sp)

    override val standardBold get() = SolnotorStyle.StyleItem(R.dimen.text_size_15sp, isBold = true)


    override val large get() = SolnotorStyle.StyleItem(R.dimen.text_size_20sp, isBold = true)

    override val extra get() = SolnotorStyle.StyleItem(R.dimen.text_size_24sp, isBold = true)

    override val tiny get() = SolnotorStyle.StyleItem(R.dimen.text_size_11sp)

    override val tinyBold get() = SolnotorStyle.StyleItem(R.dimen.text_size_11sp, isBold = true)


    override val extra2 get() = SolnotorStyle.StyleItem(R.dimen.text_size_30sp, isBold = true)

}
