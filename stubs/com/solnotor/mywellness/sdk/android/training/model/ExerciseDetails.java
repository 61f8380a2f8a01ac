// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ExerciseDetails.
package com.solnotor.mywellness.sdk.android.training.model;

public class ExerciseDetails {
    private String id, name, videoUrl;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getVideoUrl() { return videoUrl; }
}
