/*
 * Shows joinable facilities as map markers and as a list, both fed from facilityListLiveData. The
 * repository's result goes to FacilityListCallback, which reaches this screen's binding and
 * LiveData through the companion accessors. The list observer rebuilds the rows with the device's
 * last known position. The observer that combines the facilities with the map's marker manager
 * clears and redraws the markers. Each lifecycle callback forwards to the matching mapView call,
 * so the map follows the activity's state.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FindFacilityMapBinding
import app.facilities.FacilityMapItem
import app.livedata.combine
import app.location.GeoPoint
import app.map.MapMarkerManager
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository

/**
 * The facilities the user can join, on the map and as a list (FacilityListCallback fills both):
 * a row opens the join screen, its info icon the facility's details.
 */
class FindFacilityMapActivity : AppCompatActivity(), FacilityMapItem.FacilityMapListener {
    private lateinit var binding: FindFacilityMapBinding
    private val facilityListLiveData = MutableLiveData<List<Facility>>()
    private val viewTypeLiveData = MutableLiveData<String>()
    private val adapter = FastItemAdapter<FacilityMapItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindFacilityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // createMap gets the saved state so that a recreated activity can restore the map, and
        // onSaveInstanceState writes it back through saveMapState.
        binding.mapView.createMap(savedInstanceState)
        binding.facilityList.layoutManager = LinearLayoutManager(this)
        binding.facilityList.adapter = adapter
        facilityListLiveData.observe(this) { facilities ->
            adapter.set(FacilityMapItem.createList(facilities, currentPosition(), this))
        }
        facilityListLiveData.combine(binding.mapView.getElementManagerLiveData()).observe(this) { (facilities, markers) ->
            markers.clearAll()
            // Facilities missing either coordinate still get a list row but no marker, so the !!
            // below cannot throw.
            facilities.orEmpty().filter { it.latitude != null && it.longitude != null }.forEach {
                markers.addMarker(MapMarkerManager.MarkerOptionsData {
                    position = GeoPoint(it.latitude!!, it.longitude!!)
                    title = it.name
                })
            }
        }
        FacilityRepository(FacilityApiClient(this), FacilityStorage(this)).getFacilities().observe(this, FacilityListCallback(this))
    }

    override fun onItemClick(item: Facility) {
        // The closeable flag from createIntent picks the join screen's icon: the close drawable
        // when it is set, and 0 otherwise.
        val closeable = intent.getBooleanExtra("args_closeable", false)
        // A facility without an id opens nothing.
        item.id?.let { startActivity(JoinFacilityActivity.newIntent(this, it, if (closeable) R.drawable.solnotor_close else 0)) }
    }

    override fun onInfoClick(item: Facility) {
        startActivity(FacilityLocatorInfoActivity.newIntent(this, item.id))
    }

    /** The device's last known position, null without one (or without the permission). */
    @SuppressLint("MissingPermission")
    private fun currentPosition(): GeoPoint? = runCatching {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Of the last fixes from the enabled providers, the newest by time wins. runCatching turns
        // a SecurityException from a missing permission, or any other failure, into null.
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }.getOrNull()?.let { GeoPoint(it.latitude, it.longitude) }

    override fun onStart() {
        super.onStart()
        binding.mapView.startMap()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.resumeMap()
    }

    override fun onPause() {
        // Pause, stop and destroy call the map before the superclass, while start and resume call
        // it after, so the map always runs inside the activity's own lifecycle.
        binding.mapView.pauseMap()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.stopMap()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.saveMapState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.lowMemoryMap()
    }

    override fun onDestroy() {
        binding.mapView.destroyMap()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, FindFacilityMapActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context, closeable: Boolean): Intent = newIntent(context).putExtra("args_closeable", closeable)

        /** FacilityListCallback's handles on the screen. */
        fun getBinding(activity: FindFacilityMapActivity): FindFacilityMapBinding = activity.binding

        fun getFacilityListLiveData(activity: FindFacilityMapActivity): MutableLiveData<List<Facility>> = activity.facilityListLiveData

        fun getViewTypeLiveData(activity: FindFacilityMapActivity): MutableLiveData<String> = activity.viewTypeLiveData
    }
}
