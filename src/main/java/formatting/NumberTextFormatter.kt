package formatting

import android.widget.TextView
import java.text.NumberFormat

/** Shows [value] as a whole number with the locale's grouping, e.g. 12,345. */
fun TextView.set(value: Int) {
    text = NumberFormat.getIntegerInstance().format(value)
}
