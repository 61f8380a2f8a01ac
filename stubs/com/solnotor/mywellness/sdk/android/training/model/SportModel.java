// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.SportModel.
package com.solnotor.mywellness.sdk.android.training.model;

public class SportModel {
    private String id;
    private String name;
    private String title;
    private String description;
    private String imageName;

    public String getId() { return id; }
    public String getName() { return name != null ? name : title; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageName() { return imageName; }

    // The wizard's picker marks the chosen sport by equality; a sport read back from the selection's
    // JSON is a new object, so two sports are the same when their ids are.
    @Override public boolean equals(Object o) {
        return o instanceof SportModel && java.util.Objects.equals(id, ((SportModel) o).id);
    }
    @Override public int hashCode() { return java.util.Objects.hashCode(id); }
}
