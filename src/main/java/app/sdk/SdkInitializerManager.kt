package app.sdk

import android.content.Context
import app.network.ApiClient

/** Readies the shared club-service client for the app's context. */
object SdkInitializerManager {
    @JvmStatic
    fun initialize(context: Context) {
        ApiClient.getInstance()
    }
}
