/*
 * Fetches programmes page by page for the facility and the selection given to initialize. It
 * observes each request's LiveData forever and turns its statuses into loading and programs
 * updates. Each success advances page, so the next loadMore asks for the following page. A failure
 * posts an empty list and leaves page unchanged, so the same page is requested again.
 */
package suggested

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import config.Constants
import resource.Resource
import trainingrepository.TrainingProgramRepository
import wizard.WizardSelection

/** Pages (of [PAGE_SIZE]) of the programmes matching the wizard's selection; [programs] emits each new page. */
class SuggestedProgramsViewModel : ViewModel() {

    val programs = MutableLiveData<List<TrainingProgram>>()
    val loading = MutableLiveData<Boolean>()

    private lateinit var repository: TrainingProgramRepository
    private lateinit var selection: WizardSelection
    private var page = 0
    private var request: LiveData<Resource<List<TrainingProgram>>>? = null
    private val pageObserver = Observer<Resource<List<TrainingProgram>>> { result ->
        when (result.status) {
            Status.LOADING -> loading.value = true
            Status.SUCCESS -> { loading.value = false; page++; programs.value = result.data ?: emptyList() }
            else -> { loading.value = false; programs.value = emptyList() }
        }
    }

    fun initialize(repository: TrainingProgramRepository, selection: WizardSelection) {
        // A non-null request means initialization already ran, for example after the screen is
        // recreated, so the first page is not fetched twice.
        if (request != null) return
        this.repository = repository
        this.selection = selection
        loadMore()
    }

    /** Loads the next page unless one is loading. */
    fun loadMore() {
        if (loading.value == true) return
        // Only the latest request stays observed, so an earlier request can no longer push into
        // loading or programs.
        request?.removeObserver(pageObserver)
        request = repository.searchPrograms(Constants.SELECTED_FACILITY_ID, selection, page, PAGE_SIZE).also {
            it.observeForever(pageObserver)
        }
    }

    override fun onCleared() {
        request?.removeObserver(pageObserver)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
