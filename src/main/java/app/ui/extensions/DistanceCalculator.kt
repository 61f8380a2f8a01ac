package app.ui.extensions

import android.location.Location

object DistanceCalculator {
    /** Metres between [from] and [to]; -1 when either is unknown. */
    @JvmStatic fun distance(from: Location?, to: Location?): Float =
        if (from == null || to == null) -1f else from.distanceTo(to)
}
