package mapmanagers

import androidx.lifecycle.LiveData
import app.map.MapMarkerManager.MarkerOptionsData
import app.map.MapMarkerManager.PolylineOptionsData
import mapmarker.MarkerInfoWindow

/** Markers and polylines drawn on the map, grouped by tag. */
interface MarkerSink {
    fun addMarker(opt: MarkerOptionsData, tag: String? = null)
    fun addMarkers(optList: List<MarkerOptionsData>, tag: String? = null)
    fun addPolyline(opt: PolylineOptionsData, tag: String? = null)
    /** A polyline built by [block] (points, width, colour). */
    fun addPolyline(block: PolylineOptionsData.() -> Unit) = addPolyline(PolylineOptionsData(block))
    fun removeMarkersByTag(tag: String?)
    fun clearAll()
    fun setClusteringEnabled(enable: Boolean)
    fun observeSelection(): LiveData<MarkerInfoWindow.InfoWindowAction>
}
