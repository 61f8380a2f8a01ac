/*
 * Gets a position first, then fetches facilities (filtered by chain only when chainId is not
 * empty) and picks the one at the smallest straight-line distance. The work runs on the network
 * executor and the answer is posted, so each call returns its own LiveData that stays empty until
 * then.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import common.AppExecutors

/** The facility nearest to the device's last known position, within a chain when one is given. */
class FacilityLocationViewModel : ViewModel() {

    /** Posts the nearest facility, or null when the position is unknown or no facility has coordinates. */
    fun loadNearestFacility(chainId: String, context: Context): LiveData<FacilityInfo> {
        val result = MutableLiveData<FacilityInfo>()
        AppExecutors.networkIO().execute {
            val here = lastLocation(context)
            // No position skips the request, and a failed request counts as an empty list.
            // distanceBetween writes metres into the one-element array, and its first entry is the
            // distance compared.
            val nearest = if (here == null) null else runCatching {
                ApiClient(context).get<List<Facility>>("facilities" + (if (chainId.isNotEmpty()) "?chainId=$chainId" else ""))
            }.getOrNull().orEmpty()
                .filter { it.id != null && it.latitude != null && it.longitude != null }
                .minByOrNull { f -> FloatArray(1).also { Location.distanceBetween(here.latitude, here.longitude, f.latitude!!, f.longitude!!, it) }[0] }
            result.postValue(nearest?.let { FacilityInfo(it.id!!, it.name ?: "", it.chainId) })
        }
        return result
    }

    /**
     * A SecurityException or any other error from the provider calls becomes null.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return runCatching {
            // The newest fix across enabled providers wins, so an old GPS fix loses to a newer
            // network one.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }.getOrNull()
    }
}
