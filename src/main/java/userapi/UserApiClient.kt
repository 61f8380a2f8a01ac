package userapi

import android.content.Context
import app.network.ApiClient
import app.result.Result
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.LoginStatus
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import usermodel.LeaderboardData
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import usermodel.Tile
import com.google.gson.JsonObject
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import model.Coach

/** The member's calls to the club service (blocking: call off the main thread; the suspend ones move there themselves). */
open class UserApiClient @JvmOverloads constructor(context: Context, environment: Any? = null) {
    protected val api = ApiClient(context, environment)

    fun getStatus(): LoginStatus = api.get("user/status")
    fun getUserProfile(): UserProfile = api.get("user/profile")
    fun saveUserProfile(profile: UserProfile): UserProfile = api.post("user/profile", profile)
    fun getClubs(): List<Facility> = api.get("user/clubs")
    /** The member's notification switches (push and e-mail), by key. */
    fun getSettings(): Map<String, Boolean> = api.get("user/settings")
    fun saveSettings(settings: Map<String, Boolean>): Map<String, Boolean> = api.post("user/settings", settings)
    fun joinFacility(facilityId: String): UserProfile = api.post("user/facility", mapOf("facilityId" to facilityId))
    /** Sends app feedback (POST user/feedback): text, topic, the member's 1-5 ratings (or null), kind, club. */
    fun sendFeedback(feedback: Map<String, Any?>): Map<String, Any?> = api.post("user/feedback", feedback)
    /** p6: the languages and time zones the profile can be set to, and a new profile picture (base64). */
    fun getLanguages(): List<localization.Language> = api.get("languages")
    fun getTimeZones(): List<localization.Timezone> = api.get("timezones")
    fun savePicture(data: String, type: String?): UserProfile = api.post("user/picture", mapOf("data" to data, "type" to type))
    /** p6: the member's integration settings (connected accounts, active lifestyle tracker). */
    fun getIntegrationSettings(): Map<String, String> = api.get<Map<String, Map<String, String>?>>("user/integrations")["customProperties"] ?: emptyMap()
    fun saveIntegrationSettings(values: Map<String, String>) { api.request("POST", "user/integrations", values) }
    fun getLeaderboard(facilityId: String): LeaderboardData = api.get("facilities/$facilityId/leaderboard")
    /** One lifestyle activity result of the member, by id and its day (yyyyMMdd). */
    fun getLifestyleActivity(id: String, date: Int): com.solnotor.mywellness.v2.data.user.local.model.result.Activity = api.get("user/activities/$id?date=$date")
    fun getRaceLeaderboard(raceId: String, from: Int, to: Int): ActivityLeaderboard = api.get("races/$raceId/leaderboard?from=$from&to=$to")
    fun getSuggestedChallenges(facilityId: String): List<Challenge> = api.get("facilities/$facilityId/challenges")
    fun getTiles(facilityId: String, areaId: String): List<Tile> = api.get("facilities/$facilityId/areas/$areaId/tiles")
    fun getFacility(facilityId: String): Facility = api.get("facilities/$facilityId")
    fun getCoaches(locationId: String?): List<Coach> = api.get("user/coaches" + (locationId?.let { "?locationId=$it" } ?: ""))
    fun getUserEvents(): List<CalendarEvent> = api.get("user/events")
    fun getFacilityChallenges(facilityId: String): List<UserChallenge> = api.get("user/challenges?facilityId=$facilityId")
    fun getFacilityClosedChallenges(facilityId: String): List<ClosedChallenge> = api.get("user/challenges?facilityId=$facilityId")
    /** The member's training program (404 when none is assigned), with the date it was given in "startDate". */
    fun getTrainingProgram(): JsonObject = api.get("user/trainingprogram")

    suspend fun fetchStatus(): Result<LoginStatus> = call { getStatus() }
    suspend fun fetchClubs(): Result<List<Facility>> = call { getClubs() }

    protected suspend fun <T> call(block: () -> T): Result<T> = withContext(Dispatchers.IO) {
        try { Result.success(block()) } catch (e: Exception) { Result.error(e) }
    }
}
