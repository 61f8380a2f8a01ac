// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.WorkoutAttribute.
package com.solnotor.mywellness.sdk.android.training.model;

public class WorkoutAttribute {
    private String label;

    public String getLabel() { return label; }
}
