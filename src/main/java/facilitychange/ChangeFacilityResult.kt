package facilitychange

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

/** The facility the user has just switched to, and whether it is the user's first visit there. */
data class ChangeFacilityResult(val facility: FacilityPublicProfile?, val isFirstAccess: Boolean) {
    /** The switch went through: the service answered with the facility now selected. */
    val isSuccess: Boolean get() = facility != null
}
