package app.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.resourceLiveData
import app.results.data.MeasuresRepository
import app.results.model.Measure
import resource.Resource

/** The measures section of the results dashboard. */
class MeasuresViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = MeasuresRepository(ApiClient(application))

    /** Told when the member's biometrics may have changed (the section reloads its measures). */
    val biometric: LiveData<Boolean> = MutableLiveData(true)

    /** Each read loads the measures again. */
    val measures: LiveData<Resource<MeasuresRepository.MeasuresData>> get() = resourceLiveData { repository.load() }

    /** A measure is shown when the member has measured it. */
    fun isVisible(measure: Measure): Boolean = measure.values.isNotEmpty()
}
