package version

/** The newest app version the service knows: its code and how the update is offered (0 = optional). */
data class VersionInfo(val versionCode: Int = 0, val updateType: Int = 0)
