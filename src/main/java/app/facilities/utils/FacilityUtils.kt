package app.facilities.utils

import android.location.Location
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility

object FacilityUtils {
    /** Where [facility] stands; null when it has no coordinates. */
    @JvmStatic fun location(facility: Facility): Location? {
        val latitude = facility.latitude ?: return null
        val longitude = facility.longitude ?: return null
        return Location("").apply { this.latitude = latitude; this.longitude = longitude }
    }

    /** The list row's second line: the facility's city. */
    @JvmStatic fun detailLine2(facility: Facility): String = facility.city.orEmpty()
}
