package localization

/** A time zone the member can pick in the profile (profile picker row). */
data class Timezone(val id: Int = 0, val name: String = "")
