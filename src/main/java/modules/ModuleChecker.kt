package modules

import android.content.Context
import settings.ConnectSettings

object ModuleChecker {
    /** A module is on when the club enabled it for this user (stored in the settings as "module_<name>"). */
    @JvmStatic
    /** Whether the dynamic feature module [moduleName] is installed (Play feature delivery). */
    fun isInstalled(context: Context, moduleName: String): Boolean =
        com.google.android.play.core.splitinstall.SplitInstallManagerFactory.create(context).installedModules.contains(moduleName)

    fun isModuleEnabled(context: Context, module: String): Boolean = ConnectSettings.getInstance(context).getBoolean("module_$module")
}
