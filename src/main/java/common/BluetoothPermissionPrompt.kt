package common

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat

/** Asks for the Bluetooth connect permission (Android 12+); the answer comes to the activity's onRequestPermissionsResult. */
class BluetoothPermissionPrompt private constructor() {
    fun show(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 85
        @JvmField val instance = BluetoothPermissionPrompt()
    }
}
