package utils

import android.Manifest

object Logger {
    /** The permissions the app asks for to find nearby facilities. */
    @JvmStatic
    fun locationPermissions(): Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
