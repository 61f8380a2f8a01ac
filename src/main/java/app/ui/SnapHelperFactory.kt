/*
 * Picks a RecyclerView snap helper from a Gravity value. The start variant keeps one orientation
 * helper per layout manager and uses it both to choose the card to snap to and to measure how far
 * to scroll.
 */
package app.ui

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/** Snap helpers for horizontal card strips: START lines a card up with the list's start edge, anything else centres it. */
object SnapHelperFactory {

    @JvmStatic
    fun create(gravity: Int): SnapHelper = if (gravity == Gravity.START) StartSnapHelper() else LinearSnapHelper()

    private class StartSnapHelper : LinearSnapHelper() {
        // Cached for the last layout manager seen, and replaced when a different one asks.
        private var helper: OrientationHelper? = null

        private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
            helper?.takeIf { it.layoutManager === layoutManager }
                ?: (if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
                    else OrientationHelper.createVerticalHelper(layoutManager)).also { helper = it }

        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
            // Example: a card starting at 40 px with 16 px start padding gives 24, so the list
            // scrolls 24 px forward. A card starting before the edge gives a negative distance and
            // the list scrolls back.
            val distance = helper(layoutManager).getDecoratedStart(targetView) - helper(layoutManager).startAfterPadding
            return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val h = helper(layoutManager)
            // the card whose start edge is nearest to the list's start
            var closest: View? = null
            var best = Int.MAX_VALUE
            for (i in 0 until layoutManager.childCount) {
                val child = layoutManager.getChildAt(i) ?: continue
                // The absolute value lets a card partly scrolled past the edge win when it is
                // nearer than the next one. On a tie the earlier child stays, since the test is
                // strict.
                val d = Math.abs(h.getDecoratedStart(child) - h.startAfterPadding)
                if (d < best) { best = d; closest = child }
            }
            return closest
        }
    }
}
