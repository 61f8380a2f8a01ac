package links

import android.content.Context
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Resource
import version.VersionInfo

/** App links served by the club service, and the newest app version it offers. */
object DynamicLinks {
    private var api = ApiClient()

    @JvmStatic
    fun initialize(context: Context) {
        api = ApiClient(context.applicationContext)
    }

    /** The deep link the app was opened with, if not yet handled. */
    @JvmStatic
    fun getDynamicLink(context: Context): android.net.Uri? = startup.AppInitializer.getPendingDeepLink(context)

    @JvmStatic
    fun cancelPendingDynamicLinks(context: Context) = startup.AppInitializer.clearPendingDeepLink(context)

    @JvmStatic
    fun getVersionInfo(packageName: String): Flow<Resource<VersionInfo>> = flow {
        emit(try {
            Resource.success(api.get<VersionInfo>("app/version?packageName=$packageName"))
        } catch (e: Exception) {
            Resource.error(e)
        })
    }.flowOn(Dispatchers.IO)
}
