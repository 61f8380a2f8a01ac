// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.Facility3 (a facility of the
// all-chain lists).
package com.solnotor.mywellness.sdk.android.core.model

data class Facility3(
    var id: String = "", var name: String? = null, var code: String? = null, var city: String? = null,
    var country: String? = null, var type: FacilityType? = null, var chainId: String? = null, var imageUrl: String? = null
)
