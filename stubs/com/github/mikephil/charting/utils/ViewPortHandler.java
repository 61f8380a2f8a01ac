// Stand-in for MPAndroidChart's ViewPortHandler: the area of the view the data is plotted in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    public final RectF contentRect = new RectF();
}
