package app.session

import android.content.Context
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.training.model.EditInfo
import com.solnotor.mywellness.sdk.android.training.model.Workout

/** The workout session in progress, kept in SharedPreferences so it survives a restart. */
class SessionManager private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun getCurrentWorkoutId(): String? = prefs.getString("workoutId", null)

    fun getWorkoutSession(): Workout? = prefs.getString("workout", null)?.let { Gson().fromJson(it, Workout::class.java) }

    /** Edit rights of the member's training program, as stored with the session; null when none is stored. */
    fun getEditInfo(): EditInfo? = prefs.getString("editInfo", null)?.let { Gson().fromJson(it, EditInfo::class.java) }

    fun setEditInfo(editInfo: EditInfo?) {
        prefs.edit().putString("editInfo", editInfo?.let { Gson().toJson(it) }).apply()
    }

    fun setWorkoutSession(workoutId: String?, workout: Workout?) {
        prefs.edit().putString("workoutId", workoutId).putString("workout", workout?.let { Gson().toJson(it) }).apply()
    }

    companion object {
        @Volatile private var instance: SessionManager? = null

        @JvmStatic fun getInstance(context: Context): SessionManager =
            instance ?: synchronized(this) { instance ?: SessionManager(context).also { instance = it } }
    }
}
