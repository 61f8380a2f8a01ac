/*
 * A full-size overlay holding a centred indeterminate spinner, shown and hidden by switching its
 * visibility.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Full-area loading overlay: a centred spinner that swallows touches while shown. */
class MyWellnessLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Clickable, so touches stop at the overlay and never reach the views beneath it.
        isClickable = true
        addView(ProgressBar(context).apply { isIndeterminate = true },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun show() { visibility = VISIBLE }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no space and gets no touches.
     */
    fun hide() { visibility = GONE }
}
