package utils

import android.view.View
import androidx.annotation.DimenRes

/** Small view helpers: visibility, dp and dimension lookups. */
object ViewUtils {
    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }

    @JvmStatic fun hide(view: View?) { view?.visibility = View.GONE }

    @JvmStatic fun hideView(view: View?) = hide(view)

    /** [dp] density-independent pixels in pixels on [view]'s screen. */
    @JvmStatic fun dpToPx(view: View, dp: Int): Int = Math.round(dp * view.resources.displayMetrics.density)

    @JvmStatic fun getDimensionPixelSize(view: View, @DimenRes resId: Int): Int = view.resources.getDimensionPixelSize(resId)
}
