package com.solnotor.mywellness.v2.features.home.fendavia.data

import com.solnotor.mywellness.v2.data.user.local.model.UserProfile

/** The member's profile as seen from one facility (UserRepository.loadProfile). */
class Profile(val facilityId: String, val user: UserProfile) {
    val isMember: Boolean get() = facilityId in user.facilityIds
}
