package trainingrepository

import androidx.lifecycle.LiveData
import app.network.MemoryCache
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap
import com.solnotor.mywellness.sdk.android.training.model.Filters
import com.solnotor.mywellness.sdk.android.training.model.Program
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramDetails
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import resource.Resource
import trainingapi.TrainingProgramApiClient
import wizard.WizardSelection

/** Training programs from the club service; the member's current program id is stored. */
class TrainingProgramRepository(private val storage: TrainingProgramStorage, private val api: TrainingProgramApiClient) {
    private val cache = MemoryCache()

    /** The programs the facility offers (home tile); fetched once unless [force]. */
    fun getSuggestedPrograms(facilityId: String, force: Boolean): LiveData<Resource<List<TrainingProgram>>> =
        resourceLiveData { cache.get("programs_$facilityId", force) { api.getPrograms(facilityId) } }

    /** The program's details, and whether it is already the member's current program. */
    fun getWorkouts(trainingProgramId: String, facilityId: String): LiveData<Resource<Pair<TrainingProgramDetails?, Boolean>>> =
        resourceLiveData { api.getDetails(trainingProgramId, facilityId) to (storage.currentProgramId == trainingProgramId) }

    fun getTrainingProgram(workoutId: String, facilityId: String): LiveData<Resource<Program>> =
        resourceLiveData { api.getWorkout(workoutId, facilityId) }

    fun setTrainingProgram(trainingProgramId: String, facilityId: String): LiveData<Resource<String>> =
        resourceLiveData { api.selectProgram(trainingProgramId, facilityId).also { storage.currentProgramId = it } }

    /** The wizard's step options at [facilityId] ([baseUrl] is the club service the app is set to). */
    @Suppress("UNUSED_PARAMETER")
    fun fetchFilters(baseUrl: String, facilityId: String): LiveData<Resource<Filters>> =
        resourceLiveData { api.getFilters(facilityId) }

    fun getAspirations(): LiveData<Resource<AspirationMap>> = resourceLiveData { api.getAspirations() }

    /** One page of the programmes that match the wizard's [selection]. */
    fun searchPrograms(facilityId: String, selection: WizardSelection, page: Int, size: Int): LiveData<Resource<List<TrainingProgram>>> =
        resourceLiveData {
            api.searchPrograms(facilityId, mapOf(
                "frequency" to selection.frequency, "duration" to selection.duration, "level" to selection.level,
                "targetType" to selection.targetTypes?.name, "sportId" to selection.sport?.id,
                "aspirations" to selection.aspirations?.aspirations?.filter { it.level > 0 }?.map { it.name },
            ), page, size)
        }
}
