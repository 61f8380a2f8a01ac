// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2.
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import java.util.ArrayList;
import java.util.List;

public class PhysicalActivity2 {
    private String id;
    private String physicalActivityId;
    private String name;
    private String subtitle;
    private String description;
    private String imageUrl;
    private String videoUrl;
    private PhysicalActivityStatusTypes status;
    private Integer setNumber;
    private Integer equipmentNAttr;
    private List<Property> properties = new ArrayList<>();
    private List<Step> steps = new ArrayList<>();

    /** The id of this row in the session. */
    public String getId() { return id; }
    /** The id of the catalog exercise this row performs. */
    public String getPhysicalActivityId() { return physicalActivityId; }
    public String getName() { return name; }
    public String getSubtitle() { return subtitle; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public String getVideoUrl() { return videoUrl; }
    public PhysicalActivityStatusTypes getStatus() { return status; }
    public void setStatus(PhysicalActivityStatusTypes status) { this.status = status; }
    public Integer getSetNumber() { return setNumber; }
    public Integer getEquipmentNAttr() { return equipmentNAttr; }
    public List<Property> getProperties() { return properties; }
    public List<Step> getSteps() { return steps; }

    // wc: members of the exercise screen (PhysicalActivityFragment)
    private Integer position;
    private List<Property> results;
    private List<Step> isoSteps;
    private List<Constraint> constraints = new ArrayList<>();
    private java.util.Map<String, Object> extraData;
    private String userNotes, alternateVideoUrl, cardioLogId, sessionId;
    private com.solnotor.mywellness.sdk.android.common.model.PhysicalActivityTargetTypes targetType;
    private Double targetValue;
    private java.util.Date date;

    /** Place of the row in its session (0-based). */
    public int getPosition() { return position == null ? 0 : position; }
    /** What was performed; null while the row is still to do. */
    public List<Property> getResults() { return results; }
    /** Performed isometric sets, each with its own properties; null when none. */
    public List<Step> getIsoSteps() { return isoSteps; }
    public List<Constraint> getConstraints() { return constraints; }
    /** Links of the row (e.g. "mwc_raceid", "mwc_calendareventid", "mwc_calendarpartitiondate"). */
    public java.util.Map<String, Object> getExtraData() { return extraData; }
    public String getUserNotes() { return userNotes; }
    public String getAlternateVideoUrl() { return alternateVideoUrl; }
    public String getCardioLogId() { return cardioLogId; }
    /** The session this row belongs to; null for a planned row. */
    public String getSessionId() { return sessionId; }
    public java.util.Date getDate() { return date; }
    public com.solnotor.mywellness.sdk.android.common.model.PhysicalActivityTargetTypes getTargetType() { return targetType; }
    public Double getTargetValue() { return targetValue; }
    public void setSteps(List<Step> steps) { this.steps = steps; }

    // The circuit this row is part of (null for a single exercise) and its round in it, from 0.
    private Circuit circuit;
    private Integer round;

    public Circuit getCircuit() { return circuit; }
    public int getRound() { return round == null ? 0 : round; }
}
