package device

import android.content.Context
import settings.ConnectSettings

object DeviceUtils {
    /** True until this install has synced the user data once for the current app version. */
    private fun key(context: Context) = "data_synced_" + context.packageManager.getPackageInfo(context.packageName, 0).versionName

    @JvmStatic
    fun needsDataSync(context: Context): Boolean = !ConnectSettings.getInstance(context).getBoolean(key(context))

    @JvmStatic
    fun markDataSynced(context: Context) = ConnectSettings.getInstance(context).putBoolean(key(context), true)
}
