package localization

/** A language the member can pick for the app and the club's messages (profile picker row). */
data class Language(val id: Int = 0, val name: String = "")
