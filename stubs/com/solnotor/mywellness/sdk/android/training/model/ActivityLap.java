// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ActivityLap.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.List;

/** A stretch of an activity ending at endTime (s from the start), with one value per ChartProperty index. */
public class ActivityLap {
    private int endTime;
    private List<Double> values;

    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public List<Double> getValues() { return values; }
    public void setValues(List<Double> values) { this.values = values; }
}
