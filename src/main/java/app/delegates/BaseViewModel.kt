package app.delegates

import android.content.Context
import androidx.lifecycle.ViewModel
import app.integration.IntegrationRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import facilityapi.FacilityApiClient
import facilityrepository.FacilityRepository
import paymentsdata.PaymentsRepository
import settings.ConnectSettings
import userapi.UserApiClient
import userrepository.UserRepository
import resource.mapData
import androidx.lifecycle.map

/** Base of the app's view models (AndroidX ViewModel); the repositories they share belong here. */
open class BaseViewModel : ViewModel() {
    fun obtainIntegrationRepository(context: Context) = IntegrationRepository(context)

    fun getPaymentsRepository(context: Context) = PaymentsRepository(context)

    fun getFacilityRepository(context: Context) =
        FacilityRepository(FacilityApiClient(context.applicationContext), FacilityStorage(context.applicationContext))

    fun getUserRepository(context: Context) = context.applicationContext.let {
        UserRepository(it, ConnectSettings.getInstance(it), UserStorage(it), UserApiClient(it))
    }

    /** The member's profile ([force]: from the club service rather than the stored copy). */
    fun loadUserProfile(context: Context, force: Boolean) = getUserRepository(context).getUserProfile(force)

    /** The member's profile (the stored copy when there is one): measurement system for the result screens. */
    fun getSummary(context: Context) = getUserRepository(context).getUserProfile(false)

    /** A lifestyle activity result by [id] and its day ([date] as yyyyMMdd). */
    fun fetchLifestyleActivity(context: Context, id: String, date: Int) =
        app.network.resourceLiveData { UserApiClient(context.applicationContext).getLifestyleActivity(id, date) }

    /** Stores [profile] at the club service; true once saved. */
    fun saveUserProfile(context: Context, profile: com.solnotor.mywellness.v2.data.user.local.model.UserProfile) =
        getUserRepository(context).saveUserProfile(profile).map { r -> r.mapData { true } }

    // f6: the member's standing at a facility (MyFacilitySettingsActivity): membership, privacy consents, leaving.
    fun getUserProfile(context: Context, force: Boolean) = loadUserProfile(context, force)

    fun getFacilityUserData(context: Context, facilityId: String): androidx.lifecycle.LiveData<resource.Resource<com.solnotor.mywellness.sdk.android.core.model.FacilityUserData>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<com.solnotor.mywellness.sdk.android.core.model.FacilityUserData>("user/facilities/$facilityId/data") }

    fun getPrivacyConfiguration(context: Context, facilityId: String): androidx.lifecycle.LiveData<resource.Resource<com.solnotor.mywellness.sdk.android.core.model.PrivacyConfiguration>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<com.solnotor.mywellness.sdk.android.core.model.PrivacyConfiguration>("facilities/$facilityId/privacy") }

    fun getUserPrivacyChecks(context: Context, facilityId: String): androidx.lifecycle.LiveData<resource.Resource<com.solnotor.mywellness.sdk.android.core.model.PrivacyChecksResult>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<com.solnotor.mywellness.sdk.android.core.model.PrivacyChecksResult>("user/facilities/$facilityId/privacy") }

    /** Sends every privacy setting's value (key -> accepted); true once stored. */
    fun updatePrivacyChecks(context: Context, facilityId: String, values: Map<String, Boolean>): androidx.lifecycle.LiveData<resource.Resource<Boolean>> =
        app.network.resourceLiveData { app.network.ApiClient(context).post<com.google.gson.JsonObject>("user/facilities/$facilityId/privacy", values)["value"]?.asBoolean == true }

    /** Leaves the facility ([deleteMachines]: also deletes the member's machine data there); true once left. */
    fun leaveFacility(context: Context, facilityId: String, deleteMachines: Boolean): androidx.lifecycle.LiveData<resource.Resource<Boolean>> =
        app.network.resourceLiveData {
            app.network.ApiClient(context).request("DELETE", "user/facilities/$facilityId?deleteMachines=$deleteMachines").asJsonObject["value"]?.asBoolean == true
        }
}
