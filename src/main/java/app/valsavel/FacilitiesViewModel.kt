/*
 * Hands screens LiveData or Flow handles for facilities, login status, the member profile,
 * countries, contact requests and push messages. Each method builds its API clients, storage and
 * repositories anew from the Context it receives. The class declares no fields of its own, so
 * every call starts a fresh load. Direct service calls go through resourceLiveData, which wraps
 * their result in a Resource. Facility and profile loads are left to the repositories.
 */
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

    /**
     * Built anew on every call from the given context; the view model keeps no repository between
     * calls.
     */
    private fun facilities(context: Context) = FacilityRepository(FacilityApiClient(context), FacilityStorage(context))

    /**
     * Asks the user API for the login status on each call; nothing is kept here.
     */
    fun loginStatus(context: Context): LiveData<Resource<LoginStatus>> = resourceLiveData { UserApiClient(context).getStatus() }

    /**
     * force is passed to the repository unchanged.
     */
    fun loadFacility(context: Context, facilityId: String, force: Boolean): LiveData<Resource<Facility>> =
        facilities(context).loadFacility(facilityId, force)

    fun loadFacilityProfile(context: Context, facilityId: String, force: Boolean): LiveData<Resource<FacilityPublicProfile>> =
        facilities(context).getFacilityProfile(facilityId, force)

    /**
     * The same as loadFacility with force fixed to true.
     */
    fun loadFacilityDetails(context: Context, facilityId: String): LiveData<Resource<Facility>> = loadFacility(context, facilityId, true)

    /** The member's facilities, stored for the facility pickers. */
    fun loadFacilities(context: Context): LiveData<Resource<List<Facility>>> =
        resourceLiveData { UserApiClient(context).getClubs().also { FacilityStorage(context).setFacilities(it) } }

    /** The member's facilities as list rows (GET user/clubs), stored for the facility pickers. */
    fun fetchFacilities(context: Context, forceRefresh: Boolean): LiveData<Resource<List<com.solnotor.mywellness.v2.data.user.local.model.FacilityItem>>> =
        resourceLiveData { UserApiClient(context).getClubs().also { FacilityStorage(context).setFacilities(it) }.map { com.solnotor.mywellness.v2.data.user.local.model.FacilityItem.from(it) } }

    /** Makes the facility the member's current one (= FindFacilityRepository.changeFacility). */
    fun changeFacility(context: Context, facilityId: String): LiveData<Resource<facilitychange.ChangeFacilityResult>> =
        app.barcode.FindFacilityRepository().changeFacility(context, facilityId)

    /**
     * A new UserRepository is assembled from the settings, stored user data and user API client
     * each time.
     */
    fun loadUserProfile(context: Context): LiveData<Resource<UserProfile>> =
        UserRepository(context, ConnectSettings.getInstance(context), UserStorage(context), UserApiClient(context)).getUserProfile()

    /** The member's profile (stored unless [force]) for the lead form. */
    fun getUserProfile(context: Context): LiveData<Resource<UserProfile>> = getUserProfile(context, false)

    /** The countries the service knows (GET countries). */
    fun getCountries(context: Context): LiveData<Resource<List<com.solnotor.mywellness.sdk.android.common.model.Country>>> =
        resourceLiveData { ApiClient(context).get<List<com.solnotor.mywellness.sdk.android.common.model.Country>>("countries") }

    /** Sends the member's contact request to [facilityId] (POST facilities/{id}/leads). */
    fun submitLead(context: Context, marketingConsent: Boolean, facilityId: String, email: String, phoneNumber: String, countryCode: String, note: String): LiveData<Resource<Unit>> =
        resourceLiveData {
            // The body is a map of the form fields. The response is not read, so callers learn
            // only whether the post succeeded.
            ApiClient(context).request("POST", "facilities/$facilityId/leads", mapOf("marketingConsent" to marketingConsent, "email" to email,
                "phoneNumber" to phoneNumber, "countryCode" to countryCode, "note" to note))
            // Returning Unit makes the result Resource<Unit>, which carries no payload.
            Unit
        }

    /** The push message with this id, or null when the service has none. */
    fun loadNotification(context: Context, id: String): Flow<PushNotification?> = flow {
        // runCatching turns any exception from the request into null, so the flow emits one value
        // instead of ending in an error. flowOn(Dispatchers.IO) runs the request off the
        // collector's thread.
        emit(runCatching { ApiClient(context).get<PushNotification>("notifications/$id") }.getOrNull())
    }.flowOn(Dispatchers.IO)
}
