/*
 * Implements BehaviorManager for a Google Maps GoogleMap by turning each call into a setting on
 * the map or its UiSettings. Building an instance turns off the map toolbar and the compass before
 * any other call. Location comes from a LiveData, bridged by LocationSourceAdapter and scoped to a
 * lifecycle owner. Map styles are picked by name from two raw JSON resources.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import mapmanagers.BehaviorManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.solnotor.mywellness.fijisportclub.R

/**
 * Lint is silenced here, so callers must hold a location permission before enabling my-location,
 * or the Maps SDK throws SecurityException.
 */
@SuppressLint("MissingPermission")
class GoogleMapController(
    private val context: Context,
    private val map: GoogleMap
) : BehaviorManager {
    companion object {
        private fun notifyLocation(
            onClick: ((Location) -> Unit)?,
            location: Location
        ) {
            // A null callback makes a tap on the location dot do nothing.
            onClick?.invoke(location)
        }
    }

    override fun setAllGesturesEnabled(enable: Boolean) {
        map.uiSettings.setAllGesturesEnabled(enable)
    }

    /**
     * Replaces any earlier location source; updates follow the LiveData while the given lifecycle
     * owner is active.
     */
    override fun setLocationSource(lifecycleOwner: LifecycleOwner, locationSource: LiveData<Location?>) {
        map.setLocationSource(
            LocationSourceAdapter(
                locationSource = locationSource,
                lifecycleOwner = lifecycleOwner
            )
        )
    }

    override fun setOnMyLocationClickListener(onClick: ((Location) -> Unit)?) {
        map.setOnMyLocationClickListener {
            notifyLocation(
                onClick = onClick,
                it
            )
        }
    }

    /**
     * Only these two names are recognised; any other string, or null, passes null, which puts the
     * default map style back.
     */
    override fun setMapStyle(style: String?) {
        when (style) {
            "map_style_light" -> {
                map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        R.raw.map_style_light_json
                    )
                )
            }
            "map_style_dark" -> {
                map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        R.raw.map_style_dark_json
                    )
                )
            }
            else -> {
                map.setMapStyle(
                    null
                )
            }
        }
    }

    /**
     * Showing this button only matters once my-location is turned on.
     */
    override fun setMyLocationButtonEnabled(enable: Boolean) {
        map.uiSettings.isMyLocationButtonEnabled = enable
    }

    override fun setMyLocationEnabled(enable: Boolean) {
        map.isMyLocationEnabled = enable
    }

    override fun setPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Padding moves the map's own controls and the point the camera treats as the centre.
        map.setPadding(
            left,
            top,
            right,
            bottom
        )
    }

    /**
     * Runs once per instance, when it is constructed.
     */
    init {
        with(map.uiSettings) {
            isMapToolbarEnabled = false
            isCompassEnabled = false
        }
    }
}
