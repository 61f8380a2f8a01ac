// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.EquipmentInfo:
// what the equipment service knows of a scanned equipment code.
package com.solnotor.mywellness.sdk.android.core.model

data class EquipmentInfo(
    val equipmentId: String? = null,
    val facilityId: String? = null,
    val isConnected: Boolean? = null,
    val attrId: Int = 0,
    val name: String = ""
)
