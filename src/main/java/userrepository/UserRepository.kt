package userrepository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.MemoryCache
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import usermodel.LeaderboardData
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.home.fendavia.data.Profile
import kotlinx.coroutines.Dispatchers
import resource.Resource
import settings.ConnectSettings
import usermodel.Tile
import userapi.UserApiClient
import app.network.ApiException
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.training.model.EditInfo
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanSummary
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import config.Constants
import model.Coach
import java.util.Date

/** The member's data: profile and facility-area tiles, from the club service with a stored copy. */
class UserRepository(context: Context, private val settings: ConnectSettings, private val storage: UserStorage, private val api: UserApiClient) {
    private val context = context.applicationContext
    private val cache = MemoryCache()

    /** The member's own consents (marketing, profiling): GET user/consents. */
    fun getFacilityUserPrivacyPolicy(context: Context): LiveData<Resource<List<com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent>>> =
        resourceLiveData { app.network.ApiClient(context).get<List<com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent>>("user/consents") }

    /** Stores the whole list of the member's own consents: POST user/consents. */
    fun updateFacilityUserPrivacyPolicy(context: Context, consents: List<com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent>): LiveData<Resource<Boolean>> =
        resourceLiveData { app.network.ApiClient(context).post<com.google.gson.JsonObject>("user/consents", mapOf("consents" to consents))["value"]?.asBoolean == true }

    /** Tiles of a facility area; the stored ones unless [force], and the stored ones along with an error. */
    fun getFendaViaTiles(facilityId: String, areaId: String, force: Boolean): LiveData<Resource<List<Tile>>> = liveData(Dispatchers.IO) {
        val stored = storage.getTiles(facilityId, areaId)
        emit(Resource.loading(stored))
        if (stored != null && !force) return@liveData emit(Resource.success(stored))
        emit(try {
            Resource.success(api.getTiles(facilityId, areaId).also { storage.setTiles(facilityId, areaId, it) })
        } catch (e: Exception) {
            Resource.error(e.message, stored)
        })
    }

    /** Notes that the member went through the onboarding screens. */
    fun completeOnboarding() = settings.putBoolean("OnboardingCompleted", true)

    fun getUserProfile(force: Boolean = false): LiveData<Resource<UserProfile>> = liveData(Dispatchers.IO) {
        val stored = storage.userProfile
        emit(Resource.loading(stored))
        if (stored != null && !force) return@liveData emit(Resource.success(stored))
        emit(try { Resource.success(api.getUserProfile().also { storage.userProfile = it }) } catch (e: Exception) { Resource.error(e.message, stored) })
    }

    /** [getUserProfile] for a coroutine: the stored profile unless [force], else fetched (and stored); an error [Resource] on failure. */
    suspend fun fetchUserProfile(force: Boolean): Resource<UserProfile> = kotlinx.coroutines.withContext(Dispatchers.IO) {
        val stored = storage.userProfile
        if (stored != null && !force) Resource.success(stored)
        else try { Resource.success(api.getUserProfile().also { storage.userProfile = it }) } catch (e: Exception) { Resource.error<UserProfile>(e) }
    }

    /** The member's profile (fetched, then stored) as seen from [facilityId]. */
    fun loadProfile(facilityId: String): LiveData<Resource<Profile>> =
        resourceLiveData { Profile(facilityId, api.getUserProfile().also { storage.userProfile = it }) }

    fun getLeaderboard(facilityId: String, force: Boolean): LiveData<Resource<LeaderboardData>> =
        resourceLiveData { cache.get("leaderboard_$facilityId", force) { api.getLeaderboard(facilityId) } }

    fun getSuggestedChallenges(facilityId: String, force: Boolean): LiveData<Resource<List<Challenge>>> =
        resourceLiveData { cache.get("challenges_$facilityId", force) { api.getSuggestedChallenges(facilityId) } }

    /**
     * The member's notification switches; from the club service when [force] or none are stored,
     * and copied into the "data_store" preferences that the settings screen reads and writes.
     */
    fun loadSettings(force: Boolean): LiveData<Resource<Map<String, Boolean>>> = resourceLiveData {
        val prefs = dataStore()
        val stored = prefs.all.filterValues { it is Boolean }.mapValues { it.value as Boolean }
        if (stored.isNotEmpty() && !force) stored
        else api.getSettings().also { settings ->
            prefs.edit().apply { settings.forEach { (key, on) -> putBoolean(key, on) } }.apply()
        }
    }

