// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity:
// an activity of the club's catalog.
package com.solnotor.mywellness.sdk.android.training.model;

public class PhysicalActivity {
    private String physicalActivityId;
    private String name;
    private ActivityCategoryTypes category;
    private String pictureUrl;
    private String thumbPictureUrl;
    private java.util.List<com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty> properties;

    public String getPhysicalActivityId() { return physicalActivityId; }
    public String getName() { return name != null ? name : ""; }
    public ActivityCategoryTypes getCategory() { return category; }
    public String getPictureUrl() { return pictureUrl != null ? pictureUrl : ""; }
    public java.util.List<com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty> getProperties() { return properties != null ? properties : java.util.Collections.emptyList(); }
    public String getThumbPictureUrl() { return thumbPictureUrl != null ? thumbPictureUrl : ""; }
}
