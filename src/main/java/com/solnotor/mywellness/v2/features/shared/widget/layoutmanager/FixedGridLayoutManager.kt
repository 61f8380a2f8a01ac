/*
 * Measures every item and sizes all cells to the widest and tallest one. Item n goes to column n %
 * columnCount and row n / columnCount, shifted by the scroll offsets. Scrolling moves the attached
 * children and keeps each offset between 0 and how far the grid overflows the visible area. The
 * scroll-bar methods report the same grid size and offsets. A relayout keeps the offsets, clamped
 * to the new bounds.
 */
package com.solnotor.mywellness.v2.features.shared.widget.layoutmanager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out row by row in a grid of [setColumnCount] columns of equal cells (the largest item's size)
 * that scrolls both ways, like a room map. Every item is laid out (room grids are small).
 */
class FixedGridLayoutManager : RecyclerView.LayoutManager() {
    private var columnCount = 1
    private var cellWidth = 0
    /**
     * Cell sizes come from the last layout pass; both are 0 until the first one.
     */
    private var cellHeight = 0
    /**
     * Scroll position in pixels from the grid's top-left corner, always within 0 to maxOffset.
     */
    private var offsetX = 0
    private var offsetY = 0

    fun setColumnCount(count: Int) {
        // Counts below 1 become 1, so the divisions and modulos in layout never divide by zero.
        columnCount = maxOf(1, count)
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Ceiling division: 10 items in 3 columns give 4 rows.
     */
    private val rowCount get() = (itemCount + columnCount - 1) / columnCount
    private val visibleWidth get() = width - paddingLeft - paddingRight
    private val visibleHeight get() = height - paddingTop - paddingBottom
    /**
     * How far the grid overflows. For example, 5 columns of 200 in a 700-wide area give 300, and
     * the result is 0 when the grid fits.
     */
    private val maxOffsetX get() = maxOf(0, columnCount * cellWidth - visibleWidth)
    private val maxOffsetY get() = maxOf(0, rowCount * cellHeight - visibleHeight)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass scraps all views and lays them out again from position 0.
        detachAndScrapAttachedViews(recycler)
        cellWidth = 0
        cellHeight = 0
        // Each item is fetched and measured, so layout cost grows with the item count.
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            cellWidth = maxOf(cellWidth, getDecoratedMeasuredWidth(view))
            cellHeight = maxOf(cellHeight, getDecoratedMeasuredHeight(view))
        }
        // Clamped because the item count or cell sizes may have shrunk since the last scroll.
        offsetX = offsetX.coerceIn(0, maxOffsetX)
        offsetY = offsetY.coerceIn(0, maxOffsetY)
        for (index in 0 until childCount) {
            val view = getChildAt(index) ?: continue
            val position = getPosition(view)
            // Example: with 3 columns and 100×80 cells, item 7 sits in column 1, row 2, at left
            // 100 and top 160, before padding and offsets.
            val left = paddingLeft + (position % columnCount) * cellWidth - offsetX
            val top = paddingTop + (position / columnCount) * cellHeight - offsetY
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
        }
    }

    override fun canScrollHorizontally() = true

    override fun canScrollVertically() = true

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Returns the distance actually moved, so RecyclerView knows an edge was reached. At
        // offsetX 280 with a maximum of 300, dx 50 moves only 20.
        val moved = (offsetX + dx).coerceIn(0, maxOffsetX) - offsetX
        offsetX += moved
        // Children move opposite to the offset change.
        offsetChildrenHorizontal(-moved)
        return moved
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val moved = (offsetY + dy).coerceIn(0, maxOffsetY) - offsetY
        offsetY += moved
        offsetChildrenVertical(-moved)
        return moved
    }

    /**
     * Range, extent and offset use the same pixel units, so scroll bars match the grid.
     */
    override fun computeHorizontalScrollRange(state: RecyclerView.State) = columnCount * cellWidth
    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = minOf(visibleWidth, columnCount * cellWidth)
    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = offsetX
    override fun computeVerticalScrollRange(state: RecyclerView.State) = rowCount * cellHeight
    override fun computeVerticalScrollExtent(state: RecyclerView.State) = minOf(visibleHeight, rowCount * cellHeight)
    override fun computeVerticalScrollOffset(state: RecyclerView.State) = offsetY
}
