/*
 * Finds a nearby rower over Bluetooth LE and opens the matching equipment's connect screen,
 * returning a result code to its caller. A loader fills the equipment list. Each resume registers
 * the scan listener and starts a scan, which first clears any blocking scan error (permission,
 * Bluetooth or location) and only scans once the user profile is known. A found equipment id is
 * looked up in the loaded list and launched. A 30-second timeout and a Bluetooth state receiver
 * show the retry control, and retry resets the one-shot prompt flags so each prompt can appear
 * again.
 */
package com.solnotor.mywellness.scan.rower;

import app.binding.ActivityRowerScanBinding;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.home.BaseActivity;

import bluetooth.BluetoothPermissions;

import common.BluetoothPermissionPrompt;
import app.player.PlayerLibraryInfo;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.mywellness.v2.features.scan.EquipmentConnectionService;
import com.solnotor.mywellness.v2.features.scan.OfflineEquipmentActivity;
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager;
import com.solnotor.sdk.btlescanner.model.ScanError;

import dialog.MessageDialog;

import api.ChallengeApi;

import resource.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import loader.EquipmentLoader;

import sync.EquipmentSync;

import user.UserData;

import util.Logger;

import app.repository.UserRepository2;

public class RowerScanActivity extends BaseActivity implements View.OnClickListener, MessageDialog.ConfirmDialogListener {

    private ActivityRowerScanBinding binding;
    private Handler handler;
    private BroadcastReceiver bluetoothReceiver;
    private UserProfile userProfile;
    private UserRepository2 profilePresenter;
    private List<TGGenericEquipmentItem> equipmentItems;
    private final int equipmentLoaderId = 5;
    private final int otherLoaderId = 4;
    private TGEquipmentConnectionsManager connectionsManager = TGEquipmentConnectionsManager.getInstance();
    /**
     * Runs on the connections manager's callbacks while registered, between onResume and onPause.
     */
    private TGEquipmentConnectionsManager.ScanListener scanCallback = new TGEquipmentConnectionsManager.ScanListener() {

        @Override
        public void onEquipmentFound(BluetoothDevice bluetoothDevice, String equipmentName, int equipmentId, boolean hasBiometricRequirement) {
            // Equipment needing biometrics also starts the connection service before the same id
            // lookup every found device goes through.
            if (hasBiometricRequirement) {
                EquipmentConnectionService.start(RowerScanActivity.this);
            }
            onEquipmentIdFound(equipmentId);
        }

        @Override
        public void onOfflineEquipmentFound(BluetoothDevice bluetoothDevice) {
            startActivityForResult(OfflineEquipmentActivity.createIntent(RowerScanActivity.this), 108);
        }

        @Override
        public void onScanError(ScanError scanError) {
            Log.e(getSimpleName(), "Unable to start bt scan " + scanError.name());
        }
    };
    private boolean bluetoothPromptShown = false;
    private boolean locationPromptShown = false;
    private boolean locationPermissionPrompted = false;

    private String[] pendingPermissions = null;

    /**
     * Loads equipment items for the id lookup in onEquipmentIdFound.
     */
    private LoaderManager.LoaderCallbacks<EquipmentLoader.Result> loaderCallbacks = new
            LoaderManager.LoaderCallbacks<EquipmentLoader.Result>() {
                @Override
                public Loader<EquipmentLoader.Result> onCreateLoader(int id, Bundle args) {
                    return new EquipmentLoader(RowerScanActivity.this, false);
                }

                @Override
                public void onLoadFinished(Loader<EquipmentLoader.Result> loader, EquipmentLoader.Result data) {
                    // A null or empty result adds nothing and triggers a sync instead, so a device
                    // found before data arrives matches no item.
                    if (data.items == null || data.items.size() == 0) {
                        EquipmentSync.start(getApplicationContext());
                    } else {
                        // Appends without clearing, so each delivery adds its items to whatever
                        // the list already holds.
                        equipmentItems.addAll(data.items);
                    }
                }

                @Override
                public void onLoaderReset(Loader<EquipmentLoader.Result> loader) {
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rower_scan);
        binding.setClickListener(this);
        handler = new Handler();
        equipmentItems = new ArrayList<>();
        // The list must exist before the loader starts, because onLoadFinished adds to it.
        getSupportLoaderManager().initLoader(equipmentLoaderId, new Bundle(),
                loaderCallbacks);
        connectionsManager.initialize(this, true);
    }

