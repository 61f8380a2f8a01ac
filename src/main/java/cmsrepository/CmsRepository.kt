package cmsrepository

import androidx.lifecycle.LiveData
import app.network.MemoryCache
import app.network.resourceLiveData
import cmsapi.CmsApiClient
import cmsmodel.EquipmentAvailability
import cmspublicapi.CmsPublicApiClient
import resource.Resource
import java.util.Date

/** Facility content: equipment availability. */
class CmsRepository(private val api: CmsApiClient, private val publicApi: CmsPublicApiClient) {
    private val cache = MemoryCache()

    /** When the equipment availability was last fetched from the club service. */
    @Volatile private var lastUpdate: Date? = null

    fun getEquipmentAvailabilities(facilityId: String, siteUrl: String, force: Boolean): LiveData<Resource<List<EquipmentAvailability>>> =
        resourceLiveData { cache.get("equipment_$facilityId", force) { publicApi.getEquipmentAvailabilities(facilityId, siteUrl).also { lastUpdate = Date() } } }

    /** The time of the last fetch of the equipment availability (now when none was fetched yet). */
    fun getLastUpdateDate(): LiveData<Resource<Date>> = resourceLiveData { lastUpdate ?: Date() }
}
