package trainingapi

import android.content.Context
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.training.model.Program
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramDetails

/** Training-program calls to the club service (blocking: call off the main thread). */
open class TrainingProgramApiClient @JvmOverloads constructor(context: Context, environment: Any? = null) {
    protected val api = ApiClient(context, environment)

    fun getDetails(trainingProgramId: String, facilityId: String): TrainingProgramDetails =
        api.get("facilities/$facilityId/trainingprograms/$trainingProgramId")
    fun getPrograms(facilityId: String): List<TrainingProgram> = api.get("facilities/$facilityId/trainingprograms")
    fun getWorkout(workoutId: String, facilityId: String): Program = api.get("facilities/$facilityId/workouts/$workoutId")
    /** Makes the program the member's current one; answers its id. */
    fun selectProgram(trainingProgramId: String, facilityId: String): String =
        api.post<Map<String, Any?>>("user/trainingprogram", mapOf("trainingProgramId" to trainingProgramId, "facilityId" to facilityId))["trainingProgramId"]?.toString() ?: trainingProgramId
}
