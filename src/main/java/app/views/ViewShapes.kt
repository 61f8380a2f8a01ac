package app.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view (and its background) to a circle of [radius] px centred in it. */
fun View.setCircular(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val cx = view.width / 2
            val cy = view.height / 2
            outline.setOval(cx - radius, cy - radius, cx + radius, cy + radius)
        }
    }
    clipToOutline = true
}
