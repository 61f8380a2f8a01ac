// Stand-in for the maker's SDK enum com.solnotor.mywellness.sdk.android.core.model.FacilityType.
package com.solnotor.mywellness.sdk.android.core.model

enum class FacilityType {
    BoutiqueFitnessStudio, CorporateClub, Cruise, HomeEquipmentReseller, HotelAndResort, LeasingCompany, LeisureClub,
    ManagementCompanyAndContract, MedicalAndHealth, MilitaryUniformService, OutdoorPlace, Private, PrivateClub,
    PublicAuthority, Residential, SchoolAndUniversity, Spa, SportClubAndAssociation, TGEmployeeAndAgent
}
