/*
 * Custom view that links to one ViewPager at a time. It redraws each time that pager selects a
 * page, dividing its padded width into one rectangle per adapter page.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** One short line per page of a ViewPager; the current page's line is drawn solid, the others faded. */
class LinePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * 4 dp between lines, converted to pixels.
     */
    private val gap = 4 * resources.displayMetrics.density
    private var pager: ViewPager? = null
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        // Only a page selection triggers a redraw. A change in the adapter's page count shows up
        // at the next draw for another reason.
        override fun onPageSelected(position: Int) = invalidate()
    }

    fun setViewPager(viewPager: ViewPager) {
        // The previous pager is detached first, so it no longer triggers redraws here.
        pager?.removeOnPageChangeListener(listener)
        pager = viewPager.also { it.addOnPageChangeListener(listener) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val pager = pager ?: return
        val count = pager.adapter?.count ?: 0
        // No pager, no adapter or zero pages draws nothing, which also avoids dividing by zero
        // below.
        if (count == 0) return
        // The space left after padding and gaps is shared equally. For example, an inner width of
        // 330 px, 4 pages and a 4 px gap give (330 - 12) / 4 = 79.5 px per line.
        val w = (width - paddingLeft - paddingRight - gap * (count - 1)) / count
        for (i in 0 until count) {
            // The shared paint is reused, so alpha must be set for every line: 255 for the current
            // page, 80 for the others.
            paint.alpha = if (i == pager.currentItem) 255 else 80
            val left = paddingLeft + i * (w + gap)
            canvas.drawRect(left, paddingTop.toFloat(), left + w, (height - paddingBottom).toFloat(), paint)
        }
    }
}
