// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.ClassEvent.
package com.solnotor.mywellness.sdk.android.core.model;

/** A class on the timetable as a push handler reads it: its day (yyyyMMdd), start time and rating state. */
public class ClassEvent {
    private final String id, facilityId, name, subtitle, physicalActivityId;
    private final Integer partitionDate;
    private final int startHour, startMinutes;
    private final boolean rated;

    public ClassEvent(String id, String facilityId, String name, String subtitle, String physicalActivityId,
                      Integer partitionDate, int startHour, int startMinutes, boolean rated) {
        this.id = id; this.facilityId = facilityId; this.name = name; this.subtitle = subtitle;
        this.physicalActivityId = physicalActivityId; this.partitionDate = partitionDate;
        this.startHour = startHour; this.startMinutes = startMinutes; this.rated = rated;
    }

    public String getId() { return id; }
    public String getFacilityId() { return facilityId; }
    public String getName() { return name == null ? "" : name; }
    public String getSubtitle() { return subtitle == null ? "" : subtitle; }
    public String getPhysicalActivityId() { return physicalActivityId; }
    public Integer getPartitionDate() { return partitionDate; }
    public int getStartHour() { return startHour; }
    public int getStartMinutes() { return startMinutes; }
    public boolean isRated() { return rated; }
}
