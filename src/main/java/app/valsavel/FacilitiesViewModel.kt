package app.valsavel

import android.content.Context
import androidx.lifecycle.LiveData
import app.delegates.BaseViewModel
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.LoginStatus
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import resource.Resource
import settings.ConnectSettings
import userapi.UserApiClient
import userrepository.UserRepository
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import notification.PushNotification

/** The home screen's facility and member data. */
class FacilitiesViewModel : BaseViewModel() {

    private fun facilities(context: Context) = FacilityRepository(FacilityApiClient(context), FacilityStorage(context))

    fun loginStatus(context: Context): LiveData<Resource<LoginStatus>> = resourceLiveData { UserApiClient(context).getStatus() }

    fun loadFacility(context: Context, facilityId: String, force: Boolean): LiveData<Resource<Facility>> =
        facilities(context).loadFacility(facilityId, force)

    fun loadFacilityProfile(context: Context, facilityId: String, force: Boolean): LiveData<Resource<FacilityPublicProfile>> =
        facilities(context).getFacilityProfile(facilityId, force)

    fun loadFacilityDetails(context: Context, facilityId: String): LiveData<Resource<Facility>> = loadFacility(context, facilityId, true)

    /** The member's facilities, stored for the facility pickers. */
    fun loadFacilities(context: Context): LiveData<Resource<List<Facility>>> =
        resourceLiveData { UserApiClient(context).getClubs().also { FacilityStorage(context).setFacilities(it) } }

    fun loadUserProfile(context: Context): LiveData<Resource<UserProfile>> =
        UserRepository(context, ConnectSettings.getInstance(context), UserStorage(context), UserApiClient(context)).getUserProfile()

    /** The push message with this id, or null when the service has none. */
    fun loadNotification(context: Context, id: String): Flow<PushNotification?> = flow {
        emit(runCatching { ApiClient(context).get<PushNotification>("notifications/$id") }.getOrNull())
    }.flowOn(Dispatchers.IO)
}
