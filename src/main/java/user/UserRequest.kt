package user

import android.accounts.Account
import android.content.Context
import app.network.ApiClient
import app.network.ApiRequest

/** Sends user data to the club service. */
class UserRequest(context: Context, apiClient: ApiClient, connectionId: String?, tag: String?, account: Account?) :
    ApiRequest(context, apiClient, connectionId, tag, account, "user/profile") {
    override fun body(input: Any?): Any? = input
}

/** Checks the account's session token with the club service. */
class TokenRequest(context: Context, apiClient: ApiClient, connectionId: String?, tag: String?, account: Account?) :
    ApiRequest(context, apiClient, connectionId, tag, account, "app/ping")
