package styling

import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle

/** Applies a MyWellness text style to a view (Java-friendly form of applyMyWellnessStyle). */
object StyleApplier {
    @JvmStatic
    fun apply(view: TextView, value: MyWellnessStyle.StyleValue) = view.applyMyWellnessStyle(value)
}
