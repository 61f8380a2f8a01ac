package com.solnotor.mywellness.v2.features.shared.integrations

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import health.SamsungHealthDialogs

/** Connects the health apps for a screen; request results come back through [resultListener]. */
class Integrations(private val activity: Activity, private val fragment: Fragment?, private val owner: LifecycleOwner) {
    fun interface ResultListener { fun onResult(requestCode: Int) }

    var resultListener: ResultListener? = null

    fun connectSamsungHealth() {
        SamsungHealthHelper(activity).connect(activity).observe(fragment?.viewLifecycleOwner ?: owner) {
            if (it is SamsungHealthHelper.ConnectResult.Failure) it.show(activity) else SamsungHealthDialogs(activity).showSuccess()
        }
    }

    fun connectGoogleFit() {
        val helper = GoogleFitHelper(activity)
        resultListener = ResultListener { helper.handleRequestResult(it) }
        // The outcome is logged with the time it took; a refusal shows the error dialog.
        val callback = GoogleFitCallback(owner.lifecycleScope, System.currentTimeMillis(), helper)
        helper.result().observe(fragment?.viewLifecycleOwner ?: owner) { callback(it) }
        helper.connect(activity)
    }

    companion object {
        private const val SAMSUNG_HEALTH_PACKAGE = "com.sec.android.app.shealth"

        /** True when Google Fit or Samsung Health is installed. */
        @JvmStatic
        fun isSupported(context: Context): Boolean = GoogleFitHelper.isAvailable(context) || try {
            context.packageManager.getPackageInfo(SAMSUNG_HEALTH_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
