// Stand-in for the maker's BLE heart-rate SDK manager com.solnotor.sdk.btleheartrate.BleHeartRateManager: there is no
// radio here, so a connect succeeds at once; every state change is broadcast locally as the real service does.
package com.solnotor.sdk.btleheartrate;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BleHeartRateManager {
    public static final String ACTION_CONNECTION_STATUS = "com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED";
    private static BleHeartRateManager instance;
    private final Context context;
    private boolean scanning, measuring;
    private BluetoothDevice device;

    private BleHeartRateManager(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized BleHeartRateManager getInstance(Context context) {
        if (instance == null) instance = new BleHeartRateManager(context);
        return instance;
    }

    public void startScan() { scanning = true; }
    public void stopScan() { scanning = false; }
    public boolean isScanning() { return scanning; }

    public void connect(BluetoothDevice device) {
        this.device = device;
        measuring = true;
        setState(1);
        setState(2);
    }

    public void disconnect() { if (device != null) setState(0); device = null; }
    public void stopHrMeasurement() { measuring = false; }
    public boolean isMeasuring() { return measuring; }
    /** Listeners are the local broadcasts' receivers; nothing is held here. */
    public void clearListeners() { }
    public void stopAndDisconnect() { stopScan(); stopHrMeasurement(); disconnect(); }
    public void release() { synchronized (BleHeartRateManager.class) { if (instance == this) instance = null; } }

    private void setState(int state) {
        BleHeartRateService.setState(state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CONNECTION_STATUS)
                .putExtra(BleHeartRateService.EXTRA_CONNECTION_STATUS_VALUE, state)
                .putExtra(BleHeartRateService.EXTRA_DEVICE_DETECTED, device));
    }
}
