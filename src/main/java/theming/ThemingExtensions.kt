package theming

import android.view.View
import android.widget.TextView
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import typography.TextStyleUtils

fun View.applyThemeBackground(type: SolnotorTheme.Type) = setBackgroundColor(SolnotorTheme.from(context).colorFor(type))

fun TextView.applyThemeStyle(style: SolnotorStyle.Style) = TextStyleUtils.applyStyle(this, style)
