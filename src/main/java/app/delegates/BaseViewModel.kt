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

    /** The member's purchases and credits (CreditPackageViewModel). */
    fun repository(context: Context) = getPaymentsRepository(context)

    fun getFacilityRepository(context: Context) =
        FacilityRepository(FacilityApiClient(context.applicationContext), FacilityStorage(context.applicationContext))

    fun getUserRepository(context: Context) = context.applicationContext.let {
        UserRepository(it, ConnectSettings.getInstance(it), UserStorage(it), UserApiClient(it))
    }

    /** The member's profile ([force]: from the club service rather than the stored copy). */
    fun loadUserProfile(context: Context, force: Boolean = false) = getUserRepository(context).getUserProfile(force)

    /** The member's profile (the stored copy when there is one): measurement system for the result screens. */
    fun getSummary(context: Context) = getUserRepository(context).getUserProfile(false)

    /** A lifestyle activity result by [id] and its day ([date] as yyyyMMdd). */
    fun fetchLifestyleActivity(context: Context, id: String, date: Int) =
        app.network.resourceLiveData { UserApiClient(context.applicationContext).getLifestyleActivity(id, date) }

    /** Stores [profile] at the club service; true once saved. */
    /** The member's activity results from [start] to [end] (whole days), GET user/results/activities. */
    fun getActivities(context: Context, start: java.util.Date, end: java.util.Date): androidx.lifecycle.LiveData<resource.Resource<List<com.solnotor.mywellness.v2.data.user.local.model.result.Activity>>> =
        app.network.resourceLiveData {
            app.network.ApiClient(context).get<List<com.solnotor.mywellness.v2.data.user.local.model.result.Activity>>(
                "user/results/activities?from=${utils.DateFormatter.formatDate(start)}&to=${utils.DateFormatter.formatDate(end)}")
        }

    fun saveUserProfile(context: Context, profile: com.solnotor.mywellness.v2.data.user.local.model.UserProfile) =
        getUserRepository(context).saveUserProfile(profile).map { r -> r.mapData { true } }

    // dev: the body-composition profile step (BodyCompositionProfileFragment).
    fun updateProfile(context: Context, profile: com.solnotor.mywellness.v2.data.user.local.model.UserProfile) = saveUserProfile(context, profile)

    /** Stores the member's [height] (cm) in their profile; true once saved. */
    fun updateHeight(context: Context, height: com.solnotor.mywellness.sdk.android.common.model.MeasurementValue) = app.network.resourceLiveData {
        val api = UserApiClient(context.applicationContext)
        UserStorage(context.applicationContext).userProfile = api.saveUserProfile(api.getUserProfile().apply { this.height = height })
        true
    }

    // p6: the edit-profile screen (NewProfileActivity) and its language and time zone lists.
    fun loadProfile(context: Context) = loadUserProfile(context, true)

    fun getLanguages(context: Context) = app.network.resourceLiveData { UserApiClient(context.applicationContext).getLanguages() }

    fun getTimeZones(context: Context) = app.network.resourceLiveData { UserApiClient(context.applicationContext).getTimeZones() }

    /** Stores [profile], then the picture at [imageUri] when one was chosen; true once saved. */
    fun saveProfile(context: Context, profile: com.solnotor.mywellness.v2.data.user.local.model.UserProfile, imageUri: android.net.Uri?) =
        app.network.resourceLiveData {
            val api = UserApiClient(context.applicationContext)
            var saved = api.saveUserProfile(profile)
            if (imageUri != null) {
                val bytes = context.contentResolver.openInputStream(imageUri)!!.use { it.readBytes() }
                saved = api.savePicture(android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP), context.contentResolver.getType(imageUri))
            }
            UserStorage(context.applicationContext).userProfile = saved
            true
        }

    // f6: the member's standing at a facility (MyFacilitySettingsActivity): membership, privacy consents, leaving.
    fun getUserProfile(context: Context, force: Boolean = false) = loadUserProfile(context, force)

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

    // resb: class and outdoor results (GET/DELETE user/activities/{id}, its GPS track, heart rate and zones).
    /** A class or exercise result by [id] on its [date]'s day. */
    fun loadActivityResult(context: Context, id: String, date: java.util.Date): androidx.lifecycle.LiveData<resource.Resource<results.ActivityResult>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<results.ActivityResult>("user/activities/$id?date=${utils.DateFormatter.toIntDate(date)}") }

    /** Whether the member has rated the class [eventId] held on [day] (yyyyMMdd). */
    fun isRated(context: Context, day: Int, eventId: String): androidx.lifecycle.LiveData<resource.Resource<Boolean>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<com.google.gson.JsonObject>("calendar/events/$eventId/$day")["isRated"]?.asBoolean == true }

    /** Removes the member's result [id]; true once removed. */
    fun deleteActivityResult(context: Context, id: String): androidx.lifecycle.LiveData<resource.Resource<Boolean>> =
        app.network.resourceLiveData { app.network.ApiClient(context).request("DELETE", "user/activities/$id"); true }

    fun deleteActivity(context: Context, id: String) = deleteActivityResult(context, id)

    /** An outdoor result (title, date, measured values, speed or laps). */
    fun loadActivity(context: Context, id: String): androidx.lifecycle.LiveData<resource.Resource<result.OutdoorActivity>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<result.OutdoorActivity>("user/activities/$id") }

    fun getOutdoorActivity(context: Context, id: String) = loadActivity(context, id)

    /** The GPS track of the outdoor result [id], in recording order. */
    fun loadGpsPoints(context: Context, id: String): androidx.lifecycle.LiveData<resource.Resource<List<result.GpsPoint>>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<List<result.GpsPoint>>("user/activities/$id/gps") }

    fun getGpsPoints(context: Context, id: String) = loadGpsPoints(context, id)

    /** The heart-rate samples of the outdoor result [id]. */
    fun loadHrPoints(context: Context, id: String): androidx.lifecycle.LiveData<resource.Resource<List<result.HrPoint>>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<List<result.HrPoint>>("user/activities/$id/hr") }

    fun getHrPoints(context: Context, id: String) = loadHrPoints(context, id)

    /** The time spent in each heart-rate zone during the outdoor result [id]. */
    fun getHrZones(context: Context, id: String): androidx.lifecycle.LiveData<resource.Resource<List<result.HrZone>>> =
        app.network.resourceLiveData { app.network.ApiClient(context).get<List<result.HrZone>>("user/activities/$id/hrzones") }

    /** The member's latest [type] biometric (GET user/biometrics?type=). */
    fun getBiometric(context: Context, type: com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes): androidx.lifecycle.LiveData<resource.Resource<biometric.BiometricMeasure>> =
        app.network.resourceLiveData {
            app.network.ApiClient(context).get<List<biometric.BiometricMeasure>>("user/biometrics?type=${type.name}").lastOrNull()
                ?: throw IllegalStateException("no ${type.name} measure")
        }
}
