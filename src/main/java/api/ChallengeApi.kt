package api

import android.content.Context
import app.result.Result
import com.google.gson.JsonObject
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricValue
import com.solnotor.mywellness.sdk.android.core.model.UserProfile as SdkUserProfile
import userapi.UserApiClient

/** The member's session and club calls used by the start screens ([fetchStatus], [fetchClubs]). */
class ChallengeApi @JvmOverloads constructor(context: Context, environment: Any? = null) : UserApiClient(context, environment) {
    /** Blocking: the member's stored values of a biometric, newest first. */
    fun getBiometricValues(type: BiometricTypes): Result<List<BiometricValue>> = sync { api.get("user/biometrics?type=$type") }

    /** Blocking: the member's profile with the figures the heart-rate zones need (age). */
    fun getUserProfile(@Suppress("UNUSED_PARAMETER") userId: String?): Result<SdkUserProfile> = sync { api.get("user/profile") }

    /** Blocking: the id of the program workout the member is to do next (the first one not done yet). */
    fun getSuggestedWorkoutId(): Result<String> = sync { api.get<JsonObject>("workout/session/current").get("id").asString }

    /** c10 — blocking: ranks [from]..[to] of a challenge's standings (of one team's members when [teamId] is given). */
    fun getStandings(challengeId: String?, from: Int, to: Int, teamId: String? = null): StandingsPage {
        val page = api.get<JsonObject>("challenges/$challengeId/standings?from=$from&to=$to" + (teamId?.let { "&teamId=$it" } ?: ""))
        val gson = com.google.gson.Gson()
        return StandingsPage(gson.fromJson(page, com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings::class.java),
                page.get("currentParticipant")?.let { gson.fromJson(it, com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant::class.java) },
                page.get("total")?.asInt ?: 0)
    }

    /** Blocking: one challenge of the club (what it counts, its dates, prizes and rules). */
    fun getChallenge(challengeId: String): com.solnotor.mywellness.sdk.android.challenges.model.Challenge = api.get("challenges/$challengeId")

    /** c10 — blocking: joins the challenge (into [teamId] for a team challenge). */
    fun joinChallenge(challengeId: String?, teamId: String?): Boolean =
        api.post<JsonObject>("challenges/$challengeId/join", mapOf("teamId" to teamId)).get("value").asBoolean

    /** c10 — blocking: whether the member's plan enables [feature] of [module]. */
    fun isFeatureEnabled(module: String, feature: String): Boolean =
        api.get<JsonObject>("user/features/$module/$feature").get("value").asBoolean

    class StandingsPage(
        val standings: com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings,
        val currentParticipant: com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant?,
        val total: Int
    )

    private fun <T> sync(block: () -> T): Result<T> = try { Result.success(block()) } catch (e: Exception) { Result.error(e) }
}
