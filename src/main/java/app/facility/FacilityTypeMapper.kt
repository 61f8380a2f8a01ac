/*
 * Translates facility type identifiers among three forms: the raw type name string, a localized
 * label from string resources, and two enums, FacilityItem.FacilityType and the SDK's FacilityType
 * (imported as FacilityTypes). getFacilityTypeLabel turns a raw name into a display label, and
 * toFacilityType turns such a label back into the local enum. toFacilityTypes maps the raw name
 * straight to the SDK enum. None of them keeps state, and each falls back to PrivateClub for input
 * it does not recognise, so unknown input never fails but silently becomes PrivateClub.
 */
package app.facility

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.FacilityType as FacilityTypes
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem

/**
 * Stateless singleton; every method reads only its arguments and the given Context's resources.
 */
object FacilityTypeMapper {

    /**
     * Null and any unlisted name, including "PrivateClub" itself, fall to the else branch, which
     * yields the PrivateClub label. The "_LOCAL_ALL" name gives the generic all label rather than
     * a facility type label, so it can act as a select-all entry among the labels. Adding a type
     * means adding a branch here, in toFacilityType and in toFacilityTypes; otherwise the new type
     * comes back as PrivateClub.
     */
    fun getFacilityTypeLabel(context: Context, facilityType: String?): CharSequence {
        return when (facilityType) {
            "HomeEquipmentReseller" -> context.getString(R.string.facilitytype_homeequipmentreseller)
            "Residential" -> context.getString(R.string.facilitytype_residential)
            "ManagementCompanyAndContract" -> context.getString(R.string.facilitytype_managementcompanyandcontract)
            "TGEmployeeAndAgent" -> context.getString(R.string.facilitytype_tgemployeeandagent)
            "HotelAndResort" -> context.getString(R.string.facilitytype_hotelandresort)
            "OutdoorPlace" -> context.getString(R.string.facilitytype_outdoorplace)
            "PrivateClub" -> context.getString(R.string.facilitytype_privateclub)
            "SportClubAndAssociation" -> context.getString(R.string.facilitytype_sportclubandassociation)
            "BoutiqueFitnessStudio" -> context.getString(R.string.facilitytype_boutiquefitnessstudio)
            "Spa" -> context.getString(R.string.facilitytype_spa)
            "LeisureClub" -> context.getString(R.string.facilitytype_leisureclub)
            "_LOCAL_ALL" -> context.getString(R.string.common_all)
            "SchoolAndUniversity" -> context.getString(R.string.facilitytype_schoolanduniversity)
            "PublicAuthority" -> context.getString(R.string.facilitytype_publicauthority)
            "MilitaryUniformService" -> context.getString(R.string.facilitytype_militaryuniformservice)
            "MedicalAndHealth" -> context.getString(R.string.facilitytype_medicalandhealth)
            "LeasingCompany" -> context.getString(R.string.facilitytype_leasingcompany)
            "Private" -> context.getString(R.string.facilitytype_private)
            "CorporateClub" -> context.getString(R.string.facilitytype_corporateclub)
            "Cruise" -> context.getString(R.string.facilitytype_cruise)
            else -> context.getString(R.string.facilitytype_privateclub)
        }
    }

