/*
 * Ties one BaseActivity to the BLE heart-rate service: it checks permission, location and
 * Bluetooth requirements, starts scans and connections, and arms a 30-second timeout alarm around
 * connection attempts. A user profile load creates the shared connectionData, which holds
 * connection state and the member's names and is read by both broadcast receivers. Callers pair
 * onStart, onStartAndConnect or onStartScan with onStop, because those methods register the
 * receivers that onStop removes. Incoming device broadcasts are forwarded to the HrListener, and
 * every state change is sent out as a local broadcast carrying a copy of connectionData. Static
 * helpers keep a workout-tracking flag in shared preferences and tear the manager down when
 * tracking ends.
 */
package heartrate3;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.hr.activity.LastPairedActivity;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.hr.receivers.HrConnectionTimeOutReceiver;
import com.solnotor.mywellness.sdk.android.training.model.TrainingModel;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.sdk.btleheartrate.BleHeartRateManager;
import com.solnotor.sdk.btleheartrate.BleHeartRateService;

import api.ChallengeApi;
import app.home.BaseActivity;
import app.player.PlayerLibraryInfo;
import app.util.format.ColorUtils;
import resource.ResultCallback;
import hrdevice.HrData;
import hrdevice.SavedDevice;
import app.repository.UserRepository2;
import sync.SyncRequests;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HrHelper implements LoaderManager.LoaderCallbacks<NotificationListener.Result> {

    /**
     * Log tag for every message from this helper; the two-argument constructor uses "HrHelper".
     */
    private final String tag;

	private BaseActivity activity;

    /**
     * Stays null until the profile load succeeds, and each later load replaces it. It is volatile
     * because the observer callback writes it while receivers and public methods read it.
     */
    private volatile HrConnectionData connectionData;
    private HrListener listener;

	/**
	 * Limits the permission request to once for each helper instance, even when ensureRequirements
	 * runs on every resume.
	 */
	private boolean permissionRequested = false;

	/**
	 * Starts at -1 and holds the last connection status taken from a CONNECTION_STATUS_DETECTED
	 * broadcast.
	 */
	private int state = -1;
    /**
     * Starts at -1 and is set only by onLoadFinished.
     */
    private int hrValue = -1;

    /**
     * A single instance that is reused for every heart-rate reading, so listeners get the same
     * object each time with its value overwritten.
     */
    private HrData scanner = new HrData();
	private List<TrainingModel> sessions = new ArrayList<>();

    private TrainingModel trainingModel;

    /**
     * Loader id passed to initLoader in onStart; a second initLoader call with the same id reuses
     * the existing loader.
     */
    private final int loaderId = 1426;
    private final int timeoutSeconds = 30;

	public HrHelper(BaseActivity activity, HrListener listener) {
		this(activity, listener, "HrHelper");
	}

	public HrHelper(BaseActivity activity, HrListener listener, String tag) {
		this.tag = tag;
		this.activity = activity;
        this.listener = listener;

        // Starts the asynchronous profile load at once, so connectionData can still be null right
        // after construction.
        loadUserProfile();
	}

    private void loadUserProfile() {
        // Builds a new repository on every call, and resumeWithActivity and startScanConnect both
        // call this again.
        final UserRepository2 repo = new UserRepository2(
				activity,
				new UserStorage(activity),
                new ChallengeApi(activity, PlayerLibraryInfo.INSTANCE)
		);

		// The activity is passed as the lifecycle owner, so the callback only arrives while the
		// activity's lifecycle allows observers.
		repo.getUserProfile(false).observe(activity, new ResultCallback<UserProfile>() {
			@Override
			public void onSuccess(UserProfile result) {
				connectionData = new HrConnectionData();
				// The state is seeded from the service so a connection made before this helper
				// existed is reported correctly.
				connectionData.setConnectionState(BleHeartRateService.getConnectionState());

				// A null or empty first name becomes "", and the last name below is handled the
				// same way, so the copy never carries null names from here.
				String userName = !TextUtils.isEmpty(result.getFirstName()) ? result.getFirstName() : "";
				String userLastName = !TextUtils.isEmpty(result.getLastName()) ? result.getLastName() : "";

				connectionData.setUserFirstName(userName);
				connectionData.setUserLastName(userLastName);

				// Announces the new snapshot right away, so listeners see the current state
				// without waiting for a device event.
				broadcastDeviceInfo(activity, connectionData);
			}
		});
    }

    /**
	 * Request location permissions
	 */
	private void requestLocationPermission() {
		if (!permissionRequested) {
			permissionRequested = true;
			// Request code 1. Only coarse location is requested.
			ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
					1);
		}
	}

    private void showBluetoothDisabledDialog() {
        // The dialog is shown only while the activity's lifecycle state is above -1, which keeps
        // it off a fragment manager that is not in a usable state.
        if (activity.getLifecycleState() > -1) {
            // The "enable_bt" and "manage_connected_devices" action strings match the cases in
            // onDialogAction and onDialogNavigate, which receive this dialog's choices.
            MwAlertDialog.newInstance(new MwAlertDialog.Params()
                    .setFallbackIconResId(R.drawable.ic_icon_popup_alert)
                    .setTitle(activity.getString(R.string.common_bt_disabled_title))
                    .setMessage(activity.getString(R.string.hr_bt_disabled_message))
                    .setMainActionText(activity.getString(R.string.turn_on))
                    .setMainAction("enable_bt")
                    .setSecondaryAction("manage_connected_devices"))
                    .show(activity.getSupportFragmentManager(), "EnableBT");
        }
    }

    private void handleGpsDisabled() {
    }

    /**
     * Returns codes in priority order: 1 for missing coarse location permission, 4 for location
     * turned off, 3 for Bluetooth off. For example, with permission granted and both location and
     * Bluetooth off, it returns [4, 3].
     */
    private List<Integer> getMissingRequirements() {
        List<Integer> list = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            list.add(1);
        }

        if (!ColorUtils.isLocationEnabled(activity)) {
            list.add(4);
        }

        if (!ColorUtils.isBluetoothEnabled()) {
            list.add(3);
        }

        return list;
    }

    /**
     * Checks requirements again and refreshes the profile, so a returning activity picks up
     * changes to the name or connection state.
     */
    public void resumeWithActivity(Activity activity, int state) {
        ensureRequirements();
        loadUserProfile();
    }

    @Override
    public Loader<NotificationListener.Result> onCreateLoader(int id, Bundle args) {
        return new NotificationListener(activity);
    }

    @Override
    public void onLoadFinished(Loader<NotificationListener.Result> loader, NotificationListener.Result data) {
        // Rounds the loader value to the nearest int; for example, 72.5 becomes 73.
        hrValue = Math.round(data.value);
        sessions = data.sessions;
    }

    @Override
    public void onLoaderReset(Loader<NotificationListener.Result> loader) {

    }

    public void onDialogAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "enable_bt":
                // When the device has no Bluetooth adapter, this is null and the action does
                // nothing.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    adapter.enable();
                }
                break;

            case "try_again":
                // Re-arms the 30-second alarm and starts another scan-and-connect attempt.
                scanAndConnectWithTimeout();
                break;
        }
    }

    public void onDialogNavigate(String route) {
	    if (TextUtils.isEmpty(route)) {
	        return;
        }

        switch (route) {
            case "manage_connected_devices":
                activity.startActivity(new Intent(activity, LastPairedActivity.class));
                break;
        }
    }

    public void onStart() {
        Log.d(tag, "HrHelper: onStart");

        // Clears any connection timeout left from an earlier attempt before the receivers go live.
        cancelConnectionTimeoutAlarm();

        activity.getLoaderManager().initLoader(loaderId, null, this);
        startBtListeners();
    }

    public void onStartAndConnect(boolean scanConnect) {
        Log.d(tag, "HrHelper: onStart w/ scanAndConnected:" + scanConnect);

        onStart();

        if (scanConnect) {
            // Connects automatically only when the caller asks for it and connectionData has a
            // non-empty device name.
            if (hasSavedDevice()) {
                scanAndConnectWithTimeout();
            }
        }
    }

    public void onStartScan() {
        Log.d(tag, "HrHelper: onStartScan");

        onStart();
        // Runs after onStart so the Bluetooth state receiver is already registered when a dialog
        // asks the user to turn Bluetooth on.
        ensureRequirements();
        startScan();
    }

    public void onStop() {
        Log.d(tag, "HrHelper: onStop");
        stopBtListeners();
    }

    public void stopScan() {
        BleHeartRateManager.getInstance(activity).stopScan();
    }

    /**
     * The alarm is set before the scan starts, so a connection that never completes still ends in
     * a HrConnectionTimeOutReceiver broadcast.
     */
    public void scanAndConnectWithTimeout() {
        Log.d(tag, "HrHelper: scanToConnectWithTimeout");
        setConnectionTimeoutAlarm();
        startScanConnect();
    }

    public void setConnectionTimeoutAlarm() {
        Log.d(tag, "HrHelper: setConnectionTimeoutAlarm");

        // Android 12 and later require an explicit mutability flag. FLAG_CANCEL_CURRENT replaces
        // any earlier alarm intent with the same request code 0.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        }

        Intent intent = new Intent(activity, HrConnectionTimeOutReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(activity, 0, intent, flags);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Fires at 30 × 1000 = 30000 ms of elapsed realtime from now. ELAPSED_REALTIME does not
        // wake a sleeping device.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (timeoutSeconds * 1000), pending);
    }

    public void startScan() {
        Log.d(tag, "HrHelper: startScan");
        BleHeartRateManager.getInstance(activity).startScan();
    }

    public void startScanConnect() {
        Log.d(tag, "HrHelper: startScanConnect");

        // Without a profile there is no stored address. A reload is started and this call returns
        // without scanning, so the caller must try again after the profile arrives.
        if (connectionData == null) {
            loadUserProfile();
            return;
        }

        BleHeartRateManager.getInstance(activity).startScan();

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = connectionData.getAddress();

        // checkBluetoothAddress rejects a null or malformed address, so the connect step is
        // skipped in that case while the scan started above keeps running.
        if (adapter != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            BleHeartRateManager.getInstance(activity).connect(device);
        }
    }

    /**
     * Heart-rate measurement is always stopped. The link is dropped only when shouldDisconnect is
     * true.
     */
    public void stopTracking(boolean shouldDisconnect) {
        if (shouldDisconnect) {
            BleHeartRateManager.getInstance(activity).disconnect();
        }

        BleHeartRateManager.getInstance(activity).stopHrMeasurement();
    }

    public void cancelConnectionTimeoutAlarm() {
        Log.d(tag, "HrHelper: cancelConnectionTimeoutAlarm");

        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        }

        // The intent and request code 0 match setConnectionTimeoutAlarm, so AlarmManager.cancel
        // finds the same alarm through intent equality.
        Intent intent = new Intent(activity, HrConnectionTimeOutReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(activity, 0, intent, flags);
        pending.cancel();

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
    }

    /**
     * Reads the service's static state, so it works with no helper instance.
     */
    public static boolean isHrConnected() {
        return BleHeartRateService.getConnectionState() == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Handles only the first missing requirement, following the priority order of
     * getMissingRequirements. It returns true when anything is missing, so callers can hold off
     * scanning until the next resume or Bluetooth change.
     */
    public boolean ensureRequirements() {
        List<Integer> list = getMissingRequirements();
        if (list.size() > 0) {
            switch (list.get(0)) {
                case 4:
                    handleGpsDisabled();
                    break;

                case 1:
                    requestLocationPermission();
                    break;

                case 3:
                    showBluetoothDisabledDialog();
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * A null device is ignored. The label saved is the device name, or the address when the name
     * is null.
     */
    public void saveAndConnectDevice(BluetoothDevice device, String price) {
        if(device == null) return;

        SavedDevice saved = new SavedDevice(price, device.getAddress());
        saved.save(device.getName() != null ? device.getName() : device.getAddress());

		BleHeartRateManager.getInstance(activity).connect(device);
    }

    /**
     * Callers get a new object built from the current fields, so changing it does not touch the
     * shared connectionData.
     */
    public HrConnectionData getConnectionSnapshot() {
        return copyConnectionData(connectionData);
    }

    public boolean hasSavedDevice() {
        return connectionData != null && !TextUtils.isEmpty(connectionData.getName());
    }

    /**
     * Static, and holds the helper only through a WeakReference, so the registered receiver does
     * not keep the helper and its activity alive.
     */
    private static class DeviceReceiver extends android.content.BroadcastReceiver {
        final WeakReference<HrHelper> ref;

        private DeviceReceiver(HrHelper helper) {
            this.ref = new WeakReference<>(helper);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Once the helper has been collected, broadcasts are dropped.
            if (ref.get() == null) {
                return;
            }

            // Reads connectionData once into a local, so a profile reload mid-broadcast cannot
            // switch objects partway through handling.
            final HrConnectionData connectionData = ref.get().connectionData;

            // Every event before the profile load finishes, heart-rate readings included, is
            // dropped here.
            if (connectionData == null) {
                Log.d(ref.get().tag, "connectionData == null end");
                return;
            }

            if ("com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED".equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BleHeartRateService.EXTRA_DEVICE_DETECTED);
                int rssi = intent.getIntExtra(BleHeartRateService.EXTRA_DEVICE_RSSI_VALUE, 0);

                ref.get().listener.onDeviceDetected(device, rssi);
            }
            else if ("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE".equals(intent.getAction())) {
                // A missing value extra reads as 0. The shared HrData is updated in place before
                // listeners are notified.
                ref.get().scanner.setHeartRate(intent.getIntExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", 0));
                ref.get().listener.onDataUpdated(ref.get().scanner);
            }
            else if ("com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED".equals(intent.getAction())) {
                final int state = intent.getIntExtra(BleHeartRateService.EXTRA_CONNECTION_STATUS_VALUE, 0);
                final BluetoothDevice device = intent.getParcelableExtra(BleHeartRateService.EXTRA_DEVICE_DETECTED);
                // The status is stored, given to the listener, and written into connectionData,
                // then a copy is broadcast.
                ref.get().state = state;

                Log.e(ref.get().tag, "Device state: " + state);
                ref.get().listener.onDeviceStateChanged(state, device);

                connectionData.setConnectionState(state);
                ref.get().broadcastDeviceInfo(context, connectionData);
            }
            else if ("unable_to_connect".equals(intent.getAction())) {
                connectionData.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);

                ref.get().broadcastDeviceInfo(context, connectionData);
            }
        }
    }

    /**
     * Created along with the instance, so the same receiver object is registered in
     * startBtListeners and unregistered in stopBtListeners.
     */
    private BroadcastReceiver deviceReceiver = new DeviceReceiver(this);

	/**
	 * An anonymous inner class, so unlike DeviceReceiver it holds a strong reference to this
	 * helper while it is registered.
	 */
	private BroadcastReceiver btStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // When the adapter comes back on, this tries again to connect to the
                        // address stored in connectionData.
                        startScanConnect();
                        break;

                    case BluetoothAdapter.STATE_OFF:
                        // Before the member's profile has loaded there is no connection to update.
                        if (connectionData == null) break;
                        // This state change is not broadcast here; other listeners see it only at
                        // the next broadcastDeviceInfo.
                        connectionData.setConnectionState(4);

                        if (!TextUtils.isEmpty(connectionData.getName())) {
                            // With permission and location satisfied, Bluetooth is the first
                            // missing requirement, so this shows the Bluetooth-disabled dialog.
                            ensureRequirements();
                        }

                        break;
                }
            }
        }
    };

    /**
     * Uses the same string for the action and the extra key. It sends a copy, so receivers never
     * share the mutable connectionData.
     */
    private void broadcastDeviceInfo(Context context, HrConnectionData connectionData) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("ARG_HR_DEVICE_INFO").putExtra("ARG_HR_DEVICE_INFO", copyConnectionData(connectionData))
        );
    }

    private HrConnectionData copyConnectionData(HrConnectionData connectionData) {
        // The copy carries color, type, name, signal, connection state and both names, but not the
        // address.
        if (connectionData != null) {
            return HrConnectionData.builder()
                    .color(connectionData.getColor())
                    .type(connectionData.getType())
                    .name(connectionData.getName())
                    .signal(connectionData.getSignal())
                    .connectionState(connectionData.getConnectionState())
                    .userFirstName(connectionData.getUserFirstName())
                    .userLastName(connectionData.getUserLastName())
                    .build();
        }

        // With no connectionData, it returns a default object: color 0xFF000000, type 0, empty
        // name and signal 0. Connection state and user names are left unset.
        return HrConnectionData.builder()
                .color(0xFF000000)
                .type(0)
                .name("")
                .signal(0)
                .build();
    }

	public static boolean isTrackingWorkout(Context context) {
		// Reads the "hr_tracking_workout" flag from the private "HrHelper" preferences file, and
		// defaults to false when the flag was never written.
		return context.getSharedPreferences("HrHelper", Context.MODE_PRIVATE).getBoolean("hr_tracking_workout", false);
	}

    public static void setTrackingWorkout(Context context, boolean value) {
        // apply() writes to disk asynchronously, but the in-memory value is visible to the next
        // read at once.
        context.getSharedPreferences("HrHelper", Context.MODE_PRIVATE).edit().putBoolean("hr_tracking_workout", value).apply();
    }

    public static void stopHrTracking(Context context, int id) {
        // Listeners are cleared first, so no callbacks fire during shutdown.
        BleHeartRateManager.getInstance(context).clearListeners();

        // Any failure while stopping is logged and skipped, so the sync and flag reset below still
        // run.
        try {
            BleHeartRateManager.getInstance(context).stopAndDisconnect();
        } catch (Exception e) {
            Log.e("ERROR", "BleHeartRateManager.getInstance(context).stopAnddisconnect()");
        }

        if (HrHelper.isTrackingWorkout(context)) {
            // A sync is requested only for a workout that was being tracked and has a positive id;
            // id 0 is skipped.
            if (id > 0) {
                SyncRequests.requestHrLocalWorkoutSync(context, id, true);
            }
        }

        setTrackingWorkout(context, false);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. The release is delayed by 1000 ms, after the
        // disconnect call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BleHeartRateManager.getInstance(context).release();
            }
        }, 1000);
    }

	// for bt enable and disable
	private void startBtListeners() {
        Log.d(tag, "HrHelper: initBtListeners");

		// Adapter on/off changes are system-wide broadcasts, so this receiver goes on the
		// activity's Context and not on LocalBroadcastManager.
		IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		activity.registerReceiver(btStateReceiver, intentFilter);

        IntentFilter deviceFilters = new IntentFilter();
        deviceFilters.addAction("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE");
        deviceFilters.addAction("com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED");
        deviceFilters.addAction("com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED");
        deviceFilters.addAction("unable_to_connect");

        // The service's device events come through LocalBroadcastManager, which delivers them on
        // the main thread.
        LocalBroadcastManager.getInstance(activity).registerReceiver(deviceReceiver, deviceFilters);
	}

	private void stopBtListeners() {
		Log.d(tag, "HrHelper: stopBtListeners");

		// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. That exception is caught and printed here, so onStop without a matching
		// onStart does not crash.
		try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(deviceReceiver);
			activity.unregisterReceiver(btStateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Called from DeviceReceiver on the main thread. The device argument is null when the
     * broadcast carries no device extra.
     */
    public interface HrListener {
	    public void onDataUpdated(HrData data);
	    public void onDeviceDetected(BluetoothDevice device, int rssi);
        public void onDeviceStateChanged(final int state, BluetoothDevice device);
    }
}
