/*
 * Maps SDK facilities to list rows, turning missing text fields into "", and maps a row's type
 * back to the SDK type by its name through FacilityTypeMapper.
 */
package converters

import app.facility.FacilityTypeMapper
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem

/** Between the SDK's facilities and the facility list rows. */
object FacilityConverter {
    /** Null for a facility without an id. */
    fun toFacilityItem(facility: Facility3): FacilityItem? = facility.id.takeIf { it.isNotBlank() }?.let {
        // A blank id, such as "" or spaces, yields null instead of a row. A facility with no type
        // passes null to FacilityType.from.
        FacilityItem(
            facilityId = it, name = facility.name ?: "", code = facility.code ?: "", place = facility.city ?: "",
            country = facility.country ?: "", iconUrl = facility.imageUrl ?: "",
            facilityType = FacilityItem.FacilityType.from(facility.type?.name), chainId = facility.chainId
        )
    }

    fun toFacilityTypes(facilityType: FacilityItem.FacilityType): FacilityType = FacilityTypeMapper.toFacilityTypes(facilityType.name)
}
