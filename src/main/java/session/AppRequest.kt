package session

import android.accounts.Account
import android.content.Context
import app.network.ApiClient
import app.network.ApiRequest

/** Tells the club service the app is in use (the app id goes where the other requests take a tag). */
class AppRequest(context: Context, apiClient: ApiClient, connectionId: String?, appId: String?, account: Account?) :
    ApiRequest(context, apiClient, connectionId, appId, account, "app/ping") {
    override fun body(input: Any?): Any? = mapOf("appId" to tag, "input" to input)
}

/** A request made inside a paired equipment session. */
class PairedRequest(context: Context, apiClient: ApiClient, connectionId: String?, sessionId: String?, account: Account?) :
    ApiRequest(context, apiClient, connectionId, sessionId, account, "app/ping")
