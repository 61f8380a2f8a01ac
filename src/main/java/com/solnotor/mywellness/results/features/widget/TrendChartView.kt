/*
 * Draws a fixed, non-interactive combined chart of daily bars and a smoothed line against one
 * right-hand axis, with each x position labelled by day of month counting back from today. The
 * chart starts empty and invisible. setMoves fills the bar part and setMovergy fills the line part
 * of one shared CombinedData, in either order. refreshChart shows the view only once both parts
 * are present. A custom x-axis renderer highlights the label that matches today's date.
 */
package com.solnotor.mywellness.results.features.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.solnotor.mywellness.fijisportclub.R
import java.util.Calendar

class TrendChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): CombinedChart(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used both as the x-axis label count and as the day offset in formatDayLabel, so x = 14
         * is labelled with today's date.
         */
        private const val BARS_VISIBLE_COUNT = 14f
        private const val POINT_SIZE = 4.5f
        private const val HOLE_SIZE = 1.5f
    }

    private val actionColor = ContextCompat.getColor(context, R.color.action_colour)
    /**
     * An alpha of 85 out of 255 gives about one-third opacity; the faded variants are used for
     * axis text and the line's fill gradient.
     */
    private val actionColorFaded = ColorUtils.setAlphaComponent(actionColor, 85)
    private val mainColor = ContextCompat.getColor(context, R.color.main_colour)
    private val mainColorFaded = ColorUtils.setAlphaComponent(mainColor, 85)
    private val facilityColor = ContextCompat.getColor(context, R.color.color_facility_primary)
    private val facilityColorFaded = ColorUtils.setAlphaComponent(facilityColor, 85)
    private val backgroundColor = ContextCompat.getColor(context, R.color.background_colour)

    init {
        // Stays hidden until refreshChart sees both bar and line data, so a half-filled chart is
        // never shown.
        visibility = View.INVISIBLE

        minOffset = 0F
        // A 0.4 margin at each end of the x range keeps the 0.3-wide bars at the first and last
        // index from being cut off at the chart edges.
        xAxis.spaceMax = 0.4F
        xAxis.spaceMin = 0.4F
        description.isEnabled = false
        legend.isEnabled = false
        // Bars are drawn first so the line and its end marker sit on top of them.
        drawOrder = arrayOf(DrawOrder.BAR, DrawOrder.LINE)
        setPinchZoom(false)
        setScaleEnabled(false)
        setDrawGridBackground(false)
        // With empty text and colour 0 (fully transparent), nothing is painted before data
        // arrives.
        setNoDataText("")
        setNoDataTextColor(0)
        setHighlightPerDragEnabled(false)
        setHighlightPerTapEnabled(false)
        isDoubleTapToZoomEnabled = false
        setTouchEnabled(false)
        extraTopOffset = 8F
        extraBottomOffset = 4F

        //Y axis
        axisLeft.isEnabled = false
        with(axisRight) {
            setDrawZeroLine(false)
            setDrawAxisLine(false)
            setDrawLabels(true)
            textColor = mainColorFaded
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            // Together with isGranularityEnabled, this keeps grid steps at whole numbers, which
            // matches the integer formatting in formatAxisValue.
            granularity = 1f
            gridLineWidth = 2f
            gridColor = backgroundColor
            enableGridDashedLine(20f, 12f, 0f)
            zeroLineWidth = 2f
            zeroLineColor = backgroundColor
            setDrawZeroLine(true)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            labelCount = 3
            valueFormatter = IAxisValueFormatter { value, axis -> formatAxisValue(value, axis) }
            isGranularityEnabled = true
        }

        //X axis
        with(xAxis) {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setAvoidFirstLastClipping(false)
            setDrawLabels(true)
            position = XAxis.XAxisPosition.BOTTOM
            textColor = mainColorFaded
            textSize = 10f
            valueFormatter = IAxisValueFormatter { value: Float, axis: AxisBase ->
                formatDayLabel(value, axis)
            }
            labelCount = BARS_VISIBLE_COUNT.toInt()

        }

        //Adjust
        setXAxisRenderer(object : XAxisRenderer(viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.RIGHT)) {
            override fun drawLabel(
                c: Canvas?,
                formattedLabel: String?,
                x: Float,
                y: Float,
                anchor: MPPointF?,
                angleDegrees: Float,
            ) {
                // today's label is highlighted
                if (formattedLabel == Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()) {
                    mAxisLabelPaint.color = mainColor
                    mAxisLabelPaint.typeface = Typeface.DEFAULT_BOLD
                } else {
                    mAxisLabelPaint.color = mainColorFaded
                }
                super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
            }
        })
        rendererRightYAxis = object : YAxisRenderer(viewPortHandler, axisRight, getTransformer(YAxis.AxisDependency.RIGHT)) {
        }

        //Internal
        setData(CombinedData())
    }

    /**
     * Replaces the line part with two sets: a filled bezier curve through each value at x = index,
     * and a single-entry set at the last index drawn as a circle that marks the latest value.
     * entries must not be empty, since last() throws otherwise. For example, [3, 5, 2] gives curve
     * points (0,3), (1,5) and (2,2), with the marker at (2,2).
     */
    fun setMovergy(entries: List<Int>) {
        with(data) {
            setData(LineData(
                LineDataSet(entries.mapIndexed { index, value -> Entry(index.toFloat(), value.toFloat()) }, "").apply {
                    setDrawValues(false)
                    setDrawIcons(false)
                    setDrawCircles(false)
                    color = facilityColor
                    lineWidth = 2f
                    mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    axisDependency = YAxis.AxisDependency.RIGHT
                    setDrawFilled(true)
                    // The fill fades from the faded facility colour at the top to transparent at
                    // the bottom.
                    fillDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(facilityColorFaded, Color.TRANSPARENT))
                },
                LineDataSet(listOf(Entry((entries.lastIndex).toFloat(), entries.last().toFloat())), "").apply {
                    setDrawValues(false)
                    setDrawIcons(false)
                    circleRadius = POINT_SIZE
                    circleHoleRadius = HOLE_SIZE
                    circleColors = listOf(facilityColor)
                    axisDependency = YAxis.AxisDependency.RIGHT
                },
            ))
            refreshChart()
        }
    }

    /**
     * Replaces the bar part with one bar per value at x = index, 0.3 x-units wide. The bars are
     * tied to the right axis, like the line, so both share one scale.
     */
    fun setMoves(entries: List<Int>) {
        with(data) {
            setData(
                BarData(BarDataSet(entries.mapIndexed { index, value -> BarEntry(index.toFloat(), value.toFloat()) }, "").apply {
                    setColor(actionColor)
                    setDrawValues(false)
                    setDrawIcons(false)
                    setAxisDependency(YAxis.AxisDependency.RIGHT)
                }).apply { barWidth = (0.3f) }
            )
            refreshChart()
        }
    }

    /**
     * Negative values get an empty label; any other value is rounded to a whole number, so 2.6
     * becomes "3".
     */
    private fun formatAxisValue(value: Float, axis: AxisBase): String {
        return if (value < 0f) {
            ""
        } else {
            "%.0f".format(value)
        }
    }

    /**
     * Shifts today's date by (x − 14) days and returns its day of month. x = 14 gives today, x =
     * 13 yesterday and x = 0 the date 14 days ago; Calendar.add rolls correctly across month ends.
     */
    private fun formatDayLabel(value: Float, axis: AxisBase): String {
        val calendar = Calendar.getInstance()
        val x = value.toInt()
        calendar.add(Calendar.DAY_OF_YEAR, (x - BARS_VISIBLE_COUNT.toInt()))
        return "${calendar[Calendar.DAY_OF_MONTH]}"
    }

    /**
     * Does nothing until both setMoves and setMovergy have run. After that, reassigning the same
     * CombinedData makes the chart recalculate its ranges for the new sets, invalidate() schedules
     * a redraw, and the view is revealed. Any later call of either setter redraws at once.
     */
    private fun refreshChart() {
        if (data.barData != null && data.lineData != null) {
            data = data
            invalidate()
            visibility = View.VISIBLE
        }
    }
}
