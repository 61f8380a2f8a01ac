package api

import android.content.Context
import app.network.ApiClient

/** Base of the app's notification services: keeps their client and gives them the member's token at each call. */
open class NotificationListener(protected val context: Context, private val config: Config) {
    protected var apiClient: ApiClient? = null

    fun setClient(client: ApiClient) {
        apiClient = client
    }

    /** The member's current token, or null when signed out. */
    fun getToken(): String? = config.token()

    /** Where the service reads the member's token from. */
    class Config(val token: () -> String?)
}
