package typography

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.solnotor.sdk.theme.SolnotorTheme
import theming.applyThemeBackground
import com.solnotor.sdk.theme.SolnotorStyle

/** Applies the SDK text styles to views. */
object TextStyleUtils {

    /** Sets the text size and weight of [style]. */
    @JvmStatic fun applyStyle(view: TextView, style: SolnotorStyle.Style) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp)
        view.typeface = Typeface.create(view.typeface, if (style.bold) Typeface.BOLD else Typeface.NORMAL)
    }

    /** Paints [view]'s background with the theme colour of [type]. */
    @JvmStatic fun applyThemeType(view: View, type: SolnotorTheme.Type) = view.applyThemeBackground(type)
}
