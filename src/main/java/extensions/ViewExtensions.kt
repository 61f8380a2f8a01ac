package extensions

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle

fun View.show() { visibility = View.VISIBLE }

fun View.hide() { visibility = View.GONE }

fun View.showIf(visible: Boolean) = if (visible) show() else hide()

/** Hidden but still taking its room in the layout. */
fun View.setInvisible() { visibility = View.INVISIBLE }

fun View.gone() = hide()

fun View.visible() = show()

fun View.colorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** The dimension in whole pixels. */
fun View.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Text size and weight of the given SDK style. */
fun TextView.applyStyleValue(value: MyWellnessStyle.StyleValue) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, value.textSizeSp)
    typeface = Typeface.create(typeface, if (value.bold) Typeface.BOLD else Typeface.NORMAL)
}

/** The animator's current value as the given type. */
@Suppress("UNCHECKED_CAST")
fun <T> ValueAnimator.animatedValueAs(): T = animatedValue as T

/** The current value of an int animator. */
val ValueAnimator.animatedProgress: Int get() = animatedValue as Int

fun ProgressBar.tint(color: Int) { progressTintList = ColorStateList.valueOf(color) }

private fun Drawable?.gradients(): List<GradientDrawable> = when (this) {
    is GradientDrawable -> listOf(this)
    is LayerDrawable -> (0 until numberOfLayers).flatMap { getDrawable(it).gradients() }
    is DrawableWrapper -> drawable.gradients()
    else -> emptyList()
}

/** Sets the ring thickness of the shapes inside the progress drawable to the given dimension. */
fun ProgressBar.applyStrokeDimen(@DimenRes id: Int) {
    val px = resources.getDimensionPixelSize(id)
    progressDrawable.gradients().forEach { it.setThickness(px) }
}

/** Gives the shape inside a rotate drawable a dashed outline. */
fun RotateDrawable.configureRotate(strokeWidth: Int, color: Int, dashWidth: Float, dashGap: Float) {
    drawable.gradients().forEach { it.setStroke(strokeWidth, color, dashWidth, dashGap) }
}
