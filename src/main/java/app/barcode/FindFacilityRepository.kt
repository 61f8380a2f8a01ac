/*
 * Wraps each step of joining a facility in a LiveData of Resource through resourceLiveData, and
 * each call builds a new ApiClient for the given context. joinFacility and submitJoin both post
 * through join, which keeps the result in joinResult. getJoinResult later hands that result back
 * only for the same facility id. Favourites live in one FavoriteIds per instance, which callers
 * update with the sets that the add and remove calls return.
 */
package app.barcode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.resourceLiveData
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.PrivacyConfiguration
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import config.Constants
import facilitychange.ChangeFacilityResult
import model.JoinFacilityResult
import resource.Resource

/** The join flow of a facility: membership, public profile, key check, privacy consents and the join itself. */
class FindFacilityRepository : ViewModel() {
    /**
     * Holds the last successful join of this instance. It is null until join succeeds, and each
     * later join overwrites it.
     */
    private var joinResult: JoinFacilityResult? = null

    fun checkUserInFacility(context: Context, facilityId: String): LiveData<Resource<Boolean>> = resourceLiveData {
        // The result is true when the user's club list has an entry whose id equals facilityId. An
        // empty list gives false.
        ApiClient(context).get<List<Facility>>("user/clubs").any { it.id == facilityId }
    }

    fun getFacilityPublicProfile(context: Context, facilityId: String, force: Boolean): LiveData<Resource<FacilityPublicProfile>> =
        resourceLiveData { ApiClient(context).get<FacilityPublicProfile>("facilities/$facilityId/profile") }

    fun checkFacilityKey(context: Context, key: String, facilityId: String): LiveData<Resource<Boolean>> = resourceLiveData {
        // Posts the key as a JSON body with a single key field. The result is true only when the
        // answer's value field reads as boolean true, so a missing field gives false.
        ApiClient(context).post<JsonObject>("facilities/$facilityId/key", mapOf("key" to key))["value"]?.asBoolean == true
    }

    fun getPrivacyPolicies(context: Context, facilityId: String): LiveData<Resource<PrivacyConfiguration>> =
        resourceLiveData { ApiClient(context).get<PrivacyConfiguration>("facilities/$facilityId/privacy") }

    fun joinFacility(context: Context, facilityId: String): LiveData<Resource<JoinFacilityResult>> =
        resourceLiveData { join(context, facilityId, emptyMap()) }

    fun submitJoin(context: Context, facilityId: String, settings: Map<String, Boolean>): LiveData<Resource<Boolean>> =
        resourceLiveData { join(context, facilityId, settings); true }

    fun getJoinResult(context: Context, facilityId: String): LiveData<Resource<JoinFacilityResult>> =
        resourceLiveData { joinResult?.takeIf { it.facilityId == facilityId } ?: throw IllegalStateException("Not joined") }

    /** The user's favourite facilities, shared by the screens that show a favourite star. */
    class FavoriteIds : MutableLiveData<Set<String>>(emptySet()) {
        fun update(ids: Set<String>) { value = ids }
    }

    private val favoriteIds = FavoriteIds()

    fun getFavoriteIds(): FavoriteIds = favoriteIds

    fun isFavoriteFacility(context: Context, facilityId: String): LiveData<Resource<Boolean>> =
        resourceLiveData { facilityId in ApiClient(context).get<Set<String>>("user/favorites") }

    fun addFavoriteFacility(context: Context, facilityId: String): LiveData<Resource<Set<String>>> =
        resourceLiveData { ApiClient(context).post<Set<String>>("user/favorites", mapOf("facilityId" to facilityId)) }

    fun removeFavoriteFacility(context: Context, facilityId: String): LiveData<Resource<Set<String>>> = resourceLiveData {
        // fetch takes the answer type explicitly. The TypeToken keeps the Set<String> element
        // type, which a plain class literal would lose.
        ApiClient(context).fetch<Set<String>>("DELETE", "user/favorites/$facilityId", object : TypeToken<Set<String>>() {}.type)
    }

    /** Makes the facility the user's current one; the answer tells whether it is the first visit there. */
    fun changeFacility(context: Context, facilityId: String): LiveData<Resource<ChangeFacilityResult>> = resourceLiveData {
        val api = ApiClient(context)
        val answer = api.post<JsonObject>("user/facility/select", mapOf("facilityId" to facilityId))
        // isFirstAccess comes from the select answer, and a missing field counts as false. The
        // profile is fetched in a second request.
        ChangeFacilityResult(api.get<FacilityPublicProfile>("facilities/$facilityId/profile"), answer["isFirstAccess"]?.asBoolean == true)
    }

    /** The facilities of a chain (all facilities when chainId is null): GET facilities?chainId. */
    fun loadChainFacilities(context: Context, chainId: String?): LiveData<Resource<List<Facility>>> =
        resourceLiveData { ApiClient(context).get<List<Facility>>("facilities" + (chainId?.let { "?chainId=$it" } ?: "")) }

    /** Members may switch to another facility only in the multi-facility app. */
    fun canJoinFacility(): Boolean = Constants.isFacilityChangeable()

    private fun join(context: Context, facilityId: String, settings: Map<String, Boolean>): JoinFacilityResult {
        // The request's answer is not read. joinResult is replaced only after the post returns
        // without throwing.
        ApiClient(context).request("POST", "user/facility", mapOf("facilityId" to facilityId, "privacySettings" to settings))
        return JoinFacilityResult(facilityId).also { joinResult = it }
    }
}
