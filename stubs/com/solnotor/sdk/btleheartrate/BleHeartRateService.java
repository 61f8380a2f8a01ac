// Stand-in for the maker's BLE heart-rate service com.solnotor.sdk.btleheartrate.BleHeartRateService.
package com.solnotor.sdk.btleheartrate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Connection state of the heart-rate strap (0 none, 1 connecting, 2 connected), as last reported. */
public class BleHeartRateService {
    public static final String EXTRA_DEVICE_DETECTED = "com.solnotor.mywellness.sdk.android.ble.EXTRA_DEVICE";
    public static final String EXTRA_DEVICE_RSSI_VALUE = "com.solnotor.mywellness.sdk.android.ble.EXTRA_RSSI";
    public static final String EXTRA_CONNECTION_STATUS_VALUE = "com.solnotor.mywellness.sdk.android.ble.EXTRA_STATUS";
    private static volatile int state;

    public static int getState() { return state; }
    public static int getConnectionState() { return state; }
    public static void setState(int value) { state = value; }

    private static final List<BleHeartRatePathPoint> points = new ArrayList<>();

    /** Records a reading of the running session; its duration is the whole seconds since the previous one. */
    public static synchronized void addReading(int bpm, Date date) {
        BleHeartRatePathPoint p = new BleHeartRatePathPoint();
        p.setHeartRate(bpm);
        p.setDate(date);
        p.setDuration(points.isEmpty() ? 0 : (date.getTime() - points.get(points.size() - 1).getDate().getTime()) / 1000);
        points.add(p);
    }

    public static synchronized List<BleHeartRatePathPoint> getPathPoints() { return new ArrayList<>(points); }
}
