/*
 * Reserves the divider's height (vertical) or width (horizontal) in getItemOffsets and paints the
 * divider into that space in onDraw. Both go through isDecorated, so a row is offset only when it
 * will also be drawn. setDrawable and setLastItemDecorated change state that both read on the next
 * layout and draw.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider drawable after each row ([orientation] 1 = vertical list: below the row; 0 =
 * horizontal: at its right). With setLastItemDecorated(false) the last row gets none. Without a
 * drawable set it uses the theme's listDivider.
 */
class RecyclerDividerDecoration(
    context: Context,
    private val orientation: Int = DividerItemDecoration.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * Null when the theme defines no listDivider; then no row is offset or drawn until setDrawable
     * is called. The TypedArray is recycled once the drawable has been read.
     */
    private var divider: Drawable? =
        context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
            getDrawable(0).also { recycle() }
        }
    private var lastItemDecorated = true
    /**
     * Reused for every child in onDraw so drawing allocates no Rect.
     */
    private val bounds = Rect()

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setLastItemDecorated(decorated: Boolean) {
        lastItemDecorated = decorated
    }

    private fun isDecorated(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no divider.
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items and lastItemDecorated false, positions 0–3 are decorated and 4 is not. A
        // null adapter counts as 0 items, so then only lastItemDecorated decides.
        return lastItemDecorated || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null || !isDecorated(view, parent)) {
            // Zeroed explicitly so an undecorated row keeps no inset.
            outRect.set(0, 0, 0, 0)
        } else if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, d.intrinsicHeight)
        } else {
            outRect.set(0, 0, d.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isDecorated(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == DividerItemDecoration.VERTICAL) {
                // The decorated bounds include the space reserved below the row, so the divider
                // fills that space. Adding translationY keeps it with the row while the row is
                // animated.
                val bottom = bounds.bottom + Math.round(child.translationY)
                // Spans the list's width inside its horizontal padding.
                d.setBounds(parent.paddingLeft, bottom - d.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                d.setBounds(right - d.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            d.draw(canvas)
        }
    }
}
