/*
 * Converts between GeoPoint, LatLng and Location, and renders a drawable into a marker icon; no
 * coordinate is checked or clamped.
 */
package maputil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import app.location.GeoPoint
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

fun GeoPoint.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

/**
 * Only latitude and longitude are set; time, accuracy and the rest keep Location's defaults.
 */
fun LatLng.toLocation(): Location = Location("map").also {
    it.latitude = latitude
    it.longitude = longitude
}

/** Draws the drawable at its intrinsic size (24px when it has none) into a marker icon. */
fun toIcon(drawable: Drawable): BitmapDescriptor {
    val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 24
    val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 24
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    // Bounds are set before drawing so the drawable fills the bitmap exactly.
    drawable.setBounds(0, 0, w, h)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
