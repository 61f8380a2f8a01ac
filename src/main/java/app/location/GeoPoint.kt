package app.location

/** A position on the map in degrees. */
data class GeoPoint(val latitude: Double, val longitude: Double)
