/*
 * Reads integration settings and facility lists from the club service through ApiClient. Settings
 * come from a suspend call returning a Result. Facilities come as LiveData that posts loading,
 * then the data or the error.
 */
package app.integration

import android.content.Context
import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.network.resourceLiveData
import app.result.Result
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource

data class IntegrationSettings(val customProperties: Map<String, String>? = null)

/** The user's third-party integration settings and the facilities they can join, from the club service. */
class IntegrationRepository(context: Context) {
    private val api = ApiClient(context.applicationContext)

    suspend fun fetchSettings(): Result<IntegrationSettings> = withContext(Dispatchers.IO) {
        // Any exception, including an ApiException for an error status, becomes Result.error
        // instead of propagating.
        try { Result.success(api.get<IntegrationSettings>("user/integrations")) } catch (e: Exception) { Result.error(e) }
    }

    fun getFacilities(chainId: String?, facilityType: FacilityType?): LiveData<Resource<List<Facility>>> = resourceLiveData {
        // Only the filters given go into the query: chainId "c1" with no type gives
        // "facilities?chainId=c1", and neither gives plain "facilities".
        val query = listOfNotNull(chainId?.let { "chainId=$it" }, facilityType?.let { "type=${it.name}" }).joinToString("&")
        api.get<List<Facility>>(if (query.isEmpty()) "facilities" else "facilities?$query")
    }
}
