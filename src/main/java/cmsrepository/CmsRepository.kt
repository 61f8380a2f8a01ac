package cmsrepository

import androidx.lifecycle.LiveData
import app.network.MemoryCache
import app.network.resourceLiveData
import cmsapi.CmsApiClient
import cmsmodel.EquipmentAvailability
import cmspublicapi.CmsPublicApiClient
import resource.Resource

/** Facility content: equipment availability. */
class CmsRepository(private val api: CmsApiClient, private val publicApi: CmsPublicApiClient) {
    private val cache = MemoryCache()

    fun getEquipmentAvailabilities(facilityId: String, siteUrl: String, force: Boolean): LiveData<Resource<List<EquipmentAvailability>>> =
        resourceLiveData { cache.get("equipment_$facilityId", force) { publicApi.getEquipmentAvailabilities(facilityId, siteUrl) } }
}
