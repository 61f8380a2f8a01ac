package helpers

import android.content.Context
import android.os.Build

object LocationHelper {
    /** Whether a Bluetooth scan needs the location permission and services (before Android 12). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun isNeeded(context: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
}