    /** Sends the switches stored in the "data_store" preferences to the club service. */
    fun saveSettings(): LiveData<Resource<Map<String, Boolean>>> = resourceLiveData {
        api.saveSettings(dataStore().all.filterValues { it is Boolean }.mapValues { it.value as Boolean })
    }

    private fun dataStore() = context.getSharedPreferences("data_store", Context.MODE_PRIVATE)

    fun saveUserProfile(profile: UserProfile): LiveData<Resource<UserProfile>> =
        resourceLiveData { api.saveUserProfile(profile).also { storage.userProfile = it } }

    fun getFacility(facilityId: String): LiveData<Resource<Facility>> =
        resourceLiveData { cache.get("facility_$facilityId", false) { api.getFacility(facilityId) } }

    /** Coaches leading classes at [locationId], or at any of the member's clubs when null. */
    fun getCoaches(force: Boolean, locationId: String?): LiveData<Resource<List<Coach>>> =
        resourceLiveData { cache.get("coaches_$locationId", force) { api.getCoaches(locationId) } }

    /** The member's own bookings and waiting-list places, at all clubs. */
    fun getUserEvents(): LiveData<Resource<List<CalendarEvent>>> = resourceLiveData { api.getUserEvents() }

    /** Challenges of the selected club that are running now. */
    fun getChallenges(forceFetch: Boolean = false): LiveData<Resource<List<UserChallenge>>> = resourceLiveData {
        val facilityId = Constants.SELECTED_FACILITY_ID
        val now = Date()
        cache.get("userChallenges_$facilityId", forceFetch) { api.getFacilityChallenges(facilityId) }
            .filter { it.startDate?.after(now) != true && it.endDate?.before(now) != true }
    }

    /** The latest [count] challenges of the selected club that have ended, newest first. */
    fun getClosedChallenges(count: Int, forceFetch: Boolean = false): LiveData<Resource<List<ClosedChallenge>>> = resourceLiveData {
        val facilityId = Constants.SELECTED_FACILITY_ID
        val now = Date()
        val ended = cache.get("userChallenges_$facilityId", forceFetch) { api.getFacilityChallenges(facilityId) }
            .filter { it.endDate?.before(now) == true }.sortedByDescending { it.endDate }.map { it.id }
        api.getFacilityClosedChallenges(facilityId).filter { it.id in ended }.sortedBy { ended.indexOf(it.id) }.take(count)
    }

    /**
     * The member's training program at [facilityId] as the tile shows it: its workouts (length in seconds), and
     * its end date (the validity's weeks, 4 when unset, from the day it was given). An error when none is assigned there.
     */
    fun getZenraRex(facilityId: String, force: Boolean): LiveData<Resource<EditInfo>> = resourceLiveData {
        val program = try {
            cache.get("zenraRex", force) { api.getTrainingProgram() }
        } catch (e: ApiException) {
            throw if (e.code == 404) IllegalStateException("No training program") else e
        }
        if (program.get("facilityId")?.asString != facilityId) throw IllegalStateException("No training program at $facilityId")
        val start = program.get("startDate")?.let { app.network.ApiClient.gson.fromJson(it, Date::class.java) } ?: Date()
        val weeks = program.get("validity")?.let { if (it.isJsonObject) it.asJsonObject.get("weeks") else it }?.takeIf { it.isJsonPrimitive }?.asInt ?: 4
        val workouts = program.getAsJsonArray("workoutSessions")?.map { it.asJsonObject }?.map {
            TrainingPlanSummary(it.get("id")?.asString, it.get("name")?.asString, (it.get("duration")?.asString?.toIntOrNull() ?: 0) * 60,
                it.get("moves")?.asInt ?: 0, it.get("exerciseCount")?.asInt ?: 0)
        } ?: emptyList()
        EditInfo(program.get("id").asString, program.get("name")?.asString, program.get("imageUrl")?.asString,
            Date(start.time + weeks * 7L * 24 * 3600 * 1000), workouts)
    }

    /** Sends the member's feedback about the app to the club service; true once stored. */
    fun sendFeedback(
        facilityId: String, text: String, topic: com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic,
        workoutRating: Int?, resultsRating: Int?, classBookingRating: Int?, outdoorRating: Int?,
        type: com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes, category: String? = null
    ): LiveData<Resource<Boolean?>> = resourceLiveData {
        api.sendFeedback(mapOf(
            "facilityId" to facilityId, "text" to text, "topic" to topic.name, "type" to type.name, "category" to category,
            "workoutRating" to workoutRating, "resultsRating" to resultsRating,
            "classBookingRating" to classBookingRating, "outdoorRating" to outdoorRating
        ))
        true
    }
}
