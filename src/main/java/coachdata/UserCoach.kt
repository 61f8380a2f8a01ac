package coachdata

/** A coach the member can write to, with the club they coach at. */
data class UserCoach(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val pictureUrl: String = "",
    val facility: Facility? = null
) {
    data class Facility(val id: String = "", val name: String = "")
}
