package styling

import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import extensions.applyStyleValue

/** Applies a MyWellness text style (size, weight) to the view. */
fun TextView.applyMyWellnessStyle(value: MyWellnessStyle.StyleValue) = applyStyleValue(value)
