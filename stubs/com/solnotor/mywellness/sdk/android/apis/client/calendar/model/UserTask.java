// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask.
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model;

import java.util.Date;

/** An appointment the club set for the member (e.g. a fitness assessment): when, where, with whom. */
public class UserTask {
    private String id;
    private String name;
    private Date startDate;
    private Date endDate;
    private String facilityName;
    private String facilityId;
    private String staffName;
    private String staffPicture;
    private String color;
    private String notes;
    private String description;
    private Boolean done;

    public UserTask() { }

    /** Dates in epoch milliseconds. */
    public UserTask(String id, String name, Long startDate, Long endDate, String facilityName, String facilityId,
                    String staffName, String staffPicture, String color, String notes, String description, Boolean done) {
        this.id = id; this.name = name;
        this.startDate = startDate == null ? null : new Date(startDate);
        this.endDate = endDate == null ? null : new Date(endDate);
        this.facilityName = facilityName; this.facilityId = facilityId; this.staffName = staffName; this.staffPicture = staffPicture;
        this.color = color; this.notes = notes; this.description = description; this.done = done;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public Date getStartDate() { return startDate; }
    public Date getEndDate() { return endDate; }
    public String getFacilityName() { return facilityName; }
    public String getFacilityId() { return facilityId; }
    /** The staff member the appointment is with. */
    public String getTrainerName() { return staffName == null ? "" : staffName; }
    public String getStaffPicture() { return staffPicture; }
    /** Hex colour of the appointment's type, e.g. "#3F7FBF". */
    public String getColor() { return color; }
    public String getNotes() { return notes; }
    public String getDescription() { return description == null ? "" : description; }
    public boolean isDone() { return done != null && done; }
}
