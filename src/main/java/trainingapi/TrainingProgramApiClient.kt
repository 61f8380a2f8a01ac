package trainingapi

import android.content.Context
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import com.solnotor.mywellness.sdk.android.training.model.Filters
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

    /** The options of the programme wizard's steps at the facility. */
    fun getFilters(facilityId: String): Filters = api.get("facilities/$facilityId/trainingprograms/filters")
    /** The member's aspirational map. */
    fun getAspirations(): AspirationMap = api.get("user/aspirations")
    /** The facility's programmes matching the wizard's answers, one page of [size]. */
    fun searchPrograms(facilityId: String, criteria: Map<String, Any?>, page: Int, size: Int): List<TrainingProgram> =
        api.post("facilities/$facilityId/trainingprograms/search", criteria + mapOf("page" to page, "size" to size))
}
