/*
 * Reads the label, version name and version code of the running package from the package manager.
 */
package appinfo

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's name and version, from the package manager. */
object AppInfo {
    @JvmStatic
    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * PackageInfoCompat returns the version code as a long, which includes the major part where
     * the platform has one.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
