package health

import android.content.Context
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsHelper
import settings.ConnectSettings

/** The health app the member chose to share activity with; null when none. */
class HealthProvider(private val context: Context) {
    val providerName: String?
        get() = when {
            IntegrationsHelper.isGoogleFitEnabled(context) -> "Google Fit"
            ConnectSettings.getInstance(context).getBoolean("samsunghealth_enabled") -> "S Healtht"
            else -> null
        }
}
