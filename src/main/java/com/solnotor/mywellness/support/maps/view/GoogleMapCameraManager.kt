/*
 * Moves the camera of a GoogleMap in two ways: an instant jump to one point at a given zoom, or an
 * animated fit of a set of points within a padding.
 */
package com.solnotor.mywellness.support.maps.view

import app.location.GeoPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import mapmanagers.CameraManager
import maputil.toLatLng

/** Camera moves on a loaded map. */
class GoogleMapCameraManager(private val map: GoogleMap) : CameraManager {

    override fun moveTo(point: GeoPoint, zoom: Float) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point.toLatLng(), zoom))
    }

    override fun fitBounds(points: List<GeoPoint>, padding: Int, durationMs: Int) {
        // An empty list returns early, because building bounds from no points fails.
        if (points.isEmpty()) return
        val bounds = LatLngBounds.builder().apply { points.forEach { include(it.toLatLng()) } }.build()
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), durationMs, null)
    }
}
