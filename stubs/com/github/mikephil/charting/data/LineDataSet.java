// Stand-in for MPAndroidChart's LineDataSet: entries joined by a line, with optional fill and circles.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /** CUBIC_BEZIER is drawn as HORIZONTAL_BEZIER. */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER, CUBIC_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f, circleRadius = 4f, circleHoleRadius = 2f;
    private boolean drawCircles = true, drawFilled;
    private Drawable fillDrawable;
    private List<Integer> circleColors = new ArrayList<>();

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float widthDp) { lineWidth = widthDp; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radiusDp) { circleRadius = radiusDp; }
    public float getCircleHoleRadius() { return circleHoleRadius; }
    public void setCircleHoleRadius(float radiusDp) { circleHoleRadius = radiusDp; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    /** No highlights and no curve tension in this stand-in: these settings have nothing to change. */
    public void setHighlightEnabled(boolean enabled) { }
    public void setCubicIntensity(float intensity) { }
    public List<Integer> getCircleColors() { return circleColors; }
    public void setCircleColors(List<Integer> colors) { circleColors = colors; }

    /** The circle colour of entry i: the colours repeat, and the line colour stands in when none are set. */
    public int getCircleColor(int i) { return circleColors.isEmpty() ? getColor() : circleColors.get(i % circleColors.size()); }
}
