package com.solnotor.mywellness.results.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart

/** The results combined (bar + line) chart. */
class CombinedChartVerticalLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CombinedChart(context, attrs, defStyleAttr)
