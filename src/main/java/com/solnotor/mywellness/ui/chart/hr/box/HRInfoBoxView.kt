/*
 * Lays out two equal-width columns side by side, each with a title, a large value and a unit.
 * BoxInfo supplies the title and unit, while the values are set separately as integers.
 */
package com.solnotor.mywellness.ui.chart.hr.box

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import infobox.BoxInfo

/** Two side-by-side value boxes (e.g. average and maximum heart rate), each with title, value and unit. */
class HRInfoBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val left = Box()
    private val right = Box()

    init { orientation = HORIZONTAL }

    fun setBoxInfoLeft(info: BoxInfo) = left.set(info)
    fun setBoxInfoRight(info: BoxInfo) = right.set(info)
    fun setLeftValue(value: Int) { left.value.text = value.toString() }
    fun setRightValue(value: Int) { right.value.text = value.toString() }

    /**
     * Each instance adds its own column to the outer layout when it is created, so the left box
     * comes first because its field is declared first.
     */
    private inner class Box {
        val title = TextView(context)
        val value = TextView(context).apply { textSize = 24f }
        val unit = TextView(context)

        init {
            addView(LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(title); addView(value); addView(unit)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }

        /**
         * The value text is left untouched, so setting the info does not clear a value set
         * earlier.
         */
        fun set(info: BoxInfo) { title.text = info.title; unit.text = info.unit }
    }
}
