// Stand-in for the maker's BLE SDK com.solnotor.sdk.btle.heartrate.HeartRateDevicesManager: finds heart-rate straps and
// connects one. There is no radio here: the straps "in range" are the addresses set with setDevicesInRange (a test or the
// start script sets them); a scan reports each to the listeners, a connect succeeds at once and the strap's device
// information is read from what was set.
package com.solnotor.sdk.btle.heartrate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.solnotor.sdk.btlescanner.model.ScanError;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HeartRateDevicesManager {
    public enum State { IDLE, SCANNING, CONNECTING, CONNECTED }

    public interface Listener {
        void onHeartRateDeviceFound(BluetoothDevice device);
        void onHeartRateDeviceStateChange(State state);
        void onUnableToStart(ScanError scanError);
        void onHeartRateDeviceConnected(BluetoothDevice device);
    }

    private static HeartRateDevicesManager instance;
    /** address -> {name, model, serial, manufacturer, firmware} of the straps in range. */
    private static final Map<String, String[]> inRange = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;

    public static synchronized HeartRateDevicesManager getInstance(Context context) {
        if (instance == null) instance = new HeartRateDevicesManager();
        return instance;
    }

    /** The straps the stand-in finds: address, name, model, serial, manufacturer, firmware. */
    public static void setDevicesInRange(String[]... devices) {
        inRange.clear();
        for (String[] d : devices) inRange.put(d[0], d);
    }

    public HeartRateDevicesManager addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        return this;
    }

    public static HeartRateDevicesManager removeListener(Listener listener) {
        HeartRateDevicesManager m = getInstance(null);
        m.listeners.remove(listener);
        return m;
    }

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) { for (Listener l : new ArrayList<>(listeners)) l.onUnableToStart(ScanError.NOT_SUPPORTED); return; }
        setState(State.SCANNING);
        for (String address : new ArrayList<>(inRange.keySet())) {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            main.post(() -> { if (state == State.SCANNING) for (Listener l : new ArrayList<>(listeners)) l.onHeartRateDeviceFound(device); });
        }
    }

    public void stopScan() { if (state == State.SCANNING) setState(State.IDLE); }

    /** Bluetooth came back on: a running scan starts again. */
    public static void refresh(Context context, boolean restartScan) {
        HeartRateDevicesManager m = getInstance(context);
        if (restartScan && m.state == State.SCANNING) m.startScan();
    }

    public static void connect(BluetoothDevice device) {
        HeartRateDevicesManager m = getInstance(null);
        m.setState(State.CONNECTING);
        m.main.post(() -> {
            m.setState(State.CONNECTED);
            for (Listener l : new ArrayList<>(m.listeners)) l.onHeartRateDeviceConnected(device);
        });
    }

    private String info(BluetoothDevice device, int i) {
        String[] d = inRange.get(device.getAddress());
        return d != null && d.length > i && d[i] != null ? d[i] : "";
    }

    public String readModelNumber(BluetoothDevice device) { return info(device, 2); }
    public String readSerialNumber(BluetoothDevice device) { return info(device, 3); }
    public String readManufacturerName(BluetoothDevice device) { return info(device, 4); }
    public String readFirmwareVersion(BluetoothDevice device) { return info(device, 5); }

    private void setState(State s) {
        state = s;
        for (Listener l : new ArrayList<>(listeners)) l.onHeartRateDeviceStateChange(s);
    }
}
