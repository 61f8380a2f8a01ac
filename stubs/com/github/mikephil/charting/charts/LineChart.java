// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart): line data drawn by the
// combined chart's plot (axes, grid, lines, fills), with an optional border round the plot area.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends CombinedChart {
    private final Paint borderPaint = new Paint();
    private boolean drawBorders;
    private Description lineDescription = new Description();

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    { borderPaint.setStyle(Paint.Style.STROKE); borderPaint.setColor(Color.BLACK); }

    public void setData(LineData data) {
        CombinedData combined = new CombinedData();
        combined.setData(data);
        setData(combined);
    }

    /**
     * The description is only stored and never drawn, while MPAndroidChart draws its text on the
     * chart.
     */
    public void setDescription(Description description) { lineDescription = description; }
    public Description getLineDescription() { return lineDescription; }
    /** Dragging needs a zoomed chart, which this stand-in never is. */
    public void setDragEnabled(boolean enabled) { }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; invalidate(); }
    public void setBorderColor(int color) { borderPaint.setColor(color); }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (drawBorders && getData() != null && !getViewPortHandler().contentRect.isEmpty()) {
            c.drawRect(getViewPortHandler().contentRect, borderPaint);
        }
    }
}
