package app.location

import android.location.Location

object GeoPointUtils {
    /** [point] as a framework location, for distances. */
    @JvmStatic fun toLocation(point: GeoPoint): Location = Location("").apply {
        latitude = point.latitude
        longitude = point.longitude
    }
}
