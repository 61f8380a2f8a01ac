package trainingprogram

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import resource.Resource
import resource.ResultCallback

/** Turns the member's facility into a status: true when the member belongs to it. Stops listening once settled. */
class FacilityStatusCallback(
    private val target: MediatorLiveData<Resource<Boolean>>,
    private val source: LiveData<Resource<Facility?>>
) : ResultCallback<Facility?>() {
    override fun onSuccess(data: Facility?) {
        target.removeSource(source)
        target.value = Resource.success(data != null)
    }

    override fun onError(data: Facility?, message: String) {
        target.removeSource(source)
        target.value = Resource.error(message, false)
    }
}
