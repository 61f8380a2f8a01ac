package utils

import android.view.View
import androidx.annotation.DimenRes

/** Small view helpers: visibility, dp and dimension lookups. */
object ViewUtils {
    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }

    @JvmStatic fun hide(view: View?) { view?.visibility = View.GONE }

    @JvmStatic fun hideView(view: View?) = hide(view)

    @JvmStatic fun visible(view: View?) = show(view)

    @JvmStatic fun gone(view: View?) = hide(view)

    /** p6: shown or gone. */
    @JvmStatic fun setVisible(view: View?, visible: Boolean) = if (visible) show(view) else hide(view)

    /** Gives the view a round background. */
    @JvmStatic fun setCircle(view: View) {
        view.background = android.graphics.drawable.GradientDrawable().apply { shape = android.graphics.drawable.GradientDrawable.OVAL }
    }

    @JvmStatic fun clearCircle(view: View) {
        view.background = null
    }

    /** [dp] density-independent pixels in pixels on [view]'s screen. */
    @JvmStatic fun dpToPx(view: View, dp: Int): Int = Math.round(dp * view.resources.displayMetrics.density)

    @JvmStatic fun getDimensionPixelSize(view: View, @DimenRes resId: Int): Int = view.resources.getDimensionPixelSize(resId)
}

/** Shows the view when [visible], else removes it from layout. */
fun View.setVisible(visible: Boolean) = if (visible) ViewUtils.show(this) else ViewUtils.hide(this)
