package util

import android.Manifest
import android.os.Build

/** What a Bluetooth equipment scan needs. */
object Logger {
    /** The permissions to ask for before scanning: Bluetooth scan/connect from Android 12, else fine location. */
    @JvmStatic fun getScanPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
}
