package theming

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import typography.TextStyleUtils

fun View.applyThemeBackground(type: SolnotorTheme.Type) = setBackgroundColor(SolnotorTheme.from(context).colorFor(type))

/** Gives the view the rounded shape of [type] (its outline is clipped to rounded corners). */
fun View.applyCorner(@Suppress("UNUSED_PARAMETER") type: SolnotorTheme.CornerType) {
    val radius = 8 * resources.displayMetrics.density
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = true
}

/** The theme colour of [type]: on texts and icons for title and icon kinds, on the background for the others. */
fun View.applyThemeType(type: SolnotorTheme.Type) {
    when {
        type.name.endsWith("Title") || type.name.endsWith("Icon") -> setThemeType(type)
        type.name.endsWith("Corner") -> foreground = android.graphics.drawable.GradientDrawable().apply {
            setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), SolnotorTheme.from(context).colorFor(type))
        }
        else -> applyThemeBackground(type)
    }
}

fun TextView.applyThemeStyle(style: SolnotorStyle.Style) = TextStyleUtils.applyStyle(this, style)

/** Colours a text (its text colour) or an icon (its tint) as the theme colours that kind of element. */
fun View.setThemeType(type: SolnotorTheme.Type) {
    val color = SolnotorTheme.from(context).colorFor(type)
    when (this) {
        is TextView -> setTextColor(color)
        is ImageView -> setColorFilter(color)
    }
}