    /**
     * Compares the label by exact string equality against each resource string resolved through
     * the same Context, so it only round-trips labels made by getFacilityTypeLabel under the same
     * locale. For example, the Spa label maps back to Spa, but a label from another locale or with
     * different case falls to PrivateClub. Branches are tried top to bottom, so if two resources
     * share text in some locale the earlier branch wins. Callers holding the CharSequence from
     * getFacilityTypeLabel must convert it to String first.
     */
    fun toFacilityType(context: Context, facilityTypeLabel: String): FacilityItem.FacilityType {
        return when {
            facilityTypeLabel == context.getString(R.string.common_all) -> FacilityItem.FacilityType._LOCAL_ALL
            facilityTypeLabel == context.getString(R.string.facilitytype_privateclub) -> FacilityItem.FacilityType.PrivateClub
            facilityTypeLabel == context.getString(R.string.facilitytype_private) -> FacilityItem.FacilityType.Private
            facilityTypeLabel == context.getString(R.string.facilitytype_homeequipmentreseller) -> FacilityItem.FacilityType.HomeEquipmentReseller
            facilityTypeLabel == context.getString(R.string.facilitytype_schoolanduniversity) -> FacilityItem.FacilityType.SchoolAndUniversity
            facilityTypeLabel == context.getString(R.string.facilitytype_militaryuniformservice) -> FacilityItem.FacilityType.MilitaryUniformService
            facilityTypeLabel == context.getString(R.string.facilitytype_publicauthority) -> FacilityItem.FacilityType.PublicAuthority
            facilityTypeLabel == context.getString(R.string.facilitytype_hotelandresort) -> FacilityItem.FacilityType.HotelAndResort
            facilityTypeLabel == context.getString(R.string.facilitytype_corporateclub) -> FacilityItem.FacilityType.CorporateClub
            facilityTypeLabel == context.getString(R.string.facilitytype_sportclubandassociation) -> FacilityItem.FacilityType.SportClubAndAssociation
            facilityTypeLabel == context.getString(R.string.facilitytype_spa) -> FacilityItem.FacilityType.Spa
            facilityTypeLabel == context.getString(R.string.facilitytype_medicalandhealth) -> FacilityItem.FacilityType.MedicalAndHealth
            facilityTypeLabel == context.getString(R.string.facilitytype_residential) -> FacilityItem.FacilityType.Residential
            facilityTypeLabel == context.getString(R.string.facilitytype_cruise) -> FacilityItem.FacilityType.Cruise
            facilityTypeLabel == context.getString(R.string.facilitytype_managementcompanyandcontract) -> FacilityItem.FacilityType.ManagementCompanyAndContract
            facilityTypeLabel == context.getString(R.string.facilitytype_leisureclub) -> FacilityItem.FacilityType.LeisureClub
            facilityTypeLabel == context.getString(R.string.facilitytype_boutiquefitnessstudio) -> FacilityItem.FacilityType.BoutiqueFitnessStudio
            facilityTypeLabel == context.getString(R.string.facilitytype_tgemployeeandagent) -> FacilityItem.FacilityType.TGEmployeeAndAgent
            facilityTypeLabel == context.getString(R.string.facilitytype_leasingcompany) -> FacilityItem.FacilityType.LeasingCompany
            facilityTypeLabel == context.getString(R.string.facilitytype_outdoorplace) -> FacilityItem.FacilityType.OutdoorPlace
            else -> FacilityItem.FacilityType.PrivateClub
        }
    }

    /**
     * Maps raw names to the SDK enum without any Context. There is no branch for "_LOCAL_ALL", so
     * it, null, "PrivateClub" and any unknown name all become PrivateClub through else.
     */
    fun toFacilityTypes(facilityTypeString: String?): FacilityTypes {
        return when (facilityTypeString) {
            "HomeEquipmentReseller" -> FacilityTypes.HomeEquipmentReseller
            "Residential" -> FacilityTypes.Residential
            "ManagementCompanyAndContract" -> FacilityTypes.ManagementCompanyAndContract
            "TGEmployeeAndAgent" -> FacilityTypes.TGEmployeeAndAgent
            "HotelAndResort" -> FacilityTypes.HotelAndResort
            "OutdoorPlace" -> FacilityTypes.OutdoorPlace
            "SportClubAndAssociation" -> FacilityTypes.SportClubAndAssociation
            "BoutiqueFitnessStudio" -> FacilityTypes.BoutiqueFitnessStudio
            "Spa" -> FacilityTypes.Spa
            "LeisureClub" -> FacilityTypes.LeisureClub
            "SchoolAndUniversity" -> FacilityTypes.SchoolAndUniversity
            "PublicAuthority" -> FacilityTypes.PublicAuthority
            "MilitaryUniformService" -> FacilityTypes.MilitaryUniformService
            "MedicalAndHealth" -> FacilityTypes.MedicalAndHealth
            "LeasingCompany" -> FacilityTypes.LeasingCompany
            "Private" -> FacilityTypes.Private
            "CorporateClub" -> FacilityTypes.CorporateClub
            "Cruise" -> FacilityTypes.Cruise
            else -> FacilityTypes.PrivateClub
        }
    }
}
