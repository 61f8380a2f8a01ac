package app.version

/** Name and version of a module of the app, handed to the API clients that call the club service. */
interface ModuleInfo {
    val versionName: String
    val versionCode: Int
    val isDebug: Boolean

    open class Version(override val versionName: String, override val versionCode: Int, override val isDebug: Boolean) : ModuleInfo
}
