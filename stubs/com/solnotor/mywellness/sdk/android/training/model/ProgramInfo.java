// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ProgramInfo.
package com.solnotor.mywellness.sdk.android.training.model;

/** One exercise of a workout program. */
public class ProgramInfo {
    private String name, equipment, pictureUrl, videoUrl;

    public String getName() { return name; }
    public String getEquipment() { return equipment; }
    public String getPictureUrl() { return pictureUrl; }
    public String getVideoUrl() { return videoUrl; }

    // wc: members of the exercise screen (PhysicalActivityFragment)
    private String id, description, imageUrl, alternateVideoUrl, userNotes;
    /** Whether the exercise may be skipped (null: not said). */
    private Boolean optional;

    public String getTitle() { return name; }
    public Boolean getOptional() { return optional; }
    private Integer position;
    private Boolean editable;
    private java.util.List<Constraint> constraints = new java.util.ArrayList<>();
    private java.util.List<com.solnotor.mywellness.sdk.android.common.model.Property> properties = new java.util.ArrayList<>();
    private java.util.List<com.solnotor.mywellness.sdk.android.common.model.Step> steps = new java.util.ArrayList<>();
    private com.solnotor.mywellness.sdk.android.common.model.PhysicalActivityTargetTypes targetType;
    private Double targetValue;

    public String getId() { return id; }
    public int getPosition() { return position == null ? 0 : position; }
    public String getDescription() { return description; }
    /** The exercise picture; the program's picture when it has none of its own. */
    public String getImageUrl() { return imageUrl != null ? imageUrl : pictureUrl; }
    public String getAlternateVideoUrl() { return alternateVideoUrl; }
    public String getUserNotes() { return userNotes; }
    /** Whether the member may change this exercise's workload; null when the program does not say. */
    public Boolean isEditable() { return editable; }
    public java.util.List<Constraint> getConstraints() { return constraints; }
    public java.util.List<com.solnotor.mywellness.sdk.android.common.model.Property> getProperties() { return properties; }
    public java.util.List<com.solnotor.mywellness.sdk.android.common.model.Step> getSteps() { return steps; }
    public com.solnotor.mywellness.sdk.android.common.model.PhysicalActivityTargetTypes getTargetType() { return targetType; }
    public Double getTargetValue() { return targetValue; }
}
