/*
 * Image view that recomputes its own image matrix each time its frame is set, scaling the drawable
 * to cover the view.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image view that fills its bounds like centerCrop but keeps the picture's top edge in view. */
class DirectionalCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * With MATRIX the view draws through imageMatrix, which setFrame fills.
     */
    init { scaleType = ScaleType.MATRIX }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val d = drawable
        // Drawables without an intrinsic size, such as plain colors, which report -1, keep the
        // previous matrix.
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            // The larger ratio covers both axes. A 400x300 view with a 200x200 image gives max(2,
            // 1.5) = 2, so the image is drawn at 400x400.
            val scale = maxOf((r - l).toFloat() / d.intrinsicWidth, (b - t).toFloat() / d.intrinsicHeight)
            imageMatrix = Matrix().apply {
                setScale(scale, scale)
                // The image is centred horizontally and pinned to the top. In the example above, x
                // shifts by (400-400)/2 = 0, and the 100 extra pixels of height are cut from the
                // bottom.
                postTranslate(((r - l) - d.intrinsicWidth * scale) / 2f, 0f)
            }
        }
        return changed
    }
}
