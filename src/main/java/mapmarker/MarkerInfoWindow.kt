/*
 * Builds one map marker info window view and fills it from a marker's option data on each bind.
 * The view is inflated once, and every bindView call rewrites and returns that same view.
 * Releasing a touch on the navigation button opens navigation to the marker's position. Releasing
 * a touch on the container publishes an InfoWindowAction, which observers read through getActions.
 * The icon loads asynchronously through a callback that holds the marker and this instance.
 */
package mapmarker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.Marker
import com.solnotor.mywellness.fijisportclub.R
import app.ui.extensions.ImageLoader
import livedata.toLiveData
import maputil.toLocation
import app.map.MapMarkerManager.MarkerOptionsData
import navigation.NavigationLauncher

class MarkerInfoWindow(context: Context) {
    // Used by MarkerIconCallback to post work on the main thread
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The cast fails unless the context is an Activity.
     */
    private val infoWindowView: View = (context as Activity).layoutInflater.inflate(R.layout.view_map_marker_infowindow, null)
    private val actionEvents: MutableLiveData<InfoWindowAction> = MutableLiveData()

    @SuppressLint("ClickableViewAccessibility")
    fun bindView(attachedOption: MarkerOptionsData, marker: Marker): View {
        infoWindowView.findViewById<ImageView>(R.id.markerInfowindowIconView).apply {
            val icon = attachedOption.description
            if (!icon.isNullOrEmpty()) {
                ImageLoader.load(this, icon, MarkerIconCallback(marker, this@MarkerInfoWindow))
            } else {
                // Clearing the drawable keeps the previous marker's icon off the reused view.
                this.setImageDrawable(null)
            }
        }

        infoWindowView.findViewById<TextView>(R.id.markerInfowindowTitleView).text = attachedOption.title
        infoWindowView.findViewById<TextView>(R.id.markerInfowindowSnippetView).text = attachedOption.snippet

        // If the layout has no such button, findViewById returns null and no navigation listener
        // is set.
        infoWindowView.findViewById<ImageButton>(R.id.btnMarkerInfowindowRedirectNavigationView)?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                NavigationLauncher.navigateTo(infoWindowView.context as Activity, marker.position.toLocation())
            }
            // Returning true consumes every event, so only ACTION_UP acts.
            return@setOnTouchListener true
        }

        infoWindowView.findViewById<View>(R.id.markerInfowindowContainerView).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Each release emits a new action, with actionTag left null.
                actionEvents.value = InfoWindowAction(attachedOption)
            }
            return@setOnTouchListener true
        }

        return infoWindowView
    }

    fun getActions(): LiveData<InfoWindowAction> = actionEvents.toLiveData()

    data class InfoWindowAction(val markerOpt: MarkerOptionsData, val actionTag: String? = null)
}
