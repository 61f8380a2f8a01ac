/*
 * Keeps markers and polylines on a GoogleMap and runs markers in one of two modes: plain map
 * markers indexed by tag, or items handed to a MarkerBatch that clusters them. The enabled flag
 * picks the mode, and setClusteringEnabled moves every stored marker's options from one store to
 * the other, so the options survive the switch while the map Marker objects are rebuilt. The info
 * window adapter and the click handlers look up a touched marker's options in whichever store is
 * active and publish them through selectedOptions. addMarker, addMarkers, addPolyline,
 * removeMarkersByTag and clearAll lock on the instance.
 */
package app.map

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.extensions.putValue
import app.ui.extensions.putValues
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.support.maps.view.MapInfoWindowWrapperLayout
import com.solnotor.mywellness.support.maps.view.MapWrapperView
import app.location.GeoPoint
import mapmarker.MarkerBatch
import mapmarker.MarkerInfoWindow
import mapmanagers.MarkerSink
import maputil.toIcon
import maputil.toLatLng

/**
 * Helper class to manage markers and polylines on the map.
 *
 * @param context The context in which MarkerManager operates.
 * @param mapWrapperView The view that holds the map and its info window wrapper.
 * @param map The GoogleMap object linked to the MapWrapperView.
 */

class MapMarkerManager(
    private val context: Context,
    mapWrapperView: MapWrapperView,
    private val map: GoogleMap,
): MarkerSink {

    // This InfoWindow wrapper helps provide UI events to consumers
    private val infoWindowLayout: MapInfoWindowWrapperLayout = mapWrapperView.findViewById(R.id.internalInfoWindowWrapperView) as MapInfoWindowWrapperLayout

    // This helps provide a view for info window
    private val viewProvider = MarkerInfoWindow(context)

    // Groups the markers into clusters while clustering is enabled
    private val clusterManager = MarkerBatch(context, map)

    /**
     * markersByTag and optionsByMarker hold entries only while clustering is off, because
     * enableClustering empties both after handing their options over. A null tag is a valid key.
     */
    private val markersByTag = HashMap<String?, MutableList<Marker>>()
    private val polylinesByTag = HashMap<String?, MutableList<Polyline>>()
    /**
     * Maps a live Marker back to the options it was built from, for the info window adapter, icon
     * height lookup and click handling.
     */
    private val optionsByMarker = HashMap<Marker, MarkerOptionsData>()

    // Options of the marker last picked by the user
    private val selectedOptions = MutableLiveData<MarkerOptionsData?>()

    // This is the private flag - when set to true, enables clustering and when false,
    // disables clustering.
    private var enabled = false

    /**
     * Tint given by applyDefaults to an options object that has neither an icon nor a tint.
     */
    private val infoColor = Color.parseColor("#DB4437")
    private val markerIconRes = R.drawable.ic_pin


    /**
     * Clustering starts on, so at construction the stores are empty and enableClustering only
     * installs listeners. bindInfoWindow then sets an adapter that reads from either store.
     */
    init {
        setClusteringEnabled(true)
        bindInfoWindow(map)
    }

    /**
     * The order matters: items are built from optionsByMarker before the maps are cleared, and map
     * markers are removed only after the cluster manager holds their options, so nothing is lost.
     */
    private fun enableClustering() {
        clusterManager.reset()
        // Tapping a cluster animates the camera onto its position two zoom levels closer, for
        // example from 12 to 14.
        clusterManager.onClusterClick { cluster ->
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(cluster.position.toLatLng())
                        .zoom(map.cameraPosition.zoom + 2f)
                        .build()
                )
            )
            false
        }
        // In this mode marker taps go through the cluster manager's item callback, so the plain
        // listener is cleared.
        map.setOnMarkerClickListener(null)
        clusterManager.onItemClick {
            selectedOptions.value = it.options
            false
        }
        // Markers with no stored options are skipped by mapNotNull instead of failing.
        val clusterItems = markersByTag.flatMap { (tag, markers) ->
            markers.mapNotNull { marker -> optionsByMarker[marker]?.toClusterItem(tag) }
        }
        clusterManager.addItems(clusterItems)
        clusterManager.recluster()
        markersByTag.values.flatten().forEach { it.remove() }
        markersByTag.clear()
        optionsByMarker.clear()
    }

    private fun bindInfoWindow(map: GoogleMap) {
        map.setOnInfoWindowClickListener(null)
        clusterManager.setOnInfoWindowClick(null)
        // getMarkerIconHeight is passed to the layout as a callback, so it reads the store of the
        // current mode on each call.
        infoWindowLayout.setup(map) { getMarkerIconHeight(it) }
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? {
                // A marker unknown to the active store gets no info window, because null is
                // returned.
                val opt =
                    if (enabled) clusterManager.findItem(marker)?.options
                    else optionsByMarker.get(marker)
                if (opt == null) return null
                // Selection is published even when the info window is turned off for that marker.
                selectedOptions.value = opt
                // Check if we have an info window enabled and proceed to adapt the view
                if (!opt.isInfoWindowEnabled) return null
                return viewProvider.bindView(opt, marker).also {
                    infoWindowLayout.attachView(marker, it)
                }
            }

            // Returning the bound view here makes it replace the whole default info window frame,
            // not only its contents.
            override fun getInfoWindow(marker: Marker): View? {
                return getInfoContents(marker)
            }
        })
    }

    private fun getMarkerIconHeight(marker: Marker): Int {
        // This returns the icon's intrinsic height, or 0 with a debug log when no options or icon
        // are found, for example for a marker from the inactive store.
        val opt = if (enabled) clusterManager.findItem(marker)?.options else optionsByMarker[marker]
        return opt?.icon?.intrinsicHeight
            ?: 0.also{ Log.d("MWEManager", "No MarkerOpt retrieved for marker :: $marker") }
    }

    /**
     * This mirrors enableClustering. Cluster items are regrouped by tag and re-added as plain
     * markers before the cluster manager is cleared. Because enabled is already false here,
     * addMarkers takes the plain-marker path.
     */
    private fun disableClustering() {
        clusterManager.removeRenderer()
        clusterManager.onClusterClick(null)
        map.setOnMarkerClickListener { marker -> onMarkerClick(marker) }
        clusterManager.onItemClick(null)
        val markers = HashMap<String?, MutableList<MarkerOptionsData>>()
        clusterManager.items().forEach { markers.putValue(it.tag, it.options) }
        markers.forEach { (tag, markers) -> addMarkers(markers, tag) }
        clusterManager.clearMarkers()
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        selectedOptions.value = optionsByMarker.get(marker)
        return false
    }

    // Without an icon the default pin is used, tinted with the default color unless a tint is set
    private fun applyDefaults(opt: MarkerOptionsData) {
        // The defaults change the caller's object. An explicit tint is kept: an option with no
        // icon and a tint set gets the ic_pin drawable in that tint.
        if (opt.icon == null) {
            opt.tint = opt.tint ?: infoColor
            opt.icon = ContextCompat.getDrawable(context, markerIconRes)
        }
    }

    private fun MarkerOptionsData.toClusterItem(tag: String?): MarkerBatch.MarkerItem =
        MarkerBatch.MarkerItem(options = this, tag = tag)

    /**
     * Only non-null fields are copied, so unset fields keep the MarkerOptions defaults. The tint
     * is applied to the drawable itself before it is converted to an icon.
     */
    private fun MarkerOptionsData.toMarkerOptions(): MarkerOptions = MarkerOptions().also {
        position?.let { p -> it.position(p.toLatLng()) }
        icon?.let { d ->
            tint?.let { c -> d.setTint(c) }
            it.icon(toIcon(d))
        }
        flat?.let { f -> it.flat(f) }
        title?.let { t -> it.title(t) }
        snippet?.let { s -> it.snippet(s) }
    }

    private fun PolylineOptionsData.toPolylineOptions(): PolylineOptions = PolylineOptions().also {
        it.addAll(points.map { p -> p.toLatLng() })
        color?.let { c -> it.color(c) }
        width?.let { w -> it.width(w) }
    }

    /**
     * With clustering on, matching items are removed by comparing tags. Otherwise each marker
     * leaves the map and the options index, and the tag's list is emptied while its key stays. An
     * unknown tag does nothing, and polylines are not touched.
     */
    override fun removeMarkersByTag(tag: String?) {
        synchronized(this) {
            if (enabled) {
                clusterManager.removeItems(clusterManager.items().filter { it.tag == tag })
                return
            }
            markersByTag[tag]?.forEach {
                optionsByMarker.remove(it)
                it.remove()
            }?.also {
                markersByTag[tag]?.clear()
            }
        }
    }

    /**
     * This empties both marker stores and the polyline index, and map.clear() removes everything
     * drawn on the map.
     */
    override fun clearAll() = synchronized(this) {
        markersByTag.clear()
        optionsByMarker.clear()
        clusterManager.clearMarkers()
        clusterManager.recluster()
        polylinesByTag.clear()
        map.clear()
    }

    override fun addMarker(opt: MarkerOptionsData, tag: String?) {
        synchronized(this) {
            // Defaults are applied before either path, so clustered and plain markers look the
            // same. If map.addMarker returns null, the options are not stored.
            applyDefaults(opt)
            if (enabled) {
                clusterManager.addItems(listOf(opt.toClusterItem(tag)))
                clusterManager.recluster()
                return
            }
            map.addMarker(opt.toMarkerOptions())?.also {
                optionsByMarker[it] = opt
                markersByTag.putValue(tag, it)
            }
        }
    }

    override fun setClusteringEnabled(enable: Boolean) {
        // enabled is set before the switch so that the addMarkers call inside disableClustering
        // uses the plain path. Passing the current value still reruns the full move.
        enabled = enable
        if (enable) {
            enableClustering()
            return
        }
        disableClustering()
    }

    override fun observeSelection(): LiveData<MarkerInfoWindow.InfoWindowAction> {
        return viewProvider.getActions()
    }

    override fun addPolyline(opt: PolylineOptionsData, tag: String?) {
        synchronized(this) {
            val polyline = map.addPolyline(opt.toPolylineOptions())
            polylinesByTag.putValue(tag, polyline)
        }
    }

    override fun addMarkers(optList: List<MarkerOptionsData>, tag: String?) {
        synchronized(this) {
            optList.forEach { applyDefaults(it) }
            // One recluster covers the whole batch instead of one per item.
            if (enabled) {
                val clusterItems = optList.map { it.toClusterItem(tag) }
                clusterManager.addItems(clusterItems)
                clusterManager.recluster()
            } else {
                // Markers for which map.addMarker returns null are left out of both indexes.
                val markers = optList.mapNotNull { opt ->
                    map.addMarker(opt.toMarkerOptions())?.also { optionsByMarker[it] = opt }
                }
                markersByTag.putValues(tag, markers)
            }
        }
    }

    /**
     * The optional builder block runs in init, after every property has its default value.
     */
    class MarkerOptionsData(block: (MarkerOptionsData.() -> Unit)? = null) {
        var position: GeoPoint? = null
        var tint: Int? = null
        var icon: Drawable? = null
        var flat: Boolean? = null
            private set
        var title: String? = null
        var snippet: String? = null
        var isInfoWindowEnabled: Boolean = true
            private set
        var description: String? = null
        /**
         * The grouping tag passed to addMarker is stored in the cluster item or in markersByTag,
         * not in this field.
         */
        var tag: Any? = null

        init {
            block?.invoke(this)
        }
    }

    class PolylineOptionsData(block: (PolylineOptionsData.() -> Unit)? = null) {
        var color: Int? = null
        var width: Float? = null
        /**
         * Points are drawn in list order as one polyline.
         */
        val points: MutableList<GeoPoint> = mutableListOf()

        init {
            block?.invoke(this)
        }
    }

    companion object

}
