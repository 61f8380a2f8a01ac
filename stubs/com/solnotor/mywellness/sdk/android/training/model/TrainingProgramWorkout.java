// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.TrainingProgramWorkout.
package com.solnotor.mywellness.sdk.android.training.model;

public class TrainingProgramWorkout {
    private String name;
    private String summary;
    private Integer count;

    public String getName() { return name; }
    public String getSummary() { return summary; }
    public Integer getCount() { return count; }
}
