package com.solnotor.mywellness.hr.receivers

import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.sdk.btleheartrate.BleHeartRateManager
import com.solnotor.sdk.btleheartrate.BleHeartRateService

/** The connection alarm went off: unless the strap connected meanwhile, stop scanning and tell the screens. */
class HrConnectionTimeOutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (BleHeartRateService.getConnectionState() == BluetoothProfile.STATE_CONNECTED) return
        BleHeartRateManager.getInstance(context).stopScan()
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("unable_to_connect"))
    }
}
