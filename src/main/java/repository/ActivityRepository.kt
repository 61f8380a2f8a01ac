package repository

import android.content.Context
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage

/** The member's activities; for now the measurement system their values are shown in. */
class ActivityRepository {
    /** Keeps nothing of its own: the activities' values come from the stored profile (UserStorage, wiped on its own). */
    fun clear() {}

    companion object {
        @JvmStatic
        fun get(@Suppress("UNUSED_PARAMETER") context: Context): ActivityRepository = ActivityRepository()

        /** From the stored profile; metric when unknown. */
        @JvmStatic
        fun getMeasurementSystem(context: Context?): MeasurementSystemTypes =
            context?.let { UserStorage(it).userProfile?.measureSystem } ?: MeasurementSystemTypes.Metric
    }
}
