package helpers

import android.bluetooth.BluetoothAdapter

object BluetoothHelper {
    /** Whether the phone has Bluetooth and it is on. */
    @JvmStatic fun isEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
}
