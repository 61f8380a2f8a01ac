package extensions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

fun View.setBackgroundColorValue(color: Int) = setBackgroundColor(color)

fun TextView.setTextColorValue(color: Int) = setTextColor(color)

/** Adds [decoration] once: a decoration of the same class already there is replaced. */
fun RecyclerView.addItemDecorationValue(decoration: RecyclerView.ItemDecoration) {
    for (i in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(i).javaClass == decoration.javaClass) removeItemDecorationAt(i)
    }
    addItemDecoration(decoration)
}
