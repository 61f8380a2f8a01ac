// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Workout.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.ArrayList;
import java.util.List;

public class Workout {
    private List<Object> activities = new ArrayList<>();
    private WorkoutSessionTypes sessionType;

    public List<Object> getActivities() { return activities; }
    public WorkoutSessionTypes getSessionType() { return sessionType; }
}
