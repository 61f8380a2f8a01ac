// Stand-in for MPAndroidChart's CombinedChart (com.github.mikephil.charting.charts.CombinedChart): draws its bar and line
// data sets, axes and grid on the Canvas. With a visible x range set, it shows that window, moved by a horizontal
// drag (no fling, zoom or highlight gestures).
package com.github.mikephil.charting.charts;

import static com.github.mikephil.charting.renderer.AxisRenderer.dp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.List;

/**
 * Derives straight from View, while MPAndroidChart's CombinedChart derives from BarLineChartBase
 * and draws through its own renderer classes.
 */
public class CombinedChart extends View {
    /**
     * Holds only bars and lines, while MPAndroidChart's DrawOrder also has BUBBLE, CANDLE and
     * SCATTER.
     */
    public enum DrawOrder { BAR, LINE }

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT), axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(viewPortHandler), rightTransformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private YAxisRenderer rendererLeftYAxis = new YAxisRenderer(viewPortHandler, axisLeft, leftTransformer);
    private YAxisRenderer rendererRightYAxis = new YAxisRenderer(viewPortHandler, axisRight, rightTransformer);
    private final ComponentBase description = new ComponentBase(), legend = new ComponentBase();
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private CombinedData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private float minOffset = 15f, extraTopOffset, extraBottomOffset;
    private boolean drawGridBackground, touchEnabled = true, doubleTapToZoomEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private static final java.text.DecimalFormat VALUE_FORMAT = new java.text.DecimalFormat("0.#");
    /** The x window shown: visibleRange x units from lowestVisibleX (0: all the data). */
    private float lowestVisibleX, visibleRange, lastTouchX;
    private float[] viewPortOffsets;
    private OnChartGestureListener gestureListener;

    public CombinedChart(Context context) { super(context); }
    public CombinedChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public CombinedChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public CombinedData getData() { return data; }
    public CombinedData getCombinedData() { return data; }
    public BarData getBarData() { return data == null ? null : data.getBarData(); }
    public LineData getLineData() { return data == null ? null : data.getLineData(); }
    public void setData(CombinedData data) { this.data = data; invalidate(); }
    public void clear() { data = null; invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    /** Redraws at once: the stand-in does not animate. */
    public void animateY(int durationMillis) { invalidate(); }
    /**
     * Ignores the description it is given, while MPAndroidChart keeps it and draws its text.
     */
    public void setDescription(Description description) { }
    public void setOnChartGestureListener(OnChartGestureListener listener) { gestureListener = listener; }
    /** Fixed offsets of the plot from the view's edges, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) { viewPortOffsets = new float[] {left, top, right, bottom}; }

    /** There is no zoom: the window is the last range given. */
    public void setVisibleXRangeMaximum(float range) { visibleRange = range; }
    public void setVisibleXRangeMinimum(float range) { visibleRange = range; }
    public void fitScreen() { visibleRange = 0; lowestVisibleX = 0; invalidate(); }
    public float getLowestVisibleX() { return visibleRange > 0 ? lowestVisibleX : dataX(false); }
    public float getHighestVisibleX() { return visibleRange > 0 ? lowestVisibleX + visibleRange : dataX(true); }

    /** Puts the window's left edge at x, kept within the data. */
    public void moveViewToX(float x) {
        lowestVisibleX = Math.max(dataX(false), Math.min(x, dataX(true) - visibleRange));
        invalidate();
    }

    private float dataX(boolean max) {
        float x = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        if (data != null) for (DataSet<?> set : data.getDataSets()) for (Entry e : set.getEntries()) x = max ? Math.max(x, e.getX()) : Math.min(x, e.getX());
        return Math.abs(x) == Float.MAX_VALUE ? 0f : x;
    }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public ComponentBase getDescription() { return description; }
    public ComponentBase getLegend() { return legend; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public Transformer getTransformer(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { xAxisRenderer = renderer; }
    public YAxisRenderer getRendererLeftYAxis() { return rendererLeftYAxis; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { rendererLeftYAxis = renderer; }
    public YAxisRenderer getRendererRightYAxis() { return rendererRightYAxis; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { rendererRightYAxis = renderer; }
    public DrawOrder[] getDrawOrder() { return drawOrder; }
    public void setDrawOrder(DrawOrder[] order) { drawOrder = order; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public float getMinOffset() { return minOffset; }
    public void setMinOffset(float offsetDp) { minOffset = offsetDp; }
    public float getExtraTopOffset() { return extraTopOffset; }
    public void setExtraTopOffset(float offsetDp) { extraTopOffset = offsetDp; }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float offsetDp) { extraBottomOffset = offsetDp; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    // The stand-in has no zoom, drag or highlight gestures; these settings have nothing to change.
    public void setPinchZoom(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setHighlightPerDragEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    public void setScaleXEnabled(boolean enabled) { }
    public void setScaleYEnabled(boolean enabled) { }
    /**
     * Bar shadows are not drawn either, while MPAndroidChart draws a shadow behind each bar when
     * this is enabled.
     */
    public void setDrawBarShadow(boolean enabled) { }
    public void setDrawMarkers(boolean enabled) { }
    public void setDragDecelerationFrictionCoef(float coefficient) { }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // With no window set, touches go to View's default handling, while MPAndroidChart's touch
        // listener handles drags, zooms and taps whatever the range.
        if (visibleRange <= 0 || viewPortHandler.contentRect.width() <= 0) return touchEnabled && super.onTouchEvent(event);
        if (!touchEnabled) return false;
        // A horizontal drag moves the window by the dragged share of its width.
        int action = event.getActionMasked();
        if (action == android.view.MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            if (gestureListener != null) gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        } else if (action == android.view.MotionEvent.ACTION_MOVE) {
            float dX = event.getX() - lastTouchX;
            lastTouchX = event.getX();
            moveViewToX(lowestVisibleX - dX / viewPortHandler.contentRect.width() * visibleRange);
            if (gestureListener != null) gestureListener.onChartTranslate(event, dX, 0f);
        } else if ((action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
        }
        return true;
    }

    /** min and max y of the sets on one axis, or null when none are on it. */
    private float[] yRange(YAxis.AxisDependency which) {
        float[] range = null;
        for (DataSet<?> set : data.getDataSets()) {
            if (set.getAxisDependency() != which) continue;
            for (Entry e : set.getEntries()) {
                if (range == null) range = new float[] {e.getY(), e.getY()};
                range[0] = Math.min(range[0], e.getY());
                range[1] = Math.max(range[1], e.getY());
            }
        }
        return range;
    }

    /** Bars start at zero, so the range always holds zero; 10 % room is left above the top value. The axis's fixed ends win. */
    private float[] axisRange(YAxis.AxisDependency which, YAxis.AxisDependency other) {
        float[] r = yRange(which);
        if (r == null) r = yRange(other);
        // Data y from 2 to 8 gives 0 to 8.8, and data y from -4 to 6 gives -4 to 7. MPAndroidChart
        // instead pads 10 % of the range below the minimum as well and does not force zero into
        // the range. Equal ends, as when all values are 0, come back as min to min + 1.
        float min = Math.min(0f, r[0]), max = r[1] + (r[1] - Math.min(0f, r[0])) * 0.1f;
        YAxis axis = which == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        if (axis.isAxisMinCustom()) min = axis.getAxisMinimum();
        if (axis.isAxisMaxCustom()) max = axis.getAxisMaximum();
        return new float[] {min, max > min ? max : min + 1f};
    }

    @Override
    protected void onDraw(Canvas c) {
        // No legend, description or highlight is drawn here, while MPAndroidChart draws the legend
        // and description when they are enabled.
        super.onDraw(c);
        if (data == null || data.getDataSets().stream().allMatch(s -> s.getEntries().isEmpty())) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(12));
            c.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float half = data.getBarData() == null ? 0f : data.getBarData().getBarWidth() / 2;
        for (DataSet<?> set : data.getDataSets()) {
            float pad = set instanceof BarDataSet ? half : 0f;
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX() - pad);
                xMax = Math.max(xMax, e.getX() + pad);
            }
        }
        if (visibleRange > 0) {
            xMin = lowestVisibleX - half;
            xMax = lowestVisibleX + visibleRange + half;
        }
        xMin -= xAxis.getSpaceMin();
        xMax += xAxis.getSpaceMax();
        if (xMax <= xMin) xMax = xMin + 1f;
        float[] left = axisRange(YAxis.AxisDependency.LEFT, YAxis.AxisDependency.RIGHT);
        float[] right = axisRange(YAxis.AxisDependency.RIGHT, YAxis.AxisDependency.LEFT);
        xAxisRenderer.computeAxis(xMin, xMax);
        rendererLeftYAxis.computeAxis(left[0], left[1]);
        rendererRightYAxis.computeAxis(right[0], right[1]);

        float top = dp(minOffset + extraTopOffset), bottom = dp(minOffset + extraBottomOffset);
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += xAxisRenderer.requiredHeight();
        else top += xAxisRenderer.requiredHeight();
        viewPortHandler.contentRect.set(dp(minOffset) + rendererLeftYAxis.requiredWidth(), top,
                getWidth() - dp(minOffset) - rendererRightYAxis.requiredWidth(), getHeight() - bottom);
        if (viewPortOffsets != null) viewPortHandler.contentRect.set(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
        RectF content = viewPortHandler.contentRect;
        if (content.width() <= 0 || content.height() <= 0) return;
        leftTransformer.prepare(xMin, xMax, left[0], left[1]);
        rightTransformer.prepare(xMin, xMax, right[0], right[1]);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(content, paint);
        }
        xAxisRenderer.renderGridLines(c);
        rendererLeftYAxis.renderGridLines(c);
        rendererRightYAxis.renderGridLines(c);
        c.save();
        c.clipRect(content);
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && data.getBarData() != null) drawBars(c, data.getBarData());
            if (order == DrawOrder.LINE && data.getLineData() != null) {
                for (LineDataSet set : data.getLineData().getDataSets()) drawLine(c, set);
            }
        }
        c.restore();
        xAxisRenderer.renderAxisLabels(c);
        rendererLeftYAxis.renderAxisLabels(c);
        rendererRightYAxis.renderAxisLabels(c);
    }

    private void drawBars(Canvas c, BarData bars) {
        float half = bars.getBarWidth() / 2;
        for (BarDataSet set : bars.getDataSets()) {
            Transformer t = getTransformer(set.getAxisDependency());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            for (Entry e : set.getEntries()) {
                c.drawRect(t.pixelX(e.getX() - half), t.pixelY(Math.max(e.getY(), 0f)),
                        t.pixelX(e.getX() + half), t.pixelY(Math.min(e.getY(), 0f)), paint);
            }
            drawValues(c, set, t);
        }
    }

    private void drawLine(Canvas c, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Transformer t = getTransformer(set.getAxisDependency());
        path.reset();
        float px = t.pixelX(entries.get(0).getX()), py = t.pixelY(entries.get(0).getY());
        path.moveTo(px, py);
        for (int i = 1; i < entries.size(); i++) {
            float x = t.pixelX(entries.get(i).getX()), y = t.pixelY(entries.get(i).getY());
            // Every mode but LINEAR becomes one curve whose two control points sit midway in x.
            // MPAndroidChart draws each mode its own way, such as steps for STEPPED and control
            // points scaled by the cubic intensity for CUBIC_BEZIER.
            if (set.getMode() != LineDataSet.Mode.LINEAR) path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
            else path.lineTo(x, y);
            px = x;
            py = y;
        }
        if (entries.size() > 1) {
            if (set.isDrawFilledEnabled()) {
                // The area under the line, down to the axis minimum, takes the fill drawable (or the line colour, faded).
                RectF r = viewPortHandler.contentRect;
                Path fill = new Path(path);
                fill.lineTo(px, r.bottom);
                fill.lineTo(t.pixelX(entries.get(0).getX()), r.bottom);
                fill.close();
                c.save();
                c.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds(new Rect((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                    drawable.draw(c);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    // Fill without a drawable uses the line colour at alpha 0x55, while
                    // MPAndroidChart uses the set's own fill colour at the set's fill alpha.
                    paint.setColor((set.getColor() & 0xFFFFFF) | 0x55000000);
                    c.drawRect(r, paint);
                }
                c.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            c.drawPath(path, paint);
        }
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                float x = t.pixelX(entries.get(i).getX()), y = t.pixelY(entries.get(i).getY());
                paint.setColor(set.getCircleColor(i));
                c.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.getCircleHoleRadius() > 0) {
                    paint.setColor(Color.WHITE);
                    c.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                }
            }
        }
        drawValues(c, set, t);
    }

    private void drawValues(Canvas c, DataSet<?> set, Transformer t) {
        if (!set.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        // Value labels use fixed dark grey 9 dp text and a one-decimal format for every set, while
        // MPAndroidChart takes each set's own value colour, text size and formatter.
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(9));
        for (Entry e : set.getEntries()) {
            c.drawText(VALUE_FORMAT.format(e.getY()), t.pixelX(e.getX()), t.pixelY(e.getY()) - dp(4), paint);
        }
    }
}
