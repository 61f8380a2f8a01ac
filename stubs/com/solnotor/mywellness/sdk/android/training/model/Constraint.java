// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Constraint:
// the allowed range of one property (matched by key) of an exercise.
package com.solnotor.mywellness.sdk.android.training.model;

public class Constraint {
    private String key;
    private Double min, max, step;

    public String getKey() { return key; }
    public Double getMin() { return min; }
    public Double getMax() { return max; }
    public Double getStep() { return step; }
}
