package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.network.resourceLiveData
import api.ChallengeApi
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.UserSettings
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.Resource
import app.network.ApiClient
import com.solnotor.mywellness.v2.data.calendar.CalendarEventRepository
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import config.Constants
import java.util.Date

/** The member's profile (stored copy unless forced) and clubs, from the club service. */
class UserRepository2(context: Context, private val storage: UserStorage, private val api: ChallengeApi) {
    private val context = context.applicationContext

    fun getUserProfile(force: Boolean): LiveData<Resource<UserProfile>> = resourceLiveData {
        storage.userProfile?.takeIf { !force } ?: api.getUserProfile().also { storage.userProfile = it }
    }

    /** The member's profile (My results' header; = getUserProfile). */
    fun loadUserProfile(force: Boolean): LiveData<Resource<UserProfile>> = getUserProfile(force)

    /** Whether [facilityId] is one of the member's clubs (their workspace). */
    fun checkFacility(facilityId: String): LiveData<Resource<Boolean>> = resourceLiveData { facilityId in api.getUserProfile().facilityIds }

    /** p6: the languages and time zones the profile can be set to. */
    fun getLanguages(): LiveData<Resource<List<localization.Language>>> = resourceLiveData { api.getLanguages() }
    fun getTimeZones(): LiveData<Resource<List<localization.Timezone>>> = resourceLiveData { api.getTimeZones() }

    /** p6: the member's profile, refreshed; observers are told each time it loads. */
    fun getUserLiveData(): LiveData<Resource<UserProfile>> = getUserProfile(true)

    /** p6: the member's integration settings (connected third-party accounts, active lifestyle tracker). */
    fun getUserSettings(): LiveData<Resource<UserSettings>> = resourceLiveData { UserSettings(api.getIntegrationSettings()) }

    /** p6: the member as the lifestyle screens need them: their integration settings, read again. */
    fun fetchUser(): LiveData<Resource<UserSettings>> = getUserSettings()

    /** p6: makes [lifestyleCode] the member's active lifestyle tracker. */
    fun selectLifestyleTracker(lifestyleCode: String): LiveData<Resource<Boolean>> = resourceLiveData {
        api.saveIntegrationSettings(mapOf("mwc_active_lifestyle_tracker" to lifestyleCode)); true
    }

    /** c10: whether the member's plan enables [feature] of [module] (e.g. challenges / join_challenge). */
    fun isFeatureEnabled(module: String, feature: String): LiveData<Resource<Boolean>> =
        resourceLiveData { api.isFeatureEnabled(module, feature) }

    /** The member's club with this id, or null when the member does not belong to it. */
    fun observeFacility(facilityId: String): LiveData<Resource<Facility?>> =
        resourceLiveData { api.getClubs().firstOrNull { it.id == facilityId } }

    /**
     * Whether today is a day of the member's plan [planKey]: the plan is their current training
     * program and today falls within its weeks (validity, 4 when unset) from the day it was given.
     */
    fun isDayActiveInPlan(planKey: String?): LiveData<Resource<Boolean>> = resourceLiveData {
        val program = api.getTrainingProgram()
        val start = program.get("startDate")?.let { ApiClient.gson.fromJson(it, Date::class.java) } ?: Date()
        val weeks = program.get("validity")?.let { if (it.isJsonObject) it.asJsonObject.get("weeks") else it }?.takeIf { it.isJsonPrimitive }?.asInt ?: 4
        program.get("id")?.asString == planKey && System.currentTimeMillis() < start.time + weeks * 7L * 24 * 3600 * 1000
    }

    /** A class of the selected club on that day (the stored copy when there is one). */
    fun getCalendarEvent(partitionDate: Int, eventId: String): LiveData<Resource<CalendarEvent>> = resourceLiveData {
        CalendarEventRepository(context).getEvent(Constants.SELECTED_FACILITY_ID, eventId, partitionDate, false)
    }
}
