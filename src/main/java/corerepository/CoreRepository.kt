/*
 * Returns the link stored in CoreStorage under "applink_<id>" when there is one. Otherwise it
 * fetches the link through CoreApiClient on the IO dispatcher and stores only a non-empty result.
 */
package corerepository

import com.solnotor.mywellness.core.local.CoreStorage
import coreapi.CoreApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource

/** Core data: the training app's access link of a facility (fetched once, then stored). */
class CoreRepository(private val storage: CoreStorage, private val api: CoreApiClient) {
    suspend fun getTgAppAccessLink(facilityId: String): Resource<String> = withContext(Dispatchers.IO) {
        storage.get("applink_$facilityId")?.let { return@withContext Resource.success(it) }
        try {
            val link = api.getTgAppAccessLink(facilityId)
            // A null or empty link becomes an error and is not stored, so the next call fetches
            // again.
            if (link.isNullOrEmpty()) Resource.error("No access link for $facilityId")
            else Resource.success(link.also { storage.put("applink_$facilityId", it) })
        } catch (e: Exception) {
            // Any failure of the blocking call is returned as an error Resource, not thrown.
            Resource.error(e)
        }
    }
}
