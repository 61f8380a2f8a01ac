/*
 * When the parent does not fix the height, every page is measured with unlimited height, and the
 * tallest page plus vertical padding is passed to ViewPager as an exact height.
 */
package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** ViewPager that, with a wrap_content height, is as tall as its tallest page. */
class HeightWrappingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var tallest = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // UNSPECIFIED with size 0 lets each page report its natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                tallest = maxOf(tallest, child.measuredHeight)
            }
            // Example: pages of 120 and 200 px with 8 px padding at top and bottom give exactly
            // 216; with no children the original spec is kept.
            if (tallest > 0) heightSpec = MeasureSpec.makeMeasureSpec(tallest + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
