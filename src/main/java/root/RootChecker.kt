/*
 * Runs three separate root checks that each return a boolean: whether any listed package is
 * installed, whether an su file exists in any listed directory, and whether the ro.debuggable
 * property reads 1. Any failure during a check counts as a negative result.
 */
package root

import android.content.Context
import java.io.File

/** Signs that the device is rooted: root manager apps, an su binary, or unsafe system properties. */
class RootChecker(private val context: Context) {
    fun hasRootManagementApps(): Boolean = ROOT_APPS.any {
        // getPackageInfo throws when the package is not installed, which counts as false.
        try { context.packageManager.getPackageInfo(it, 0); true } catch (e: Exception) { false }
    }

    fun hasSuBinary(): Boolean = PATHS.any { File(it, "su").exists() }

    fun hasDangerousProps(): Boolean = try {
        val p = Runtime.getRuntime().exec(arrayOf("getprop", "ro.debuggable"))
        try {
            p.inputStream.bufferedReader().use { it.readText() }.trim() == "1"
        } finally {
            p.destroy()
        }
    } catch (e: Exception) {
        false
    }

    private companion object {
        val ROOT_APPS = listOf("com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.noshufou.android.su")
        val PATHS = listOf("/system/bin", "/system/xbin", "/sbin", "/su/bin", "/data/local/bin", "/data/local/xbin")
    }
}
