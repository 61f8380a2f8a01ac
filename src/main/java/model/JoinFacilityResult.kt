package model

/** The answer to a join: the facility joined and whether the home screen should open next. */
data class JoinFacilityResult(val facilityId: String = "", val openHome: Boolean = true) {
    fun shouldOpenHome() = openHome
}
