// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.SportModel.
package com.solnotor.mywellness.sdk.android.training.model;

public class SportModel {
    private String title;
    private String description;
    private String imageName;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageName() { return imageName; }
}
