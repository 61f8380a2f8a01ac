// Stand-in for the maker's SDK request input com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityInputBuilder:
// the query options of a facility request.
package com.solnotor.mywellness.sdk.android.core.service.facility.input

class FacilityInputBuilder {
    var domain: String? = null
        private set
    var thirdPartyLogin = false
        private set

    fun withDomain(domain: String?) = apply { this.domain = domain }

    fun withThirdPartyLogin(thirdPartyLogin: Boolean) = apply { this.thirdPartyLogin = thirdPartyLogin }
}
