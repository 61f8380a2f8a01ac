// Stand-in for the maker's SDK models com.solnotor.mywellness.sdk.android.core.model.FacilityUserData /
// PrivacyChecksResult / UserPrivacyCheck: the member's standing at a facility and the privacy consents given there.
package com.solnotor.mywellness.sdk.android.core.model

import java.util.Date

data class FacilityUserData(val isMember: Boolean? = null, val membership: Membership? = null) {
    data class Membership(
        val membershipName: String? = null, val membershipCode: String? = null,
        val expirationDate: Date? = null, val renewalDate: Date? = null
    )
}

data class UserPrivacyCheck(var key: String? = null, var value: Boolean? = null, var date: Date? = null)

data class PrivacyChecksResult(val checks: List<UserPrivacyCheck>? = null)
