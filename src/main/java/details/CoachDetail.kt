package details

/** What the coach's profile shows under the name (e.g. their role at the club). */
data class CoachDetail(val userId: String = "", val subtitle: String = "")
