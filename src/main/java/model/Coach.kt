package model

/** A coach of the member's club: the staff member who leads its classes. */
data class Coach(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val imageUrl: String = "",
    val facilityId: String? = null
)
