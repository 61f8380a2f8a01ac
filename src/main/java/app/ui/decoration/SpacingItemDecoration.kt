/*
 * Gives each row a leading gap, skipped for the first row unless edge spacing is on, and a
 * trailing gap only on the last row when edge spacing is on. Reverse swaps which side each gap
 * lands on.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] px between the rows of a [horizontal] (or vertical) list; with setEdgeSpacing(true) also before the first and after the last. */
class SpacingItemDecoration(private val spacing: Int, private val horizontal: Boolean, private val reverse: Boolean) : RecyclerView.ItemDecoration() {
    private var edgeSpacing = false

    fun setEdgeSpacing(edge: Boolean) {
        edgeSpacing = edge
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        // Example: spacing 8 on three vertical rows without edge spacing gives tops of 0, 8 and 8
        // and bottoms of 0. With edge spacing, the first top and the last bottom become 8.
        val before = if (position == 0) (if (edgeSpacing) spacing else 0) else spacing
        val after = if (last && edgeSpacing) spacing else 0
        val start = if (reverse) after else before
        val end = if (reverse) before else after
        if (horizontal) outRect.set(start, 0, end, 0) else outRect.set(0, start, 0, end)
    }
}
