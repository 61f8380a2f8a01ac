/*
 * Serves facility data to the UI over FacilityApiClient. Most calls return LiveData built by
 * resourceLiveData, fetchProfile is a suspend call on the IO dispatcher, and checkIn is a Flow.
 * The selected facility and its public profile are read from FacilityStorage first, and a fresh
 * fetch is written back only when its id is the selected one. Featured classes and workouts of the
 * day go through a MemoryCache keyed by facility, and by date for workouts, with force passed
 * along.
 */
package facilityrepository

import androidx.lifecycle.LiveData
import app.network.MemoryCache
import app.network.resourceLiveData
import facilitymodel.FeaturedClass
import facilitymodel.WodItem
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import config.Constants
import facilityapi.FacilityApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import resource.Resource

/** Facilities from the club service; the selected one and its profile are kept in [FacilityStorage]. */
class FacilityRepository(private val api: FacilityApiClient, private val storage: FacilityStorage) {
    /**
     * The cache lives as long as this repository, with keys built in getFeaturedClasses and
     * getWods.
     */
    private val cache = MemoryCache()

    /**
     * Every successful list fetch also replaces the facilities held in storage.
     */
    fun getFacilities(chainId: String? = null, type: FacilityType? = null): LiveData<Resource<List<Facility>>> =
        resourceLiveData { api.getFacilities(chainId, type).also { storage.setFacilities(it) } }

    /** The facility; when it is the selected one, the stored copy is used unless [force], and refreshed. */
    fun loadFacility(facilityId: String = Constants.SELECTED_FACILITY_ID, force: Boolean = false): LiveData<Resource<Facility>> = resourceLiveData {
        // A stored facility is used only if it is the one asked for, so any other id always goes
        // to the service.
        val stored = storage.getSelectedFacility()?.takeIf { it.id == facilityId }
        if (stored != null && !force) stored
        else api.getFacility(facilityId).also { if (Constants.isSelectedFacility(facilityId)) storage.setSelectedFacility(it) }
    }

    fun getFacilityProfile(facilityId: String = Constants.SELECTED_FACILITY_ID, force: Boolean = false): LiveData<Resource<FacilityPublicProfile>> =
        resourceLiveData { profile(facilityId, force) }

    /** [getFacilityProfile] for a coroutine: the profile, or an error [Resource]. */
    suspend fun fetchProfile(facilityId: String = Constants.SELECTED_FACILITY_ID, force: Boolean = false): Resource<FacilityPublicProfile> =
        withContext(Dispatchers.IO) {
            // Any exception from storage or the service becomes an error Resource instead of
            // reaching the caller's coroutine.
            try { Resource.success(profile(facilityId, force)) } catch (e: Exception) { Resource.error<FacilityPublicProfile>(e) }
        }

    /**
     * Shared by getFacilityProfile and fetchProfile, so both follow the same stored-first rule.
     */
    private fun profile(facilityId: String, force: Boolean): FacilityPublicProfile {
        val stored = storage.getSelectedFacilityPublicProfileSync()?.takeIf { it.id == facilityId }
        return if (stored != null && !force) stored
        else api.getPublicProfile(facilityId).also { if (Constants.isSelectedFacility(facilityId)) storage.setSelectedFacilityPublicProfile(it) }
    }

    /** Makes [facility] the selected one (stored and in [Constants]). */
    fun selectFacility(facility: Facility) {
        storage.setSelectedFacility(facility)
        // With a null id the function returns here, so storage already holds the facility while
        // Constants keep the previous selection.
        Constants.setFacility(facility.id ?: return, facility.name)
    }

    fun getFeaturedClasses(facilityId: String, force: Boolean): LiveData<Resource<List<FeaturedClass>>> =
        resourceLiveData { cache.get("featured_$facilityId", force) { api.getFeaturedClasses(facilityId) } }

    /**
     * Keys differ per date: facility f1 on day d gives wods_f1_d, so each day's list is cached
     * separately.
     */
    fun getWods(facilityId: String, date: String, force: Boolean): LiveData<Resource<List<WodItem>>> =
        resourceLiveData { cache.get("wods_${facilityId}_$date", force) { api.getWods(facilityId, date) } }

    /**
     * flowOn moves the blocking check-in call onto the IO dispatcher, while collectors receive
     * values in their own context.
     */
    fun checkIn(facilityId: String, automatic: Boolean): Flow<Resource<BarcodeResponse>> = flow {
        // Collectors see loading first, then exactly one success or error.
        emit(Resource.loading())
        emit(try { Resource.success(api.checkIn(facilityId, automatic)) } catch (e: Exception) { Resource.error<BarcodeResponse>(e) })
    }.flowOn(Dispatchers.IO)
}
