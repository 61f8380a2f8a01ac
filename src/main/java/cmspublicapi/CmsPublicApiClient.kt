/*
 * Makes one blocking GET per call and parses the JSON list into equipment availability entries.
 */
package cmspublicapi

import android.content.Context
import app.network.ApiClient
import cmsmodel.EquipmentAvailability
import java.net.URLEncoder

/** Public content calls to the club service (no session token). Blocking. */
class CmsPublicApiClient(context: Context) {
    private val api = ApiClient(context)

    /**
     * The site URL is encoded as UTF-8 form data so characters such as & or = keep the query
     * string intact.
     */
    fun getEquipmentAvailabilities(facilityId: String, siteUrl: String): List<EquipmentAvailability> =
        api.fetch("GET", "facilities/$facilityId/equipment?site=" + URLEncoder.encode(siteUrl, "UTF-8"),
            com.google.gson.reflect.TypeToken.getParameterized(List::class.java, EquipmentAvailability::class.java).type, null, null)
}
