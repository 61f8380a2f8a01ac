package app.player

import app.version.ModuleInfo

/**
 * Version name and code of this module.
 */
object PlayerLibraryInfo : ModuleInfo.Version("6.7.13", 13, false)
