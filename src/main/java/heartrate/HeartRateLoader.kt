/*
 * Loads, off the main thread, heart-rate zones built from the member's maximum heart rate and,
 * only when asked for, the strap's recorded path points. Both come back together in one Result.
 */
package heartrate

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.solnotor.mywellness.sdk.android.training.model.HeartRateZone
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint
import com.solnotor.sdk.btleheartrate.BleHeartRateService

/** Loads the member's heart-rate zones and, when [withSession], the readings of the running session. */
class HeartRateLoader(context: Context?, private val withSession: Boolean) : AsyncTaskLoader<HeartRateLoader.Result>(context!!) {
    class Result(val points: List<BleHeartRatePathPoint>?, val zones: List<HeartRateZone>?)

    /**
     * Every start forces a fresh load, so a result from an earlier start is never reused.
     */
    override fun onStartLoading() = forceLoad()

    override fun loadInBackground(): Result {
        /**
         * A stored maximum of zero or less falls back to 230 bpm, so the zones are always built
         * from a positive value.
         */
        val max = HeartRateZones.getMaxHeartRate(context).takeIf { it > 0 } ?: 230f
        val zones = HeartRateZones.buildHeartRateZones(max, context)
        return Result(if (withSession) BleHeartRateService.getPathPoints() else null, zones)
    }
}
