/*
 * Immutable holder pairing the axis type with column descriptors and data rows. The ResampleType
 * tells callers whether each point's x is seconds or metres.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import java.util.List;

/** An activity's samples resampled on time or distance: the columns and the rows. */
public class ActivityTrace {
    private final ResampleType resampleType;
    /**
     * The lists are stored and returned as passed, without copies or checks.
     */
    private final List<PropertyDescriptor> descriptors;
    private final List<ActivityDataPoint> points;

    public ActivityTrace(ResampleType resampleType, List<PropertyDescriptor> descriptors, List<ActivityDataPoint> points) {
        this.resampleType = resampleType;
        this.descriptors = descriptors;
        this.points = points;
    }

    public ResampleType getResampleType() { return resampleType; }
    public List<PropertyDescriptor> getDescriptors() { return descriptors; }
    public List<ActivityDataPoint> getPoints() { return points; }
}
