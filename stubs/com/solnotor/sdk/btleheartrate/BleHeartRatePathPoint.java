// Stand-in for the maker's BLE heart-rate SDK point com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint.
package com.solnotor.sdk.btleheartrate;

import java.util.Date;

/** One heart-rate reading: bpm, time since the previous reading, and when it was taken. */
public class BleHeartRatePathPoint {
    private int heartRate;
    private long duration;
    private Date date = new Date();

    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
}
