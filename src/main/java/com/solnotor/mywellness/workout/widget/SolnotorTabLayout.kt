package com.solnotor.mywellness.workout.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Tab strip of the workout screens, used as a page indicator: one tab per page of the attached
 * pager. A tab switched on (an item done) is drawn in the switch-on colour; switched off it is plain.
 */
class SolnotorTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr) {

    private var switchOnColor = Color.DKGRAY
    private val switchedOn = SparseBooleanArray()
    private val listeners = mutableListOf<View.OnClickListener>()
    private var pager: ViewPager? = null

    fun setSwitchOnColor(color: Int) {
        switchOnColor = color
        for (i in 0 until tabCount) paint(i)
    }

    /** One tab per page of the pager; selecting a tab pages to it and paging selects the tab. */
    fun attach(context: Context, pager: ViewPager) {
        this.pager = pager
        setupWithViewPager(pager)
    }

    /** Told of every tap on a tab (the tab's view is passed). */
    fun addListener(listener: View.OnClickListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
        for (i in 0 until tabCount) wire(i)
    }

    /** Pages to the position (the pager selects the tab). */
    fun select(position: Int, smooth: Boolean) {
        val pager = pager
        if (pager != null) pager.setCurrentItem(position, smooth) else getTabAt(position)?.select()
    }

    fun switchOn(position: Int) {
        switchedOn.put(position, true)
        paint(position)
    }

    fun switchOff(position: Int) {
        switchedOn.put(position, false)
        paint(position)
    }

    // The pager adapter repopulates the tabs on every data change: the marks and taps carry over.
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        for (i in 0 until tabCount) { paint(i); wire(i) }
    }

    private fun paint(position: Int) {
        val view = getTabAt(position)?.view ?: return
        view.setBackgroundColor(if (switchedOn.get(position)) switchOnColor else Color.TRANSPARENT)
    }

    private fun wire(position: Int) {
        val view = getTabAt(position)?.view ?: return
        if (listeners.isEmpty()) return
        view.setOnClickListener { v -> listeners.forEach { it.onClick(v) } }
    }
}
