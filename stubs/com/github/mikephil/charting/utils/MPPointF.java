// Stand-in for MPAndroidChart's MPPointF: a point; as a label anchor, the fraction of the label's size placed at the drawing point.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) { this.x = x; this.y = y; }
}
