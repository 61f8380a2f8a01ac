// Stand-in for MPAndroidChart's AxisBase: what an axis draws (labels, grid, line) and how its ticks are spaced.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.text.DecimalFormat;

public class AxisBase extends ComponentBase {
    private int textColor = Color.BLACK, gridColor = Color.GRAY, labelCount = 6;
    private float textSize = 10f, granularity = 1f, gridLineWidth = 1f, spaceMin, spaceMax;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean drawAxisLine = true, drawLabels = true, drawGridLines = true, granularityEnabled;
    private float[] gridDash;
    private Float axisMinimum, axisMaximum;
    private IAxisValueFormatter valueFormatter;
    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.##");

    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float sizeDp) { textSize = sizeDp; }
    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float widthDp) { gridLineWidth = widthDp; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDash = new float[] {lineLength, spaceLength, phase}; }
    public float[] getGridDash() { return gridDash; }
    public int getLabelCount() { return labelCount; }
    /**
     * Takes any count as given, while MPAndroidChart clamps the label count to between 2 and 25.
     */
    public void setLabelCount(int count) { labelCount = count; }
    /** [force] (exact count) is not told apart: the labels are always spread evenly. */
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public float getSpaceMin() { return spaceMin; }
    public void setSpaceMin(float space) { spaceMin = space; }
    public float getSpaceMax() { return spaceMax; }
    public void setSpaceMax(float space) { spaceMax = space; }
    /** Fixed ends of the axis; an end not set is worked out from the data. */
    public boolean isAxisMinCustom() { return axisMinimum != null; }
    /**
     * Gives 0 for an end that was not set, while MPAndroidChart gives the end it worked out from
     * the data. The same holds for the maximum.
     */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public boolean isAxisMaxCustom() { return axisMaximum != null; }
    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    /** The axis line is drawn with the grid paint; its width is not set apart. */
    public void setAxisLineWidth(float widthDp) { }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public IAxisValueFormatter getValueFormatter() {
        // Without a formatter, values get a fixed format of up to two decimals, while
        // MPAndroidChart's default formatter picks its decimals from the axis range.
        return valueFormatter != null ? valueFormatter : (value, axis) -> DEFAULT_FORMAT.format(value);
    }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
}
