// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.FacilityInfo:
// the facility found near the device (id, chain), empty when none.
package com.solnotor.mywellness.sdk.android.core.model

data class FacilityInfo(val id: String = "", val name: String = "", val chainId: String? = null) {
    fun isEmpty(): Boolean = id.isEmpty()
}
