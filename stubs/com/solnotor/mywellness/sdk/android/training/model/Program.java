// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Program.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.ArrayList;
import java.util.List;

public class Program {
    private String imageUrl;
    private String title;
    private int duration, moves, exercisesNumber;
    private List<ProgramInfo> exercises = new ArrayList<>();
    private String id, name, performedWorkoutId;
    private List<PhysicalActivity2> activities = new ArrayList<>();

    public String getId() { return id; }
    public String getName() { return name; }
    /** The workout session these activities are performed in. */
    public String getPerformedWorkoutId() { return performedWorkoutId; }
    /** The workout's rows, in order. */
    public List<PhysicalActivity2> getPhysicalActivities() { return activities; }

    public String getImageUrl() { return imageUrl; }
    public String getTitle() { return title; }
    /** Seconds. */
    public int getDuration() { return duration; }
    public int getMoves() { return moves; }
    public int getExercisesNumber() { return exercisesNumber; }
    public List<ProgramInfo> getExercises() { return exercises; }
}
