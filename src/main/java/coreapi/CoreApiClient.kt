/*
 * Wraps ApiClient to read a facility's app link from "facilities/{id}/applink" and returns the
 * reply's value.
 */
package coreapi

import android.content.Context
import app.network.ApiClient
import app.network.ServiceModel

/** Core calls to the club service. Blocking. */
class CoreApiClient @JvmOverloads constructor(context: Context, environment: Any? = null) {
    private val api = ApiClient(context, environment)

    fun getTgAppAccessLink(facilityId: String): String? = api.get<ServiceModel>("facilities/$facilityId/applink").value
}
