// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Workout.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;

import java.util.ArrayList;
import java.util.List;

public class Workout {
    private List<Object> activities = new ArrayList<>();
    private WorkoutSessionTypes sessionType;
    private String id, name, details, duration;
    private int exerciseCount;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDetails() { return details; }
    public String getDuration() { return duration; }
    public int getExerciseCount() { return exerciseCount; }
    private TrainingEfficacyTypes efficacyLevel;
    private Integer intensity;

    public List<Object> getActivities() { return activities; }
    public WorkoutSessionTypes getSessionType() { return sessionType; }
    public TrainingEfficacyTypes getEfficacyLevel() { return efficacyLevel; }
    public Integer getIntensity() { return intensity; }
}
