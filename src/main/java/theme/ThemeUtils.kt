package theme

import android.content.Context
import android.util.TypedValue

/** Values resolved from the current theme. */
object ThemeUtils {

    /** The theme's selectable item background (the ripple for clickable rows and icons). */
    @JvmStatic fun getSelectableBackground(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        return value.resourceId
    }
}
