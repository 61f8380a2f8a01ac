// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.WorkoutInfo.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.List;

public class WorkoutInfo {
    private String title;
    private String name;
    private String description;
    private String imageUrl;
    private WorkoutAttribute attribute;
    private WorkoutLabel label;
    private List<WorkoutItem> items;

    public String getTitle() { return title; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public WorkoutAttribute getAttribute() { return attribute; }
    public WorkoutLabel getLabel() { return label; }
    public List<WorkoutItem> getItems() { return items; }
}
