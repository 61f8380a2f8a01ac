package theming

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import typography.TextStyleUtils

fun View.applyThemeBackground(type: SolnotorTheme.Type) = setBackgroundColor(SolnotorTheme.from(context).colorFor(type))

fun TextView.applyThemeStyle(style: SolnotorStyle.Style) = TextStyleUtils.applyStyle(this, style)

/** Colours a text (its text colour) or an icon (its tint) as the theme colours that kind of element. */
fun View.setThemeType(type: SolnotorTheme.Type) {
    val color = SolnotorTheme.from(context).colorFor(type)
    when (this) {
        is TextView -> setTextColor(color)
        is ImageView -> setColorFilter(color)
    }
}
