package cmsapi

import android.content.Context
import app.network.ApiClient

/** Signed-in content calls to the club service. */
class CmsApiClient @JvmOverloads constructor(context: Context, environment: Any? = null) {
    val api = ApiClient(context, environment)
}
