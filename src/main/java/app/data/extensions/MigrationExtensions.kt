package app.data.extensions

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import resource.Resource

/** The store link from the facility profile's "storeUrl" property; null when the load failed or there is none. */
fun Resource<FacilityPublicProfile>.getUrl(): String? =
    (data?.properties?.get("storeUrl") as? String)?.takeIf { it.isNotBlank() }
