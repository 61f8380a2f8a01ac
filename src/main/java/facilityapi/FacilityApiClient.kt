/*
 * Builds relative paths for the club service's facility endpoints and hands them to ApiClient,
 * returning its answer as each method's declared type. Each call blocks until the service answers,
 * and optional filters or dates only appear in the path when given.
 */
package facilityapi

import android.content.Context
import app.network.ApiClient
import com.google.gson.JsonObject
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import facilitymodel.FeaturedClass
import facilitymodel.WodItem
import java.net.URLEncoder

/** Facility calls to the club service (blocking: call off the main thread). */
class FacilityApiClient @JvmOverloads constructor(context: Context, environment: Any? = null) {
    private val api = ApiClient(context, environment)

    fun getFacilities(chainId: String? = null, type: FacilityType? = null): List<Facility> {
        // Only the filters that are given become query pairs; the chain id is URL-encoded and the
        // type is sent by its enum name.
        val query = listOfNotNull(chainId?.let { "chainId=" + URLEncoder.encode(it, "UTF-8") }, type?.let { "type=${it.name}" })
        // With no filters the path stays as plain facilities, and chain c1 alone gives
        // facilities?chainId=c1; joinToString puts ? before the first pair and & between pairs.
        return api.get("facilities" + if (query.isEmpty()) "" else query.joinToString("&", "?"))
    }
    fun getFacility(facilityId: String): Facility = api.get("facilities/$facilityId")
    fun getPublicProfile(facilityId: String): FacilityPublicProfile = api.get("facilities/$facilityId/profile")
    /**
     * The automatic flag travels in the post body as a one-entry map.
     */
    fun checkIn(facilityId: String, automatic: Boolean): BarcodeResponse = api.post("facilities/$facilityId/checkin", mapOf("automatic" to automatic))
    fun getFeaturedClasses(facilityId: String): List<FeaturedClass> = api.get("facilities/$facilityId/featured")
    fun getWods(facilityId: String, date: String): List<WodItem> = api.get("facilities/$facilityId/wods?date=" + URLEncoder.encode(date, "UTF-8"))
    /**
     * A given date is appended as it stands, and a null date leaves the path ending at events.
     */
    fun getEvents(facilityId: String, date: String? = null): List<JsonObject> =
        api.get("facilities/$facilityId/events" + (date?.let { "?date=$it" } ?: ""))
}
