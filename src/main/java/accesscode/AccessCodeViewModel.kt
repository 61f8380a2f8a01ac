package accesscode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import resource.Resource

/** Fetches the member's access code of a facility from the club service; one result, success or error. */
class AccessCodeViewModel : ViewModel() {
    fun fetchAccessCode(context: Context, facilityId: String): LiveData<Resource<AccessCode>> = liveData(Dispatchers.IO) {
        val api = ApiClient(context.applicationContext)
        emit(try { Resource.success(api.get<AccessCode>("facilities/$facilityId/accesscode")) } catch (e: Exception) { Resource.error(e) })
    }
}
