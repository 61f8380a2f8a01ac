/*
 * Shows and removes a dimming layer with a centred spinner over the activity's content view. The
 * layer is found again by its view tag, so show and hide pair up without either side keeping a
 * reference.
 */
package app.ui.loading

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A progress overlay over the activity's content, shown while something loads. */
object LoadingOverlay {
    private const val TAG = "loading_overlay"

    @JvmStatic fun show(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The tag check makes repeated show calls add only one overlay, so a single hide is enough
        // to remove it.
        if (content.findViewWithTag<FrameLayout>(TAG) != null) return
        content.addView(FrameLayout(activity).apply {
            tag = TAG
            // Being clickable, the layer takes touches itself, so the screen below cannot be
            // tapped while it shows.
            isClickable = true
            setBackgroundColor(0x66000000)
            addView(ProgressBar(activity), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    @JvmStatic fun hide(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<FrameLayout>(TAG)?.let(content::removeView)
    }
}
