// Stand-in for MPAndroidChart's AxisRenderer: works out an axis's tick values and holds the paints to draw it.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final AxisBase mAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float[] mEntries = new float[0];

    protected AxisRenderer(ViewPortHandler handler, AxisBase axis, Transformer trans) {
        mViewPortHandler = handler;
        mAxis = axis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public static float dp(float value) { return value * Resources.getSystem().getDisplayMetrics().density; }

    /** Ticks at a round interval (1, 2 or 5 times a power of ten) giving about labelCount steps over min..max. */
    public void computeAxis(float min, float max) {
        double interval = (max - min) / Math.max(1, mAxis.getLabelCount());
        if (!(interval > 0) || Double.isInfinite(interval)) { mEntries = new float[] {min}; return; }
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double digit = interval / magnitude;
        // Here any interval snaps to 1, 2 or 5 times a power of ten; MPAndroidChart only rounds a
        // leading digit above 5 up to 10, so an interval of 3 stays 3 there but becomes 5 here.
        interval = (digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1) * magnitude;
        if (mAxis.isGranularityEnabled()) interval = Math.max(interval, mAxis.getGranularity());
        double first = Math.ceil(min / interval) * interval;
        int count = Math.max(0, (int) Math.floor((max - first) / interval + 1e-6) + 1);
        // The ticks stay in this renderer here, not in the axis's entries as in MPAndroidChart.
        mEntries = new float[count];
        for (int i = 0; i < count; i++) mEntries[i] = (float) (first + i * interval) + 0f;
    }

    protected void applyLabelPaint() {
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextSize(dp(mAxis.getTextSize()));
        mAxisLabelPaint.setTypeface(mAxis.getTypeface());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    protected void applyGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(dp(mAxis.getGridLineWidth()));
        float[] dash = mAxis.getGridDash();
        mGridPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[] {dp(dash[0]), dp(dash[1])}, dp(dash[2])));
    }

    protected String label(float value) { return mAxis.getValueFormatter().getFormattedValue(value, mAxis); }

    protected boolean drawsLabels() { return mAxis.isEnabled() && mAxis.isDrawLabelsEnabled(); }
}
