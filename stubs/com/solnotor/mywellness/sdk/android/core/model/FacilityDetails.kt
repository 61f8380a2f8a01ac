// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.FacilityDetails:
// a facility looked up by its code (valid when the code names a facility).
package com.solnotor.mywellness.sdk.android.core.model

data class FacilityDetails(
    val id: String = "",
    val chainId: String? = null,
    val isValid: Boolean = false,
    val isNewFacility: Boolean? = null
)
