package modules

import android.content.Context
import settings.ConnectSettings

object ModuleChecker {
    /** A module is on when the club enabled it for this user (stored in the settings as "module_<name>"). */
    @JvmStatic
    fun isModuleEnabled(context: Context, module: String): Boolean = ConnectSettings.getInstance(context).getBoolean("module_$module")
}
