// Stand-in for MPAndroidChart's YAxisRenderer: draws a y axis's labels, horizontal grid lines, zero line and axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;
    private final Path path = new Path();

    public YAxisRenderer(ViewPortHandler handler, YAxis axis, Transformer trans) {
        super(handler, axis, trans);
        mYAxis = axis;
    }

    private boolean outside() { return mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART; }

    private boolean right() { return mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT; }

    /** The width the labels take outside the content area. */
    public float requiredWidth() {
        if (!drawsLabels() || !outside()) return 0f;
        applyLabelPaint();
        float width = 0f;
        for (float v : mEntries) width = Math.max(width, mAxisLabelPaint.measureText(label(v)));
        return width + dp(8);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        RectF r = mViewPortHandler.contentRect;
        applyGridPaint();
        if (mYAxis.isDrawGridLinesEnabled()) {
            path.reset();
            for (float v : mEntries) {
                path.moveTo(r.left, mTrans.pixelY(v));
                path.lineTo(r.right, mTrans.pixelY(v));
            }
            c.drawPath(path, mGridPaint);
        }
        // The axis line takes the grid colour and width here; MPAndroidChart draws it in
        // renderAxisLine with the axis's own line colour and width.
        if (mYAxis.isDrawAxisLineEnabled()) c.drawLine(right() ? r.right : r.left, r.top, right() ? r.right : r.left, r.bottom, mGridPaint);
        if (mYAxis.isDrawZeroLineEnabled()) {
            mGridPaint.setPathEffect(null);
            mGridPaint.setColor(mYAxis.getZeroLineColor());
            mGridPaint.setStrokeWidth(dp(mYAxis.getZeroLineWidth()));
            c.drawLine(r.left, mTrans.pixelY(0f), r.right, mTrans.pixelY(0f), mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!drawsLabels()) return;
        RectF r = mViewPortHandler.contentRect;
        applyLabelPaint();
        // Outside labels grow away from the plot, inside ones into it.
        boolean alignLeft = right() == outside();
        mAxisLabelPaint.setTextAlign(alignLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float edge = right() ? r.right : r.left;
        // The gap is a fixed 4 dp here; MPAndroidChart uses the axis's x offset instead.
        float x = alignLeft ? edge + dp(4) : edge - dp(4);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        // The highest entry's label is left out when the axis says so.
        int count = mYAxis.isDrawTopYLabelEntryEnabled() ? mEntries.length : Math.max(0, mEntries.length - 1);
        for (int i = 0; i < count; i++) c.drawText(label(mEntries[i]), x, mTrans.pixelY(mEntries[i]) - (fm.ascent + fm.descent) / 2, mAxisLabelPaint);
    }
}
