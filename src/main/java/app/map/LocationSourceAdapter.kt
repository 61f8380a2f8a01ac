/*
 * Bridges a LiveData of locations to the map's LocationSource. activate observes it with the owner
 * and forwards non-null locations to the map's listener; deactivate removes that observer.
 */
package app.map

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.maps.LocationSource

/** Feeds the map's my-location layer from a LiveData while the owner is active. */
class LocationSourceAdapter(
    private val locationSource: LiveData<Location?>,
    private val lifecycleOwner: LifecycleOwner
) : LocationSource {
    private var observer: Observer<Location?>? = null

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        // Drops any earlier observer, so a second activate does not leave two feeding the map.
        deactivate()
        observer = Observer<Location?> { it?.let(listener::onLocationChanged) }.also {
            locationSource.observe(lifecycleOwner, it)
        }
    }

    override fun deactivate() {
        observer?.let(locationSource::removeObserver)
        observer = null
    }
}
