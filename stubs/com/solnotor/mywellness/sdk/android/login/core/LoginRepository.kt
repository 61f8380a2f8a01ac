// Stand-in for the maker's sign-in SDK repository (com.solnotor.mywellness.sdk.android.login.core.LoginRepository):
// signs in against the club-service stand-in and keeps the session in LoginCache. Blocking calls: use off the main thread.
package com.solnotor.mywellness.sdk.android.login.core

import android.content.Context
import app.network.ApiClient
import app.network.ApiException
import cache.LoginCache
import com.google.gson.JsonObject
import com.solnotor.mywellness.sdk.android.core.model.LoginStatus
import com.solnotor.mywellness.sdk.android.core.model.LoginStatusTypes
import config.LoginConfig
import settings.ConnectSettings
import java.io.IOException

class LoginRepository(context: Context, private val cache: LoginCache, private val config: LoginConfig) {
    private val context = context.applicationContext
    private val api = ApiClient(context)

    sealed class SessionState {
        object LoggedIn : SessionState()
        object LoggedOut : SessionState()
    }

    fun hasStoredUser(): Boolean = cache.token != null

    /** Signs in; stores the session and whether the policy must be accepted. Throws [ApiException] on a refusal. */
    @Throws(IOException::class)
    fun login(userName: String, password: String): JsonObject {
        val user = api.request("POST", "login", mapOf("userName" to userName, "password" to password, "appId" to config.appId), null).asJsonObject
        cache.save(user["userName"].asString, user["id"].asString, user["email"]?.asString, user["token"].asString)
        ConnectSettings.getInstance(context).putBoolean(MUST_ACCEPT_POLICY, user["mustAcceptPolicy"]?.asBoolean == true)
        return user
    }

    /** The service's view of the stored session; a session is kept while the service can't be reached. */
    @Throws(IOException::class)
    fun getLoginStatus(): LoginStatus {
        if (!hasStoredUser()) return LoginStatus(LoginStatusTypes.NotLogged)
        val status = api.fetch<LoginStatus>("GET", "user/status", LoginStatus::class.java)
        if (status.status == LoginStatusTypes.NotLogged) cache.clear()
        else ConnectSettings.getInstance(context).putBoolean(MUST_ACCEPT_POLICY, status.mustAcceptPolicy)
        return status
    }

    fun getSessionState(): SessionState = try {
        if (getLoginStatus().status == LoginStatusTypes.Logged) SessionState.LoggedIn else SessionState.LoggedOut
    } catch (e: ApiException) {
        SessionState.LoggedOut
    } catch (e: IOException) {
        if (hasStoredUser()) SessionState.LoggedIn else SessionState.LoggedOut
    }

    @Throws(IOException::class)
    fun acceptPolicy() {
        api.request("POST", "user/policy", emptyMap<String, Any>())
        ConnectSettings.getInstance(context).putBoolean(MUST_ACCEPT_POLICY, false)
    }

    /** Ends the session at the service (when reachable) and forgets it here. */
    fun logout(): Boolean {
        val ended = try { api.request("POST", "logout", emptyMap<String, Any>()).asJsonObject["value"]?.asBoolean == true } catch (e: IOException) { false }
        cache.clear()
        return ended
    }

    companion object {
        const val MUST_ACCEPT_POLICY = "MustAcceptPolicy"
    }
}
