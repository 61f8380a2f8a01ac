/*
 * Tracks each gesture from its down event. Once the horizontal distance passes touch slop and is
 * larger than the vertical distance, the layout stops intercepting for the rest of that gesture,
 * so children receive it. Otherwise SwipeRefreshLayout makes the decision as usual.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/** SwipeRefreshLayout that leaves mostly-horizontal drags to its children (e.g. carousels). */
class VerticalSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    /**
     * Once set, it stays true for the rest of the gesture and is reset on ACTION_DOWN.
     */
    private var horizontal = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> { startX = ev.x; startY = ev.y; horizontal = false }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                // With a slop of 16, a move of dx 20, dy 5 counts as horizontal. A move of dx 20,
                // dy 30 does not, so pull-to-refresh may still take it.
                if (horizontal || (dx > touchSlop && dx > abs(ev.y - startY))) { horizontal = true; return false }
            }
        }
        // Down events and non-horizontal moves still go to the parent class, so refresh keeps
        // working.
        return super.onInterceptTouchEvent(ev)
    }
}
