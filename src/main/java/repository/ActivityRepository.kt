package repository

import android.content.Context
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage

/** The member's activities; for now the measurement system their values are shown in. */
class ActivityRepository(private val context: Context? = null) {
    /** Keeps nothing of its own: the activities' values come from the stored profile (UserStorage, wiped on its own). */
    fun clear() {}

    /** The measurement system the member's values are shown in (see [getMeasurementSystem]). */
    fun getMeasurementUnit(): MeasurementSystemTypes = getMeasurementSystem(context)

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
