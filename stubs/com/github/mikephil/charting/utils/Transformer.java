// Stand-in for MPAndroidChart's Transformer: maps data values to pixels of the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler handler;
    private float xMin, xScale, yMin, yScale;

    public Transformer(ViewPortHandler handler) { this.handler = handler; }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        RectF r = handler.contentRect;
        this.xMin = xMin;
        this.yMin = yMin;
        // An empty range leaves an infinite scale here; MPAndroidChart uses 0 instead.
        xScale = r.width() / (xMax - xMin);
        yScale = r.height() / (yMax - yMin);
    }

    public float pixelX(float x) { return handler.contentRect.left + (x - xMin) * xScale; }

    public float pixelY(float y) { return handler.contentRect.bottom - (y - yMin) * yScale; }
}
