package app.logging

import android.util.Log

fun Any.logMessage(message: String) {
    Log.d(javaClass.simpleName, message)
}
