// Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or right of the plot.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Holds the axis side and drawing flags; the zero-line width is stored as given, unlike
 * MPAndroidChart, which converts it from dp to pixels.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine, drawTopYLabelEntry = true;
    private float zeroLineWidth = 1f;
    private int zeroLineColor = Color.GRAY;

    public YAxis(AxisDependency dependency) { this.dependency = dependency; }

    public AxisDependency getAxisDependency() { return dependency; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    public boolean isDrawTopYLabelEntryEnabled() { return drawTopYLabelEntry; }
    public void setDrawTopYLabelEntry(boolean enabled) { drawTopYLabelEntry = enabled; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
    /** Labels are centred on their grid line; a vertical shift is not applied. */
    public void setYOffset(float offsetDp) { }
    public float getZeroLineWidth() { return zeroLineWidth; }
    public void setZeroLineWidth(float widthDp) { zeroLineWidth = widthDp; }
    public int getZeroLineColor() { return zeroLineColor; }
    public void setZeroLineColor(int color) { zeroLineColor = color; }
}
