// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Workout.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Workout {
    private List<Object> activities = new ArrayList<>();
    private WorkoutSessionTypes sessionType;
    private String id, name, details, duration, imageUrl;
    private int exerciseCount;
    private String workoutId;
    private List<com.solnotor.mywellness.sdk.android.common.model.Step> steps = new ArrayList<>();

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDetails() { return details; }
    public String getDuration() { return duration; }
    public int getExerciseCount() { return exerciseCount; }
    /** The prescribed workout (of the training program) this session performs. */
    public String getWorkoutId() { return workoutId; }
    /** The prescribed workout's exercises, in order. */
    public List<com.solnotor.mywellness.sdk.android.common.model.Step> getSteps() { return steps; }
    private TrainingEfficacyTypes efficacyLevel;
    private Integer intensity;

    public List<Object> getActivities() { return activities; }
    public String getImageUrl() { return imageUrl; }

    /**
     * The activities as PhysicalActivity2, in order. Rows read as plain JSON are converted once and
     * put back in place, so every call hands out the same objects.
     */
    public List<PhysicalActivity2> getPhysicalActivities() {
        List<PhysicalActivity2> list = new ArrayList<>();
        // Rows read as plain JSON carry the service's dates (yyyy-MM-ddTHH:mm:ss).
        Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        for (int i = 0; i < activities.size(); i++) {
            Object o = activities.get(i);
            if (!(o instanceof PhysicalActivity2)) {
                o = gson.fromJson(gson.toJsonTree(o), PhysicalActivity2.class);
                activities.set(i, o);
            }
            list.add((PhysicalActivity2) o);
        }
        return list;
    }
    public WorkoutSessionTypes getSessionType() { return sessionType; }
    public TrainingEfficacyTypes getEfficacyLevel() { return efficacyLevel; }
    public Integer getIntensity() { return intensity; }
}
