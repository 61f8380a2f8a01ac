// Stand-in for MPAndroidChart's ChartTouchListener: names the gesture a chart last performed.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture { NONE, DRAG }
}
