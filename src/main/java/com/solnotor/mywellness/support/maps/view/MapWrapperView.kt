/*
 * Hosts a Google MapView inside a FrameLayout and exposes the map through LiveData-backed managers
 * instead of direct map access. getMapAsync feeds one LiveData as soon as the map object exists,
 * and the first full render feeds a second one. Behavior and marker managers are derived from the
 * first, and the camera manager from the second. The host must forward its lifecycle calls through
 * the *Map methods. Click listeners are attached to an overlay layer rather than to the wrapper
 * itself.
 */
package com.solnotor.mywellness.support.maps.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.map.GoogleMapController
import app.map.MapMarkerManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.solnotor.mywellness.fijisportclub.R
import extensions.hide
import extensions.show
import mapmanagers.BehaviorManager
import mapmanagers.CameraManager
import mapmanagers.MarkerSink

class MapWrapperView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapView: MapView
    // Receives the GoogleMap as soon as getMapAsync delivers it, before tiles are drawn; the
    // behavior and marker managers are built from it.
    private val mapLiveData: MutableLiveData<GoogleMap> = MutableLiveData()
    // Receives the same GoogleMap only after its first full render; the camera manager is built
    // from it.
    private val loadedMapLiveData: MutableLiveData<GoogleMap> = MutableLiveData()
    private var cameraManagerLiveData: LiveData<CameraManager>? = null
    private var behaviorManagerLiveData: LiveData<BehaviorManager>? = null
    private var elementManagerLiveData: LiveData<MarkerSink>? = null

    init {
        View.inflate(context, R.layout.view_map_wrapper, this)

        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.MapWrapperView,
                defStyleAttr,
                defStyleAttr
            )
        // Index 0 of the MapWrapperView styleable, defaulting to true when unset. When true, the
        // view stays fully transparent until the map has loaded.
        val autoAnimation =
            typedArray.getBoolean(0, true)
        typedArray.recycle()

        if (autoAnimation) {
            alpha = 0f
        }

        mapView = findViewById(R.id.internalMapView)
        mapView.getMapAsync { googleMap ->
            mapLiveData.setValue(googleMap)

            // callback when map is fully drawn
            googleMap.setOnMapLoadedCallback {
                if (autoAnimation) {
                    alpha = 1f
                }

                // postValue hands the value to the main thread, so observers are notified on a
                // later pass rather than inside this callback.
                loadedMapLiveData.postValue(googleMap)
                // Unregistering here means the reveal and the post happen only for the first load.
                googleMap.setOnMapLoadedCallback(null)
            }
        }
    }

    // region LC Management

    fun createMap(bundle: Bundle?) {
        // MapView needs each host lifecycle event forwarded to it; this and the following methods
        // pass them straight through.
        mapView.onCreate(bundle)
    }

    fun startMap() {
        mapView.onStart()
    }

    fun resumeMap() {
        mapView.onResume()
    }

    fun pauseMap() {
        mapView.onPause()
    }

    fun stopMap() {
        mapView.onStop()
    }

    fun saveMapState(outState: Bundle?) {
        // A null bundle is ignored, so no map state is saved.
        outState?.run {
            mapView.onSaveInstanceState(this)
        }
    }

    fun destroyMap() {
        mapView.onDestroy()
    }

    fun lowMemoryMap() {
        mapView.onLowMemory()
    }

    //endregion

    fun getBehaviorManagerLiveData(): LiveData<BehaviorManager> {
        // The lock ensures that concurrent first calls create a single LiveData, and every later
        // caller gets that same instance. map() builds a new GoogleMapController for each
        // GoogleMap that is emitted.
        synchronized(this) {
            if (behaviorManagerLiveData == null) {
                behaviorManagerLiveData = mapLiveData.map { GoogleMapController(context, it) }
            }
            return behaviorManagerLiveData as LiveData<BehaviorManager>
        }
    }

    fun getCameraManagerLiveData(): LiveData<CameraManager> {
        synchronized(this) {
            if (cameraManagerLiveData == null) {
                // Built from loadedMapLiveData, so observers receive a CameraManager only after
                // the map has finished its first render.
                cameraManagerLiveData = loadedMapLiveData.map { GoogleMapCameraManager(it) }
            }
            return cameraManagerLiveData!!
        }
    }

    fun getElementManagerLiveData(): LiveData<MarkerSink> {
        synchronized(this) {
            if (elementManagerLiveData == null) {
                elementManagerLiveData =
                    mapLiveData.map {
                        // The marker manager is given this wrapper view as well as the map.
                        MapMarkerManager(
                            context,
                            this,
                            it
                        )
                    }
            }
            return elementManagerLiveData as LiveData<MarkerSink>
        }
    }

    // Clicks are routed to the overlay view from the inflated layout, not to this FrameLayout. A
    // null listener hides that layer and a non-null one shows it.
    override fun setOnClickListener(l: OnClickListener?) {
        val clickableView: View = findViewById(R.id.internalMapClickableLayerView)
        if (l == null) {
            clickableView.hide()
        } else {
            clickableView.show()
        }
        clickableView.setOnClickListener(l)
    }
}
