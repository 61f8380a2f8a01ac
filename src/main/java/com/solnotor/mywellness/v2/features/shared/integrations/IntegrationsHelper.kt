package com.solnotor.mywellness.v2.features.shared.integrations

import android.content.Context
import settings.ConnectSettings

object IntegrationsHelper {
    /** Whether the user switched on sharing with Google Fit. */
    @JvmStatic
    fun isGoogleFitEnabled(context: Context): Boolean = ConnectSettings.getInstance(context).getBoolean("googlefit_enabled")
}
