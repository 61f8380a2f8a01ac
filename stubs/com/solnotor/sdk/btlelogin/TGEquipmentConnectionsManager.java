// Stand-in for the maker's BLE equipment-login SDK com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager: finds gym
// equipment that offers a login and logs the member in on it. There is no radio here: the equipment "in range" is what
// setEquipmentInRange put there (a test or the start script). A scan started with the member's data reports each piece
// to the listeners (onEquipmentFound, or onOfflineEquipmentFound) SCAN_TIME_MS later; when initialized with loginOnFound the member is then
// logged in on it and, LOGIN_DELAY_MS later, the app's "login done on equipment" local broadcast is sent.
package com.solnotor.sdk.btlelogin;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.sdk.btlescanner.model.ScanError;

import java.util.ArrayList;
import java.util.List;

import user.UserData;

public class TGEquipmentConnectionsManager {
    public static final String ACTION_LOGIN_DONE = "com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT";
    public static final long LOGIN_DELAY_MS = 2000;
    /** How long a scan takes to find the equipment in range. */
    public static final long SCAN_TIME_MS = 1000;

    public static abstract class ScanListener {
        public abstract void onEquipmentFound(BluetoothDevice bluetoothDevice, String equipmentName, int equipmentId, boolean hasBiometricRequirement);

        public abstract void onOfflineEquipmentFound(BluetoothDevice bluetoothDevice);

        public abstract void onScanError(ScanError scanError);
    }

    /** address, name, equipment id, needs biometrics, offline. */
    private static final List<Object[]> inRange = new ArrayList<>();
    private static TGEquipmentConnectionsManager instance;

    private final List<ScanListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean loginOnFound;
    private boolean scanning;
    private UserData userData;
    private UserData loggedIn;

    public static synchronized TGEquipmentConnectionsManager getInstance() {
        if (instance == null) instance = new TGEquipmentConnectionsManager();
        return instance;
    }

    /** Puts one piece of equipment in range of the phone. */
    public static synchronized void setEquipmentInRange(String address, String name, int equipmentId, boolean hasBiometricRequirement, boolean offline) {
        inRange.add(new Object[]{address, name, equipmentId, hasBiometricRequirement, offline});
    }

    public static synchronized void clearEquipmentInRange() {
        inRange.clear();
    }

    public void initialize(Context context, boolean loginOnFound) {
        this.context = context.getApplicationContext();
        this.loginOnFound = loginOnFound;
    }

    public void registerListener(ScanListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /** What keeps a scan from starting now: no Bluetooth LE, Bluetooth off, scan or connect permission missing. */
    public List<ScanError> getScanErrors() {
        List<ScanError> errors = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || context == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            errors.add(ScanError.NO_BLUETOOTH_LE);
            return errors;
        }
        boolean modern = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        if (!granted(modern ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.ACCESS_FINE_LOCATION))
            errors.add(ScanError.NO_LOCATION_PERMISSION);
        if (modern && !granted(Manifest.permission.BLUETOOTH_CONNECT)) errors.add(ScanError.NO_BLUETOOTH_PERMISSION);
        if (!adapter.isEnabled()) errors.add(ScanError.BLUETOOTH_OFF);
        return errors;
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The member's data the equipment gets at login. */
    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /** The member's data given to the last equipment logged in on (null when none). */
    public UserData getLoggedInUserData() {
        return loggedIn;
    }

    public void startScan() {
        List<ScanError> errors = getScanErrors();
        if (!errors.isEmpty()) {
            for (ScanListener l : new ArrayList<>(listeners)) l.onScanError(errors.get(0));
            return;
        }
        if (userData == null) return;
        scanning = true;
        List<Object[]> found;
        synchronized (TGEquipmentConnectionsManager.class) { found = new ArrayList<>(inRange); }
        for (Object[] e : found) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice((String) e[0]);
            main.postDelayed(() -> {
                if (!scanning) return;
                if ((Boolean) e[4]) {
                    for (ScanListener l : new ArrayList<>(listeners)) l.onOfflineEquipmentFound(device);
                    return;
                }
                UserData member = userData;
                for (ScanListener l : new ArrayList<>(listeners)) l.onEquipmentFound(device, (String) e[1], (Integer) e[2], (Boolean) e[3]);
                if (loginOnFound) main.postDelayed(() -> {
                    loggedIn = member;
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGIN_DONE));
                }, LOGIN_DELAY_MS);
            }, SCAN_TIME_MS);
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Stops looking for equipment; with disconnect, a login under way is dropped too. */
    public void stopScan(boolean disconnect) {
        scanning = false;
        if (disconnect) main.removeCallbacksAndMessages(null);
    }
}
