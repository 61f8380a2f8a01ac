package com.solnotor.mywellness.v2.data.user.local.model

import com.google.gson.annotations.SerializedName
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility

/**
 * One facility as the member sees it: its code, whether it is enabled and whether the member belongs to it;
 * for the facility lists also its place (city), icon and type.
 */
data class FacilityItem(
    @SerializedName("id") val facilityId: String = "",
    val name: String = "",
    val code: String = "",
    val isEnabled: Boolean = true,
    var isMember: Boolean = false,
    val place: String = "",
    val iconUrl: String = "",
    val facilityType: FacilityType = FacilityType.PrivateClub,
    val chainId: String? = null,
    val country: String = ""
) {
    val id: String get() = facilityId

    /** p6: what the facility lists show: the picture, the place and the facility's code. */
    val imageUrl: String get() = iconUrl
    val detailLine1: String get() = place
    val detailLine2: String get() = code

    /** find: the type and city the find-a-facility lists filter on. */
    val type: FacilityType get() = facilityType
    val city: String get() = place

    enum class FacilityType {
        _LOCAL_ALL, PrivateClub, Private, HomeEquipmentReseller, SchoolAndUniversity, MilitaryUniformService,
        PublicAuthority, HotelAndResort, CorporateClub, SportClubAndAssociation, BoutiqueFitnessStudio, Spa,
        LeisureClub, MedicalAndHealth, LeasingCompany, Cruise, Residential, ManagementCompanyAndContract,
        TGEmployeeAndAgent, OutdoorPlace;

        companion object {
            fun from(value: String?): FacilityType = values().firstOrNull { it.name.equals(value, true) } ?: PrivateClub
        }
    }

    companion object {
        /** A facility of the member's (user/clubs) as a list row. */
        fun from(f: Facility, isMember: Boolean = true): FacilityItem = FacilityItem(
            facilityId = f.id ?: "", name = f.name ?: "", code = f.id ?: "", isMember = isMember, place = f.city ?: "",
            facilityType = FacilityType.from(f.type?.name), chainId = f.chainId
        )
    }
}
