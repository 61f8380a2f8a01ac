/*
 * Sets a TextView's size in scaled pixels and its weight from a style value, keeping the view's
 * current font family.
 */
package style

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle

object StyleApplier {
    /** Gives [view] the text size and weight of [style]. */
    @JvmStatic
    fun apply(view: TextView, style: MyWellnessStyle.StyleValue) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp)
        // Resetting the typeface to NORMAL first drops any earlier bold, so the second argument
        // alone decides the weight.
        view.setTypeface(Typeface.create(view.typeface, Typeface.NORMAL), if (style.bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
