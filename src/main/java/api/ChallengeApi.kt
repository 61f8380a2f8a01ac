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

    private fun <T> sync(block: () -> T): Result<T> = try { Result.success(block()) } catch (e: Exception) { Result.error(e) }
}
