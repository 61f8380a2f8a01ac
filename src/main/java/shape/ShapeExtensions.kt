package shape

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Rounds the corners of [view]'s background: a GradientDrawable background is reshaped in place
 * (mutated), a plain colour becomes a GradientDrawable of that colour. Radii are in pixels.
 */
fun setCornerRadii(view: View, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    val shape = when (val background = view.background) {
        is GradientDrawable -> background.mutate() as GradientDrawable
        is ColorDrawable -> GradientDrawable().apply { setColor(background.color) }
        else -> GradientDrawable()
    }
    shape.cornerRadii = floatArrayOf(
        topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
    )
    view.background = shape
}
