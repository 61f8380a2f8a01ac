package extensions

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle

fun View.show() { visibility = View.VISIBLE }

fun View.hide() { visibility = View.GONE }

fun View.colorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/** The dimension in whole pixels. */
fun View.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/** Text size and weight of the given SDK style. */
fun TextView.applyStyleValue(value: MyWellnessStyle.StyleValue) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, value.textSizeSp)
    typeface = Typeface.create(typeface, if (value.bold) Typeface.BOLD else Typeface.NORMAL)
}
