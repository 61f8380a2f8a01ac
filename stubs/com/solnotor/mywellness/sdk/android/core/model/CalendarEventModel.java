// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.CalendarEventModel.
package com.solnotor.mywellness.sdk.android.core.model;

/** A calendar event as the live-class push reads it. */
public class CalendarEventModel {
    private String eventId, name;
    private int partitionDate;

    public String getEventId() { return eventId; }
    public String getName() { return name == null ? "" : name; }
    public int getPartitionDate() { return partitionDate; }
}
