// Stand-in for MPAndroidChart's XAxisRenderer: draws the x labels, vertical grid lines and axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler handler, XAxis axis, Transformer trans) {
        super(handler, axis, trans);
        mXAxis = axis;
    }

    /** The height the labels take outside the content area. */
    public float requiredHeight() {
        if (!drawsLabels()) return 0f;
        applyLabelPaint();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent + dp(4);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        RectF r = mViewPortHandler.contentRect;
        applyGridPaint();
        if (mXAxis.isDrawGridLinesEnabled()) for (float v : mEntries) c.drawLine(mTrans.pixelX(v), r.top, mTrans.pixelX(v), r.bottom, mGridPaint);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isDrawAxisLineEnabled()) c.drawLine(r.left, bottom ? r.bottom : r.top, r.right, bottom ? r.bottom : r.top, mGridPaint);
    }

    public void renderAxisLabels(Canvas c) {
        if (!drawsLabels()) return;
        RectF r = mViewPortHandler.contentRect;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? r.bottom + dp(4) : r.top - dp(4);
        MPPointF anchor = new MPPointF(0.5f, bottom ? 0f : 1f);
        applyLabelPaint();
        for (float v : mEntries) {
            String text = label(v);
            float x = mTrans.pixelX(v);
            // Here every label is clamped inside the content area; MPAndroidChart shifts only the
            // first and last label.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisLabelPaint.measureText(text) / 2;
                x = Math.max(r.left + half, Math.min(r.right - half, x));
            }
            // The rotation is fixed at 0 here, so the axis's label rotation angle is ignored,
            // unlike MPAndroidChart.
            drawLabel(c, text, x, y, anchor, 0f);
        }
    }

    /** Draws one label so that the point (x, y) falls at the anchor fraction of its width and height. */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float width = mAxisLabelPaint.measureText(formattedLabel);
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(formattedLabel, x - width * anchor.x, y - fm.ascent - (fm.descent - fm.ascent) * anchor.y, mAxisLabelPaint);
        c.restore();
    }
}
