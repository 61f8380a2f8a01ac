package com.solnotor.mywellness.model.youractivity.charts;

import java.util.List;

/** One row of a trace: x (seconds or metres) and one value per descriptor (null when missing). */
public class ActivityDataPoint {
    private final Double x;
    private final List<Double> values;

    public ActivityDataPoint(Double x, List<Double> values) { this.x = x; this.values = values; }

    public Double getX() { return x; }
    public List<Double> getValues() { return values; }
}
