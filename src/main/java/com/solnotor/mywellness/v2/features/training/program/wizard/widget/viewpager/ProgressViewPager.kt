package com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager stepped by code: goToNextPage moves forward, navigateBack moves back; swiping is allowed only when
 * enabled, and then only in [direction] (LEFT: back to earlier pages, RIGHT: on to later ones, ALL: both).
 */
class ProgressViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    enum class Direction { LEFT, RIGHT, ALL }

    var direction = Direction.ALL
    private var swipeEnabled = true
    private var downX = 0f

    fun setSwipeEnabled(enabled: Boolean) { swipeEnabled = enabled }

    fun goToNextPage() {
        val count = adapter?.count ?: 0
        if (currentItem < count - 1) setCurrentItem(currentItem + 1, true)
    }

    /** Moves to the previous page; false when already on the first one. */
    fun navigateBack(): Boolean {
        if (currentItem == 0) return false
        setCurrentItem(currentItem - 1, true)
        return true
    }

    private fun allowed(ev: MotionEvent): Boolean {
        if (!swipeEnabled) return false
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        val dx = ev.x - downX
        return when (direction) {
            Direction.ALL -> true
            Direction.LEFT -> dx >= 0
            Direction.RIGHT -> dx <= 0
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = allowed(ev) && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = allowed(ev) && super.onTouchEvent(ev)
}
