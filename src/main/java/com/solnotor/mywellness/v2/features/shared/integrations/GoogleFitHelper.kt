/*
 * Reports through LiveData whether the Google Fit app is installed. connect() publishes the check
 * at once, and handleRequestResult repeats it when request 125 comes back. The activity is held
 * weakly, so the helper does not keep a finished screen alive.
 */
package com.solnotor.mywellness.v2.features.shared.integrations

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.lang.ref.WeakReference

/** Receives the result of a permission or sign-in request started by a helper. */
interface NotificationListener {
    fun handleRequestResult(requestCode: Int)
}

/** Connects the Google Fit app: [result] tells whether the connection succeeded. */
class GoogleFitHelper(activity: Activity) : NotificationListener {
    /**
     * Weak, so the helper can outlive its screen without holding it in memory.
     */
    private val activityRef = WeakReference(activity)
    private val result = MutableLiveData<Boolean>()

    fun activity(): Activity? = activityRef.get()

    fun result(): LiveData<Boolean> = result

    fun connect(activity: Activity?) {
        val host = activity ?: activity()
        // False when no activity is left. Setting value means this must run on the main thread.
        result.value = host != null && isAvailable(host)
    }

    override fun handleRequestResult(requestCode: Int) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_CODE) connect(activity())
    }

    companion object {
        const val REQUEST_CODE = 125
        private const val FIT_PACKAGE = "com.google.android.apps.fitness"

        @JvmStatic
        fun isAvailable(context: Context): Boolean = try {
            // Throws NameNotFoundException when the package is not installed; flags 0 asks for no
            // extra details.
            context.packageManager.getPackageInfo(FIT_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
