package utils

import android.Manifest

object Logger {
    /** A debug line tagged with [owner]'s class name. */
    @JvmStatic
    fun log(owner: Any, message: String) {
        android.util.Log.d(owner.javaClass.simpleName, message)
    }

    /** Logs [message] as an error under the class name of [source]. */
    @JvmStatic
    fun e(source: Any, message: String) { android.util.Log.e(source.javaClass.simpleName, message) }

    /** The permissions the app asks for to find nearby facilities. */
    @JvmStatic
    fun locationPermissions(): Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
