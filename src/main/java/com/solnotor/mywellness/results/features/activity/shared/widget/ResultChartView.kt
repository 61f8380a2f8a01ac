package com.solnotor.mywellness.results.features.activity.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Chart area of an activity result (e.g. an outdoor activity's elevation). */
class ResultChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ChartStyle { OUTDOOR }

    var chartStyle: ChartStyle = ChartStyle.OUTDOOR
}
