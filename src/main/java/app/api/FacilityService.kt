/*
 * Blocking calls for one facility, each made with the stored access token of the given account. An
 * ApiException from the client is turned into an ApiResponse that carries the error instead of
 * data.
 */
package app.api

import android.accounts.Account
import android.content.Context
import app.account.AccountHelper
import app.network.ApiClient
import app.network.ApiException
import app.network.ApiResponse
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityInputBuilder
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import errors.ApiError
import java.io.IOException

/** Calls about one facility, made for an account. Blocking: call off the main thread. */
class FacilityService(private val context: Context, private val apiClient: ApiClient, private val facilityId: String, private val account: Account?) {
    @Throws(IOException::class)
    fun getPublicProfile(input: FacilityInputBuilder): ApiResponse<FacilityPublicProfile> = try {
        // The domain is added only for a third-party login, and a null domain becomes empty,
        // giving "?domain=".
        val query = if (input.thirdPartyLogin) "?domain=${input.domain.orEmpty()}" else ""
        ApiResponse(apiClient.fetch("GET", "facilities/$facilityId/profile$query", FacilityPublicProfile::class.java, null, AccountHelper.getAccessToken(context, account)))
    } catch (e: ApiException) {
        // Turns the client's failure into a response with one error and no data. Other exceptions
        // are not caught here.
        ApiResponse(null, listOf(ApiError(e.message)))
    }
}
