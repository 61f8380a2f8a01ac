/*
 * Loads training program data through repositories that are created on first use, and publishes
 * the results through LiveData. Callers first pass the program and facility ids to
 * setTrainingProgram; loadWorkouts and the confirm dialog then fetch with them, and
 * loadSelectedTrainingProgram uses the id that selectWorkout stored. Each load adds the
 * repository's LiveData as a source of a MediatorLiveData, with a ResultCallback that switches the
 * shared loading flag and passes the data on. Every call adds another source, and all of them feed
 * the same mediator.
 */
package trainingprogram

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.player.PlayerLibraryInfo
import api.ChallengeApi
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.Program
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramDetails
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import config.Constants
import resource.Resource
import resource.ResultCallback
import trainingapi.TrainingProgramApiClient
import trainingrepository.TrainingProgramRepository
import app.repository.UserRepository2

class TrainingProgramViewModel : ViewModel() {

    /**
     * Created by getTrainingProgramRepository on its first call.
     */
    private var repository: TrainingProgramRepository? = null

    private var trainingProgramId: String = ""
    /**
     * Starts as the globally selected facility read at construction; setTrainingProgram replaces
     * it.
     */
    private var facilityId: String = Constants.SELECTED_FACILITY_ID

    /**
     * Shared by all loads: onLoading sets it to true, and onError or onSuccess sets it to false.
     * With overlapping loads, the first one to finish clears it.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Holds the pair produced by the repository's getWorkouts, including on error, when the data
     * may be null.
     */
    val workoutsResult = MediatorLiveData<Pair<TrainingProgramDetails?, Boolean>>()
    val selectedWorkoutId = MediatorLiveData<String>()
    val programResult = MediatorLiveData<Program>()
    var errorMessage = MediatorLiveData<String>()

    private var userRepository: UserRepository2? = null

    /**
     * Called only from the dialog's positive button. Success and error both write a String to
     * errorMessage, and null error data becomes "".
     */
    private fun fetchTrainingProgram(context: Context) {
        val programResult = getTrainingProgramRepository(context)
                .setTrainingProgram(trainingProgramId, facilityId)

        errorMessage.addSource(programResult, object : ResultCallback<String>() {
            override fun onLoading() {
                super.onLoading()
                loading.value = true
            }

            override fun onError(data: String?, message: String) {
                super.onError(data, message)
                loading.value = false
                errorMessage.value = data ?: ""
            }

            override fun onSuccess(data: String) {
                loading.value = false
                errorMessage.value = data
            }
        })
    }

    //region repository
    private fun getTrainingProgramRepository(context: Context): TrainingProgramRepository {
        // Built on the first call from the application context, so the repository keeps no
        // Activity; later calls return the same instance.
        if (repository == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                val fileCacheProvider = TrainingProgramStorage(appContext)
                val libraryInfo = PlayerLibraryInfo
                val apiProvider = TrainingProgramApiClient(appContext, libraryInfo)
                repository = TrainingProgramRepository(fileCacheProvider, apiProvider)
            }
        }

        return repository!!
    }

    private fun getUserRepository(context: Context): UserRepository2 {
        if (userRepository == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                val fileCacheProvider = UserStorage(appContext)
                val libraryInfo = PlayerLibraryInfo
                val apiProvider = ChallengeApi(appContext, libraryInfo)
                userRepository = UserRepository2(appContext, fileCacheProvider, apiProvider)
            }
        }

        return userRepository!!
    }
    //endregion

    // get facility data
    fun observeFacilityStatus(context: Context): LiveData<Resource<Boolean>> {
        // Returns a new mediator that starts as Resource.loading(). FacilityStatusCallback gets
        // both the mediator and the source so it can publish into the mediator. This always uses
        // Constants.SELECTED_FACILITY_ID, not the facilityId field.
        return MediatorLiveData<Resource<Boolean>>().apply {
            value = Resource.loading()

            val source = getUserRepository(context).observeFacility(Constants.SELECTED_FACILITY_ID)
            addSource(source, FacilityStatusCallback(this, source))
        }
    }

    /**
     * Must come before loadWorkouts or the confirm dialog, which read these two fields.
     */
    fun setTrainingProgram(trainingProgramId: String, facilityId: String) {
        this.trainingProgramId = trainingProgramId
        this.facilityId = facilityId
    }

    var confirmed = false

    // ask if new training program is to be set
    fun showConfirmNewProgramDialog(context: FragmentActivity): LiveData<Boolean> {
        // Set to true by OK, which also starts the fetch. The cancel listener receives the same
        // object; only these two buttons write to it here.
        val result = MutableLiveData<Boolean>()

        MaterialDialog(context).apply {
            // Ties the dialog to the activity's lifecycle, so it is dismissed when that lifecycle
            // is destroyed.
            lifecycleOwner(context)
            message(R.string.confirm_new_training_program_msg)
            positiveButton(R.string.common_ok, click = {
                result.value = true
                fetchTrainingProgram(context)
            })
            negativeButton(R.string.common_cancel, click = CancelNewProgramListener(result))
        }.show()

        return result
    }

    fun loadWorkouts(context: Context) {

        // Each call adds another source to workoutsResult.
        val result = getTrainingProgramRepository(context)
                .getWorkouts(trainingProgramId, facilityId)

        workoutsResult.addSource(result, object : ResultCallback<Pair<TrainingProgramDetails?, Boolean>>() {
            override fun onLoading() {
                super.onLoading()
                loading.value = true
            }

            override fun onError(data: Pair<TrainingProgramDetails?, Boolean>?, message: String) {
                super.onError(data, message)
                loading.value = false
                workoutsResult.value = data
            }

            override fun onSuccess(data: Pair<TrainingProgramDetails?, Boolean>) {
                loading.value = false
                workoutsResult.value = data
            }
        })
    }

    // load the program for the selected workout id
    fun loadSelectedTrainingProgram(context: Context) {
        // When no workout has been selected, an empty id is passed.
        val result = getTrainingProgramRepository(context)
                .getTrainingProgram(selectedWorkoutId.value ?: "", facilityId)

        programResult.addSource(result, object : ResultCallback<Program>() {
            override fun onLoading() {
                super.onLoading()
                loading.value = true
            }

            // An error leaves programResult unchanged and only clears loading.
            override fun onError(data: Program?, message: String) {
                super.onError(data, message)
                loading.value = false
            }

            override fun onSuccess(data: Program) {
                loading.value = false
                programResult.value = data
            }
        })
    }

    /**
     * LiveData.setValue must run on the main thread. Call this before loadSelectedTrainingProgram,
     * which reads the stored value.
     */
    fun selectWorkout(workoutId: String) {
        selectedWorkoutId.value = workoutId
    }
}
