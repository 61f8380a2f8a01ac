// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.Exercise:
// an exercise of the club's catalog, as the exercise search returns it.
package com.solnotor.mywellness.sdk.android.training.model;

public class Exercise {
    private String id;
    private String name;
    private String description;
    private String pictureUrl;

    public String getId() { return id; }
    public String getName() { return name != null ? name : ""; }
    public String getDescription() { return description != null ? description : ""; }
    public String getPictureUrl() { return pictureUrl != null ? pictureUrl : ""; }
}
