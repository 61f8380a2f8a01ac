/*
 * Keeps a list of items and, whenever the camera stops while rendering, removes every drawn marker
 * and draws them again, grouped on a latitude/longitude grid sized from the zoom. Two maps link
 * each drawn marker back to its item or cluster, so clicks and info-window taps resolve to data;
 * both maps are emptied whenever markers are removed. Adding items draws nothing until the next
 * regrouping.
 */
package mapmarker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.location.GeoPoint
import app.map.MapMarkerManager.MarkerOptionsData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import maputil.toIcon
import maputil.toLatLng
import kotlin.math.floor
import kotlin.math.pow

/**
 * Draws marker items on the map, merging the items that lie close together at the current zoom
 * into one numbered marker. Drawing runs between reset() and removeRenderer().
 */
class MarkerBatch(private val context: Context, private val map: GoogleMap) {

    class MarkerItem(val options: MarkerOptionsData, val tag: String?)

    /**
     * position is the plain average of its items' coordinates.
     */
    class Cluster(val position: GeoPoint, val items: List<MarkerItem>)

    private val items = mutableListOf<MarkerItem>()
    /**
     * Holds only markers drawn by recluster; removeDrawn takes them off the map and empties both
     * maps.
     */
    private val itemsByMarker = HashMap<Marker, MarkerItem>()
    private val clustersByMarker = HashMap<Marker, Cluster>()
    private var clusterClick: ((Cluster) -> Boolean)? = null
    private var itemClick: ((MarkerItem) -> Boolean)? = null
    private var rendering = false

    /** Starts drawing; the items are grouped again each time the camera stops. */
    fun reset() {
        rendering = true
        // Replaces any camera-idle listener already set on the map.
        map.setOnCameraIdleListener { recluster() }
    }

    /** Stops drawing and takes the drawn markers off the map; the items are kept. */
    fun removeRenderer() {
        rendering = false
        map.setOnCameraIdleListener(null)
        removeDrawn()
    }

    fun onClusterClick(listener: ((Cluster) -> Boolean)?) {
        clusterClick = listener
    }

    /** A listener takes over the map's marker clicks; null leaves them to whoever set them last. */
    fun onItemClick(listener: ((MarkerItem) -> Boolean)?) {
        itemClick = listener
        // The map keeps one marker-click listener, so this replaces any other.
        if (listener != null) map.setOnMarkerClickListener { onMarkerClick(it) }
    }

    fun setOnInfoWindowClick(listener: ((MarkerItem) -> Unit)?) {
        // Taps on a cluster's window find no item and do nothing.
        map.setOnInfoWindowClickListener(listener?.let { l ->
            GoogleMap.OnInfoWindowClickListener { marker -> itemsByMarker[marker]?.let(l) }
        })
    }

    fun addItems(list: List<MarkerItem>) {
        items.addAll(list)
    }

    fun removeItems(list: List<MarkerItem>) {
        // MarkerItem does not override equals, so only the same instances are removed.
        items.removeAll(list)
        recluster()
    }

    fun items(): List<MarkerItem> = items.toList()

    fun clearMarkers() {
        items.clear()
        removeDrawn()
    }

    fun findItem(marker: Marker): MarkerItem? = itemsByMarker[marker]

    /** Items in the same square of about 64dp at the current zoom share one marker. */
    fun recluster() {
        removeDrawn()
        if (!rendering) return
        // Cell side in degrees: at zoom 10, 64 / (256 × 1024) × 360 ≈ 0.088°. The grid is fixed,
        // so two close items on either side of a cell edge stay apart.
        val cell = CELL_DP / (256.0 * 2.0.pow(map.cameraPosition.zoom.toDouble())) * 360.0
        items.filter { it.options.position != null }
            .groupBy { it.options.position!!.let { p -> floor(p.latitude / cell) to floor(p.longitude / cell) } }
            .values.forEach { group ->
                if (group.size == 1) {
                    map.addMarker(group[0].toMarkerOptions())?.let { itemsByMarker[it] = group[0] }
                } else {
                    val position = GeoPoint(
                        group.map { it.options.position!!.latitude }.average(),
                        group.map { it.options.position!!.longitude }.average()
                    )
                    // The cluster's colour comes from its first item's tint, or dark grey when
                    // that item has none.
                    map.addMarker(MarkerOptions().position(position.toLatLng()).icon(clusterIcon(group.size, group[0].options.tint)))
                        ?.let { clustersByMarker[it] = Cluster(position, group) }
                }
            }
    }

    /**
     * Cluster markers go to the cluster listener and others to the item listener. The result is
     * false when neither handles the click, which leaves the map's default click behaviour.
     */
    private fun onMarkerClick(marker: Marker): Boolean =
        clustersByMarker[marker]?.let { clusterClick?.invoke(it) }
            ?: itemsByMarker[marker]?.let { itemClick?.invoke(it) }
            ?: false

    private fun removeDrawn() {
        (itemsByMarker.keys + clustersByMarker.keys).forEach { it.remove() }
        itemsByMarker.clear()
        clustersByMarker.clear()
    }

    private fun MarkerItem.toMarkerOptions(): MarkerOptions =
        MarkerOptions().position(options.position!!.toLatLng()).title(options.title).snippet(options.snippet).also { m ->
            options.icon?.let { d ->
                options.tint?.let { d.setTint(it) }
                m.icon(toIcon(d))
            }
            options.flat?.let { m.flat(it) }
        }

    private fun clusterIcon(count: Int, tint: Int?): BitmapDescriptor {
        // A 40dp square, e.g. 80px at density 2.
        val size = (40 * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = tint ?: Color.DKGRAY }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = size / 2.5f
        // Subtracting half of ascent plus descent centres the digits vertically; the text is 40%
        // of the side.
        canvas.drawText(count.toString(), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private companion object {
        const val CELL_DP = 64.0
    }
}