    /**
     * The request code 84 result goes back to the fragment, not to its activity.
     */
    public static void startFromFragment(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(),
                RowerScanActivity.class), 84);
    }

    /**
     * Acts only on the first reported error. With no errors it scans only once userProfile is set,
     * so the call made before the profile arrives does nothing and the profile callback calls this
     * again.
     */
    private void handleScanErrors() {
        List<ScanError> errors = connectionsManager.getScanErrors();
        if (errors == null || errors.size() == 0) {
            if (userProfile != null) {
                // Missing values fall back to defaults: an age of 0 becomes 20 and a null weight
                // becomes 70 kg. A profile with age 0 and weight 82 sends age 20 and weight 82.0.
                connectionsManager.setUserData(UserData.builder()
                        .male(GenderTypes.M.equals(userProfile.getGender()))
                        .height(userProfile.getHeight()).age(userProfile.getAge() != 0 ? userProfile.getAge() : 20)
                        .weight(userProfile.getWeight() == null ? 70f : userProfile.getWeight().getValue().floatValue()).build());
                connectionsManager.startScan();
            }
        } else {
            switch (errors.get(0)) {
                case NO_LOCATION_PERMISSION:
                    // The permission is requested only once per retry cycle. Later hits save the
                    // permissions in pendingPermissions so the dialog's cancel button can request
                    // them again.
                    if (!locationPermissionPrompted) {
                        locationPermissionPrompted = true;
                        ActivityCompat.requestPermissions(this, Logger.getScanPermissions(), 83);
                        pendingPermissions = null;
                    } else {
                        pendingPermissions = Logger.getScanPermissions();
                    }
                    break;
                case BLUETOOTH_OFF:
                    // bluetoothPromptShown keeps the enable prompt from reopening on every resume
                    // until retry resets it. The system enable request needs the connect
                    // permission, so without it the app's own prompt is shown.
                    if (!bluetoothPromptShown) {
                        bluetoothPromptShown = true;
                        if (BluetoothPermissions.hasConnectPermission(this)) {
                            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 81);
                        } else {
                            BluetoothPermissionPrompt.instance.show(this);
                        }
                    }
                    break;
                case LOCATION_OFF:
                    // Opens location settings once per retry cycle. The scan is attempted again
                    // when onResume runs after returning.
                    if (!locationPromptShown) {
                        locationPromptShown = true;
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                    break;
                case NO_BLUETOOTH_PERMISSION:
                case UNKNOWN:
                case NO_BLUETOOTH_LE:
                    Log.d(getSimpleName(), "Unable to start bt");
                    break;
            }
        }
    }

    /**
     * Passes false to stopScan. Called before each new scan and on every cancel.
     */
    private void stopScanning() {
        connectionsManager.stopScan(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener and scan are tied to the visible lifetime and are undone in onPause.
        connectionsManager.registerListener(scanCallback);
        startScanning();
        registerBluetoothStateReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        connectionsManager.unregisterListener(scanCallback);
        cancelScan();
        // The receiver is recreated on each resume, so only the one from the latest onResume is
        // unregistered here.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loaders are destroyed by id. Only equipmentLoaderId is started in onCreate.
        getSupportLoaderManager().destroyLoader(otherLoaderId);
        getSupportLoaderManager().destroyLoader(equipmentLoaderId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending 30-second timeout so it cannot fire while the activity is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.closeButton.getId()) {
            // Closing reports result 15 with an empty intent, the same code used for a non-14
            // connect result.
            setResult(15, new Intent());
            finish();
        } else if (v.getId() == binding.retryButton.getId()) {
            // retry
            bluetoothPromptShown = false;
            // Clearing the one-shot flags lets each prompt in handleScanErrors appear again on the
            // next scan attempt.
            locationPromptShown = false;
            locationPermissionPrompted = false;
            startScanning();
        }
    }

    private void cancelScan() {
        stopScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 83) {
            boolean permissionsGranted = true;
            // Only the first denied permission is kept. The loop stops there, so later results are
            // not checked.
            String refusedPermission = "";
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                // An empty grantResults array leaves permissionsGranted true and takes the granted
                // path.
                permissionsGranted = grantResult == PackageManager.PERMISSION_GRANTED;
                if (!permissionsGranted) {
                    refusedPermission = permissions[i];
                    break;
                }
            }
            if (permissionsGranted) {
                startScanning();
                handleScanErrors();
            } else {
                // No rationale after a denial means the system will not ask again, so the user is
                // sent toward app settings. Otherwise the retry control lets them trigger the
                // request again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, refusedPermission)) {
                    // Setting the flag keeps handleScanErrors from requesting again and has it
                    // store pendingPermissions instead.
                    locationPermissionPrompted = true;
                    showPermissionDialog(getString(R.string.permission_location), false);
                } else {
                    binding.setShowRetry(true);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Show a permission info dialog because user denied at least one
     *
     * @param requestAgain
     * 	If true, an other permission request is made if cancel is selected
     */
    private void showPermissionDialog(String permission, boolean requestAgain) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.permission_info));
        alertDialog.setMessage(permission);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.permission_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // Result 82 is not handled here and passes to the superclass in onActivityResult.
                startActivityForResult(intent, 82);
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.dialog_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                alertDialog.dismiss();
                // Requests again only when the caller asked for it and handleScanErrors has stored
                // permissions, then clears them so a second cancel does nothing.
                if (requestAgain && pendingPermissions != null) {
                    // Prompt again
                    ActivityCompat.requestPermissions(RowerScanActivity.this, pendingPermissions, 83);
                    pendingPermissions = null;
                }
            }
        });
        // Not cancelable, so the user must pick settings or cancel.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void onEquipmentIdFound(int equipmentId) {
        // The scan stops before the lookup. If no loaded item has this id, nothing is launched and
        // the scan stays stopped until retry or the timeout.
        cancelScan();
        // Lookup equipment by id
        for (TGGenericEquipmentItem equipmentItem : equipmentItems) {
            if (equipmentItem.getId() == equipmentId) {
                RowerConnectActivity.launch(this, equipmentItem, true);
                break;
            }
        }
    }

    private void registerBluetoothStateReceiver() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            // Bluetooth turning off shows the retry control and turning on hides it. Other states
            // leave it unchanged.
            bluetoothReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                                BluetoothAdapter.ERROR);
                        switch (state) {
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                showProgress();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                hideProgress();
                                break;
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(bluetoothReceiver, intentFilter);
            // A Bluetooth adapter that is already off shows the retry control at once, since no
            // state change broadcast will arrive for it.
            if (!bluetoothAdapter.isEnabled()) {
                showProgress();
            }
        }
    }

    private void hideProgress() {
        binding.setShowRetry(false);
    }

    private void showProgress() {
        binding.setShowRetry(true);
    }

    private void startScanning() {
        // Returns early only when the activity is both destroyed and finishing.
        if (isDestroyed() && isFinishing()) {
            return;
        }
        binding.setShowRetry(false);
        // Stops any running scan before checking errors, so the manager never has two scans
        // active.
        stopScanning();
        handleScanErrors();
        // The repository is created once and reused on later scan attempts.
        if (profilePresenter == null) {
            profilePresenter = new UserRepository2(this, new UserStorage(this), new
                    ChallengeApi(this, PlayerLibraryInfo.INSTANCE));
        }
        profilePresenter.getUserProfile(false)
                .observe(RowerScanActivity.this, new ResultCallback<UserProfile>() {
                    @Override
                    public synchronized void onError(UserProfile newData, String error) {
                        // An error that still carries profile data is treated as a success, so a
                        // cached profile can still start the scan.
                        if (newData != null) {
                            onSuccess(newData);
                        }
                    }

                    @Override
                    public void onSuccess(UserProfile newData) {
                        userProfile = newData;
                        handleScanErrors();
                    }
                });
        // Restarting the timer gives every attempt a full 30000 ms. When it fires it stops the
        // scan and shows retry.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelScan();
                binding.setShowRetry(true);
            }
        }, 30000);
    }

    /**
     * A completed message dialog action restarts the scan. The other dialog callbacks do nothing.
     */
    @Override
    public void onTagCompleted(String actionId, Bundle data) {
        startScanning();
    }

    @Override
    public void onTagError(String actionId, Bundle data) {
        // no-op
    }

    @Override
    public void onTagStarted(String actionId, Bundle data) {
    }

    @Override
    public void onTagUpdated(String actionId, Bundle data) {
        // noop
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 14 is passed straight to the caller. Any other result becomes 15, carrying
        // result_equipment_id when data came back. Both cases finish this activity.
        if (requestCode == 163) {
            if (resultCode == 14) {
                setResult(14);
                finish();
            } else {
                Intent intent = new Intent();
                if (data != null) {
                    intent.putExtra("result_equipment_id", data.getStringExtra("result_equipment_id"));
                }
                setResult(15, intent);
                finish();
            }
        } else {
            // Other request codes, such as 81, 82 and 108, are left to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
