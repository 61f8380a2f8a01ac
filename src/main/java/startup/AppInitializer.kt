package startup

import android.content.Context
import android.net.Uri

/** What the app was opened for before sign-in: a facility to join or a deep link, kept until used. */
object AppInitializer {
    private fun prefs(context: Context) = context.getSharedPreferences("app_initializer", Context.MODE_PRIVATE)

    @JvmStatic fun getPendingFacilityId(context: Context): String? = prefs(context).getString("facility_id", null)

    @JvmStatic fun clearPendingFacilityId(context: Context) = prefs(context).edit().remove("facility_id").apply()

    @JvmStatic fun getPendingDeepLink(context: Context): Uri? = prefs(context).getString("deep_link", null)?.let { Uri.parse(it) }

    @JvmStatic fun clearPendingDeepLink(context: Context) = prefs(context).edit().remove("deep_link").apply()
}
