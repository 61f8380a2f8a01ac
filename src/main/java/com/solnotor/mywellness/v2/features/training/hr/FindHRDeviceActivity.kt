/*
 * Scans for Bluetooth heart-rate devices and lists them. When the user taps one, it connects,
 * reads the device information, registers the sensor through the view model, and returns the
 * device address to the caller. The scan listener is added and scanning started in onResume and
 * after permissions are granted, and both are undone in onPause. A receiver refreshes the device
 * manager whenever Bluetooth turns on. Found devices are kept in a set, and the whole list is
 * replaced each time a new one appears.
 */
package com.solnotor.mywellness.v2.features.training.hr

import app.analytics.Analytics
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseActivity
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.hr.activity.HrZonesDetailActivity
import com.solnotor.sdk.btle.heartrate.HeartRateDevicesManager
import com.solnotor.sdk.btlescanner.model.ScanError
import app.binding.FindHrDeviceBinding
import delegates.autoCleared
import app.flow.FlowConverter
import heartrate2.HeartRateDeviceItem
import helpers.BluetoothHelper
import helpers.LocationHelper
import kotlinx.coroutines.launch
import player.PlayerPermissions
import app.ui.extensions.getMainColor
import viewmodel.HrDeviceViewModel
import kotlin.properties.Delegates

class FindHRDeviceActivity : BaseActivity() {

    private lateinit var binding: FindHrDeviceBinding
    /**
     * Nullable, so every access goes through a safe call.
     */
    private var fastItemAdapter: FastItemAdapter<HeartRateDeviceItem>? by autoCleared()
    /**
     * A set, so a device reported more than once is kept only once.
     */
    private var bluetoothDevices = mutableSetOf<BluetoothDevice>()
    /**
     * The observer runs on every assignment, even an unchanged one, but rebuilds only on true.
     * Each rebuild creates every row with both flags false, so a row that showed connecting is
     * reset when another device is found.
     */
    private var changed by Delegates.observable(false) { _, _, newValue ->
        // Shows the found devices once a new one has been added
        if (newValue) {
            fastItemAdapter?.setNewList(bluetoothDevices.map { HeartRateDeviceItem.create(it, false, false) })
        }
    }

    private val scanCallback: HeartRateDevicesManager.Listener = object : HeartRateDevicesManager.Listener {
        override fun onHeartRateDeviceFound(device: BluetoothDevice) {
            Log.d("FindHRDeviceActivity", "onHeartRateDeviceFound $device")
            // Example: the same device is found a second time, add returns false, changed is set
            // to false, and the list is not rebuilt.
            changed = bluetoothDevices.add(device)
        }

        override fun onHeartRateDeviceStateChange(state: HeartRateDevicesManager.State) {
            Log.d("FindHRDeviceActivity", "onHeartRateDeviceStateChange $state")
        }

        override fun onUnableToStart(scanError: ScanError) {
            Log.d("FindHRDeviceActivity", "onUnableToStart $scanError")
        }

        override fun onHeartRateDeviceConnected(device: BluetoothDevice) {
            Log.d("FindHRDeviceActivity", "onHeartRateDeviceConnected $device")
            fastItemAdapter?.let { adapter ->
                adapter.getPosition(device.address.hashCode().toLong()).takeIf { it != RecyclerView.NO_POSITION }?.apply {
                    adapter.set(this, HeartRateDeviceItem.create(device, false, true))
                }
            }
            // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. The four
            // reads run in argument order.
            lifecycleScope.launch {
                // Reads the device information before registering the sensor
                val manager = HeartRateDevicesManager.getInstance(this@FindHRDeviceActivity)
                connectDevice(
                    device,
                    manager.readModelNumber(device),
                    manager.readSerialNumber(device),
                    manager.readManufacturerName(device),
                    manager.readFirmwareVersion(device)
                )
            }
        }

    }

    private val viewModel: HrDeviceViewModel by lazy {
        ViewModelProvider(this)[HrDeviceViewModel::class.java]
    }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent gives null and a missing extra gives -1; only STATE_ON triggers a
            // refresh.
            val currentState = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            if (currentState == BluetoothAdapter.STATE_ON) {
                HeartRateDevicesManager.refresh(this@FindHRDeviceActivity, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindHrDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarDefaultTint(binding.toolbar, true, true, true)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(getMainColor())
        binding.learnMoreHr.setOnClickListener { view ->
            onHrInfoClicked(view)
        }
        fastItemAdapter = FastItemAdapter<HeartRateDeviceItem>().apply {
            withOnClickListener { view, iAdapter, item, position ->
                onDeviceItemClicked(this, view, iAdapter, item, position)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = fastItemAdapter
        binding.recyclerView.setHasFixedSize(true)
        // Scanning starts in onRequestPermissionsResult once the permissions are granted, and
        // again on every onResume.
        PlayerPermissions.request(this)
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(bluetoothStateReceiver, filter)
        // The enable request is made only when Bluetooth is off and LocationHelper says it is
        // needed. The adapter turning on is picked up by bluetoothStateReceiver.
        if (!BluetoothHelper.isEnabled() && LocationHelper.isNeeded(this)) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, 129)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothStateReceiver)
    }

    override fun onPause() {
        super.onPause()
        // removeListener returns the manager, so scanning stops once this screen's listener is
        // detached.
        HeartRateDevicesManager.removeListener(scanCallback).stopScan()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<BaseActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PlayerPermissions.isGranted(this)) {
            HeartRateDevicesManager.getInstance(this).addListener(scanCallback).apply {
                startScan()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        HeartRateDevicesManager.getInstance(this).addListener(scanCallback).apply {
            startScan()
        }
    }

    private fun onHrInfoClicked(view: View) {
        Analytics.getInstance().logEvent("tappedOnHrInfo")
        startActivity(Intent(this, HrZonesDetailActivity::class.java))
    }

    private fun onDeviceItemClicked(adapter: FastItemAdapter<HeartRateDeviceItem>, view: View?, iAdapter: IAdapter<HeartRateDeviceItem>, item: HeartRateDeviceItem, position: Int): Boolean {
        // Replaces the tapped row with the second flag true and the third false, the reverse of
        // the row built in the connected callback. Returning true consumes the click.
        HeartRateDevicesManager.connect(item.device)
        adapter.set(position, HeartRateDeviceItem.create(item.device, true, false))
        return true
    }

    private fun connectDevice(device: BluetoothDevice, modelNumber: String, serialNumber: String, manufacturerName: String, firmwareVersion: String) {
        // When the connect flow delivers, shows a toast, returns RESULT_OK with the device address
        // under "id", and closes the screen.
        FlowConverter.observe(viewModel.connect(this, device, modelNumber, serialNumber, manufacturerName, firmwareVersion), this) {
            Toast.makeText(this, getString(R.string.hr_sensor_connected) + " " + device.name, Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK, Intent().putExtra("id", device.address))
            finish()
        }
    }

    companion object {
        /**
         * Reads the "id" extra set in connectDevice; gives null for a null intent or a missing
         * extra.
         */
        fun getDeviceId(intent: Intent?): String? {
            return intent?.getStringExtra("id")
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, FindHRDeviceActivity::class.java)
        }

    }
}
