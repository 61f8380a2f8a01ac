package utils

import android.content.Context

/** Installed-app checks of the lifestyle tracker list. */
object PackageUtils {
    fun isPackageInstalled(context: Context, packageName: String): Boolean = ActivityThemeUtils.isAppInstalled(context, packageName)

    /** Samsung Health can share data: its app is on the device. */
    fun isSHealthEnabled(context: Context): Boolean = ActivityThemeUtils.isSamsungHealthAvailable(context)
}
