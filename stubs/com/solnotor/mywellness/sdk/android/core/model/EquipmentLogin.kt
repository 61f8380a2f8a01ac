// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.core.model.EquipmentLogin:
// what the equipment service reports when a member logs in on a piece of equipment.
package com.solnotor.mywellness.sdk.android.core.model

data class EquipmentLogin(
    val id: String = "",
    val name: String = "",
    val equipmentCode: String = "0",
    val image: String? = null,
    val isKiosk: Boolean = false
)
