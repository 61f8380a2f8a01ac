// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask.
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model;

import java.util.Date;

/** A to-do the club set for the member (e.g. an assessment to book), due on a date. */
public class UserTask {
    private String id;
    private String facilityId;
    private String title;
    private String description;
    private Date dueDate;
    private boolean done;

    public String getId() { return id; }
    public String getFacilityId() { return facilityId; }
    public String getTitle() { return title == null ? "" : title; }
    public String getDescription() { return description == null ? "" : description; }
    public Date getDueDate() { return dueDate; }
    public boolean isDone() { return done; }
}
