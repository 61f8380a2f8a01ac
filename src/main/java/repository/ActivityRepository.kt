package repository

import android.content.Context
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import android.util.Log
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import logbook.LogbookActivity
import utils.DateFormatter
import java.io.IOException
import java.util.Date

/** The member's activities (the daily logbook's results) and the measurement system their values are shown in. */
class ActivityRepository(private val context: Context? = null) {
    /** Keeps nothing of its own: the activities' values come from the stored profile (UserStorage, wiped on its own). */
    fun clear() {}

    /** The measurement system the member's values are shown in (see [getMeasurementSystem]). */
    fun getMeasurementUnit(): MeasurementSystemTypes = getMeasurementSystem(context)

    fun getMeasurementSystem(): MeasurementSystemTypes = getMeasurementSystem(context)

    /**
     * The member's results from [from] up to [to] (exclusive), from GET user/results/activities; none when the club
     * service can't be reached. Every result of the range is listed: [type] (moves, kcal, distance) only picks the
     * value the logbook shows.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getActivities(from: Date, to: Date, type: Int): List<LogbookActivity> {
        val last = Date(maxOf(from.time, to.time - 1))
        val results = try {
            ApiClient(context).get<List<Activity>>("user/results/activities?from=${DateFormatter.formatDate(from)}&to=${DateFormatter.formatDate(last)}")
        } catch (e: IOException) {
            Log.w("ActivityRepository", "results of $from - $to: ${e.message}")
            return emptyList()
        }
        return results.map { a ->
            LogbookActivity(a.id, LogbookItemType.values().firstOrNull { it.name == a.type?.name }, a.name, a.date,
                properties = a.measurements.map { MeasurementValue().setProperty(it.type).setValue(it.value).setUnit(it.unit) }, attributes = a.attributes)
        }
    }

    companion object {
        @JvmStatic
        fun get(context: Context): ActivityRepository = ActivityRepository(context.applicationContext)

        @JvmStatic
        fun getInstance(context: Context): ActivityRepository = get(context)

        /** From the stored profile; metric when unknown. */
        @JvmStatic
        fun getMeasurementSystem(context: Context?): MeasurementSystemTypes =
            context?.let { UserStorage(it).userProfile?.measureSystem } ?: MeasurementSystemTypes.Metric
    }
}
