/*
 * Implementations apply these calls to a map; the location layer reads its positions from a
 * LiveData tied to the given lifecycle owner.
 */
package mapmanagers

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Map settings and interaction: gestures, location layer, style and padding. */
interface BehaviorManager {
    fun setAllGesturesEnabled(enable: Boolean)
    fun setLocationSource(lifecycleOwner: LifecycleOwner, locationSource: LiveData<Location?>)
    fun setOnMyLocationClickListener(onClick: ((Location) -> Unit)?)
    fun setMapStyle(style: String?)
    fun setMyLocationButtonEnabled(enable: Boolean)
    fun setMyLocationEnabled(enable: Boolean)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}
