package entities

/** A staff member (instructor) of a facility. */
data class FacilityStaff(val id: String = "", val name: String = "", val pictureUrl: String = "")
