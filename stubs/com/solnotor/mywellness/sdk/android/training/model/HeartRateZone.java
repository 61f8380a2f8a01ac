// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.training.model.HeartRateZone.
package com.solnotor.mywellness.sdk.android.training.model;

/** A heart-rate zone: bounds in bpm, colour "#RRGGBB" and the seconds spent in it. */
public class HeartRateZone {
    private String id, name, color;
    private Double min = 0d, max = 0d, time = 0d;

    public HeartRateZone id(String id) { this.id = id; if (name == null) name = id; return this; }
    public HeartRateZone color(String color) { this.color = color; return this; }
    public HeartRateZone min(Double min) { this.min = min; return this; }
    public HeartRateZone max(Double max) { this.max = max; return this; }
    public HeartRateZone time(Double time) { this.time = time; return this; }

    public String getId() { return id; }
    public String getName() { return name != null ? name : ""; }
    public String getColor() { return color; }
    public Double getMin() { return min; }
    public Double getMax() { return max; }
    public Double getTime() { return time; }
    public Double getLowerLimit() { return min; }
    public Double getUpperLimit() { return max; }
    public Double getFromPercentage() { return min; }
    public Double getToPercentage() { return max; }
}
