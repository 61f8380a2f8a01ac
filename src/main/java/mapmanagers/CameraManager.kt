/*
 * Moves without a zoom use level 15.
 */
package mapmanagers

import app.location.GeoPoint

/** Moves the map camera. */
interface CameraManager {
    fun moveTo(point: GeoPoint, zoom: Float = 15f)
    fun fitBounds(points: List<GeoPoint>, padding: Int, durationMs: Int)
}
