// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.WorkoutLabel.
package com.solnotor.mywellness.sdk.android.training.model;

public class WorkoutLabel {
    private String text;

    public String getText() { return text; }
}
