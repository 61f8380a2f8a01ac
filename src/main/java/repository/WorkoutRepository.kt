package repository

import android.content.Context
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.training.model.Workout

/** The member's current workout session, kept after the first read. */
class WorkoutRepository private constructor(context: Context) {
    private val api = ApiClient(context)
    @Volatile private var cached: Workout? = null

    /** The stored session, else read from the club service; null when there is none or it can't be read. */
    val currentWorkout: Workout?
        get() = cached ?: runCatching { api.get<Workout>("workout/session/current") }.getOrNull()?.also { cached = it }

    /** Reads the session again from the club service (null when there is none). */
    fun refresh(): Workout? {
        cached = null
        return currentWorkout
    }

    companion object {
        @Volatile private var instance: WorkoutRepository? = null

        @JvmStatic
        fun getInstance(context: Context): WorkoutRepository =
            instance ?: synchronized(this) { instance ?: WorkoutRepository(context.applicationContext).also { instance = it } }
    }
}
