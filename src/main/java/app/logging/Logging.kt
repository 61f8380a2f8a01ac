/*
 * Writes to Logcat: logMessage tags with the receiver's class name, the others share one fixed
 * tag.
 */
package app.logging

import android.util.Log

fun Any.logMessage(message: String) {
    Log.d(javaClass.simpleName, message)
}

private const val TAG = "MyWellness"

fun log(message: String) { Log.i(TAG, message) }

fun logDebug(message: String) { Log.d(TAG, message) }

fun logError(message: String) { Log.e(TAG, message) }
