// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.ActivityData.
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.ArrayList;
import java.util.List;

/** An activity's recorded (or prescribed) data: the properties and the laps holding their values. */
public class ActivityData {
    private List<ChartProperty> properties = new ArrayList<>();
    private List<ActivityLap> laps = new ArrayList<>();

    public List<ChartProperty> getProperties() { return properties; }
    public void setProperties(List<ChartProperty> properties) { this.properties = properties; }
    public List<ActivityLap> getLaps() { return laps; }
    public void setLaps(List<ActivityLap> laps) { this.laps = laps; }
}
