package player

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The permissions a heart-rate strap scan needs: Bluetooth scan/connect (Android 12+), else fine location. */
object PlayerPermissions {
    const val REQUEST_CODE = 131

    private val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    @JvmStatic fun isGranted(context: Context): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for the missing ones; the answer comes to the activity's onRequestPermissionsResult. */
    @JvmStatic fun request(activity: Activity) {
        if (!isGranted(activity)) ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }
}
