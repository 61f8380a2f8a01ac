// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity:
// an activity of the club's catalog.
package com.solnotor.mywellness.sdk.android.training.model;

public class PhysicalActivity {
    private String physicalActivityId;
    private String name;
    private ActivityCategoryTypes category;
    private String pictureUrl;
    private String thumbPictureUrl;
    private PhysicalActivityStatusTypes status;
    private PhysicalActivityDetails details;
    private java.util.Date date;
    private java.util.List<com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty> properties;

    public String getPhysicalActivityId() { return physicalActivityId; }
    public String getName() { return name != null ? name : ""; }
    public ActivityCategoryTypes getCategory() { return category; }
    public String getPictureUrl() { return pictureUrl != null ? pictureUrl : ""; }
    public java.util.List<com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty> getProperties() { return properties != null ? properties : java.util.Collections.emptyList(); }
    public String getThumbPictureUrl() { return thumbPictureUrl != null ? thumbPictureUrl : ""; }
    public PhysicalActivityStatusTypes getStatus() { return status; }
    public void setStatus(PhysicalActivityStatusTypes status) { this.status = status; }
    /** The prescription: properties, steps and their constraints. */
    public PhysicalActivityDetails getDetails() { return details != null ? details : new PhysicalActivityDetails(); }
    public java.util.Date getDate() { return date; }
}
