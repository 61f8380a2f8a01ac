/*
 * Turns an AppBarLayout's offset callbacks into a scroll fraction, an alpha and a three-way state.
 * Each offset change first reports the raw numbers to two hooks. It then works out the state and
 * calls onExpanded or onCollapsed only when the state changes, and these in turn call the matching
 * style hooks.
 */
package com.solnotor.mywellness.support

import com.google.android.material.appbar.AppBarLayout

/** Tells when an AppBarLayout becomes fully expanded or collapsed, and how far it has scrolled. */
abstract class AppBarLayoutListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    var currentState = State.IDLE
        private set

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val total = appBarLayout.totalScrollRange
        val current = -verticalOffset
        // Offset 0 is fully expanded, and a scroll range of 0 gives 0 instead of a division by
        // zero. Example: offset -150 of a 300 range gives 0.5, and so alpha 127.
        val percent = if (total == 0) 0f else current.toFloat() / total
        onOffsetChanged(current, total, verticalOffset, percent)
        onOffsetUpdated((percent * 255).toInt(), verticalOffset, total, percent)
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            current >= total -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state == currentState) return
        currentState = state
        when (state) {
            State.EXPANDED -> onExpanded()
            State.COLLAPSED -> onCollapsed()
            State.IDLE -> {}
        }
    }

    open fun onOffsetChanged(currentScroll: Int, totalScroll: Int, verticalOffset: Int, percent: Float) {}
    /** [alpha] grows from 0 (expanded) to 255 (collapsed) with the scroll. */
    protected open fun onOffsetUpdated(alpha: Int, verticalOffset: Int, scrollRange: Int, percentage: Float) {}
    open fun onExpanded() = applyExpandedStyle()
    open fun onCollapsed() = applyCollapsedStyle()
    open fun applyExpandedStyle() {}
    open fun applyCollapsedStyle() {}
}
