// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility.
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.solnotor.mywellness.sdk.android.core.model.FacilityType

data class Facility(
    var id: String? = null, var name: String? = null, var chainId: String? = null, var chainName: String? = null,
    var type: FacilityType? = null, var address: String? = null, var city: String? = null, var url: String? = null,
    var latitude: Double? = null, var longitude: Double? = null,
    var salesConditions: String? = null, var cancellationPolicy: String? = null, var liabilityDisclaimer: String? = null,
    var imageUrl: String? = null
) {
    /** The facility lists' first detail line: the street address. */
    val detailLine1: String? get() = address
}
