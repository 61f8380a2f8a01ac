package visits

/** The member's visit state at a club: [inFacility] when checked in there today (null: unknown). */
data class BookingInfo(val facilityId: String = "", val inFacility: Boolean? = null)
