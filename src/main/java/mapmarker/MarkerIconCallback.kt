package mapmarker

import com.google.android.gms.maps.model.Marker
import com.squareup.picasso.Callback

/**
 * Info windows are drawn once as a picture, so when the icon arrives the shown window is drawn
 * again to include it. The redraw binds and loads again; that second success is not redrawn.
 */
class MarkerIconCallback(private val marker: Marker, private val window: MarkerInfoWindow) : Callback {
    override fun onSuccess() {
        window.mainHandler.post {
            if (redrawn == marker) redrawn = null
            else if (marker.isInfoWindowShown) {
                redrawn = marker
                marker.showInfoWindow()
            }
        }
    }

    override fun onError() {}

    private companion object {
        var redrawn: Marker? = null
    }
}
