// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.TrainingPlanSummary.
package com.solnotor.mywellness.sdk.android.training.model;

/** One workout of a training program: name, length in seconds (the card shows it in minutes), moves and number of exercises. */
public class TrainingPlanSummary {
    private String id;
    private String name;
    private int minutes;
    private int moves;
    private int exercises;

    public TrainingPlanSummary() { }

    public TrainingPlanSummary(String id, String name, int minutes, int moves, int exercises) {
        this.id = id; this.name = name; this.minutes = minutes; this.moves = moves; this.exercises = exercises;
    }

    public String getId() { return id; }
    public String getName() { return name == null ? "" : name; }
    public int getMinutes() { return minutes; }
    public int getMoves() { return moves; }
    public int getExercises() { return exercises; }
}
