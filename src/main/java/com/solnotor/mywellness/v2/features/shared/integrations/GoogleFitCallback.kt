/*
 * Handles a Google Fit connection result as a plain function value: it logs the outcome with the
 * seconds elapsed since startTime.
 */
package com.solnotor.mywellness.v2.features.shared.integrations

import com.solnotor.mywellness.fijisportclub.R
import app.logging.logMessage
import extensions.showMessageDialog
import kotlinx.coroutines.CoroutineScope

internal class GoogleFitCallback(private val tag: CoroutineScope, private val startTime: Long, private val helper: GoogleFitHelper) : (Boolean?) -> Unit {
    override fun invoke(isConnected: Boolean?) {
        // Converts milliseconds to fractional seconds, so 1500 ms gives 1.5.
        val elapsed = (System.currentTimeMillis() - startTime) / 1000f
        tag.logMessage("GoogleFitConnected $isConnected sec $elapsed")

        // Only an explicit false shows the dialog; null just logs.
        if (isConnected == false) {
            helper.activity()?.showMessageDialog(messageResId = R.string.google_fit_error, closeResId = R.string.common_ok)
        }
    }
}
