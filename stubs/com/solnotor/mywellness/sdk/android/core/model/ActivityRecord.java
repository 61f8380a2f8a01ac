// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.ActivityRecord.
package com.solnotor.mywellness.sdk.android.core.model;

/** A booked activity (class) a member was invited to: its event id and day. */
public class ActivityRecord {
    private String id;
    private Integer partitionDate;
    private boolean deleted;

    public String getId() { return id; }
    public Integer getPartitionDate() { return partitionDate; }
    public boolean isDeleted() { return deleted; }
}
