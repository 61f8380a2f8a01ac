package core

import android.accounts.Account
import android.content.Context
import app.network.ApiClient
import app.network.ApiRequest

/** A request with no special body. */
class GenericRequest(context: Context, apiClient: ApiClient, connectionId: String?, tag: String?, account: Account?) :
    ApiRequest(context, apiClient, connectionId, tag, account, "app/ping")
