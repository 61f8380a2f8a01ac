package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds [spacing] px around rows: left and right when [horizontal], top and bottom when [vertical];
 * to the first row only (its leading side), the last row only (its trailing side), or all rows (both sides).
 */
class SpacingDecoration(private val spacing: Int, private val horizontal: Boolean, private val vertical: Boolean) :
    RecyclerView.ItemDecoration() {

    private var first = false
    private var last = false
    private var all = false

    fun setApplyToFirst(apply: Boolean) { first = apply }
    fun setApplyToLast(apply: Boolean) { last = apply }
    fun setApplyToAll(apply: Boolean) { all = apply }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val leading = all || (first && position == 0)
        val trailing = all || (last && position == (parent.adapter?.itemCount ?: 0) - 1)
        if (horizontal) {
            if (leading) outRect.left = spacing
            if (trailing) outRect.right = spacing
        }
        if (vertical) {
            if (leading) outRect.top = spacing
            if (trailing) outRect.bottom = spacing
        }
    }
}
