/*
 * Starts the sign-in screen by class name with a request code and mode. It also maps the
 * destination found by the LiveDataScope extension checkLoginStatus to a LoginStatus. For the Hub
 * case it picks a facility and stores it, calling the server only when none is stored. clearUser
 * logs out through the repository and clears the stored account. prepareCoreData marks access as
 * completed in the settings.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import app.account.AccountHelper
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import config.Constants
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import resource.Resource
import settings.ConnectSettings
import userapi.UserApiClient

/** Opens the sign-in screen and turns the stored session into the splash [SplashInterface.LoginStatus]. */
class DefaultSplash : SplashInterface {

    /**
     * Uses the same request code as the merge flow, so both results arrive under 666; only the
     * mode extra differs.
     */
    override fun startAuthenticationFlow(activity: Activity) = startLogin(activity, 666, null)

    override fun startAuthenticationAcceptPolicyFlow(activity: Activity) = startLogin(activity, 110, "policy")

    override fun startAuthenticationMergeMultipleUser(activity: Activity) = startLogin(activity, 666, "merge")

    private fun startLogin(activity: Activity, requestCode: Int, mode: String?) {
        // A null mode still adds the key, with a null value.
        val intent = Intent().setClassName(activity, LOGIN_ACTIVITY).putExtra("mode", mode)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun checkLoginStatus(activity: Activity, flag: Int): LiveData<Resource<SplashInterface.LoginStatus>> {
        val context = activity.applicationContext
        // The block runs on Dispatchers.IO, so toLoginStatus can read storage and call the
        // network.
        return liveData(Dispatchers.IO) {
            val out = this
            // An adapter scope: each Destination resource the extension emits is sent on as a
            // LoginStatus resource with the same status, message and error. Data is converted only
            // when it is present.
            object : LiveDataScope<Resource<SplashInterface.Destination>> {
                /**
                 * The extension never sees an earlier value.
                 */
                override val latestValue: Resource<SplashInterface.Destination>? get() = null
                override suspend fun emit(value: Resource<SplashInterface.Destination>) =
                    out.emit(Resource(value.status, value.data?.let { toLoginStatus(context, it) }, value.message, value.error))
                /**
                 * Only emit is supported; calling emitSource throws.
                 */
                override suspend fun emitSource(source: LiveData<Resource<SplashInterface.Destination>>): DisposableHandle =
                    throw UnsupportedOperationException()
            }.checkLoginStatus(context, this@DefaultSplash)
        }
    }

    /** A member of clubs (Hub) enters with the stored facility, or else the first of the clubs. Runs off the main thread. */
    private fun toLoginStatus(context: Context, destination: SplashInterface.Destination) = when (destination) {
        // The other destinations map one to one, with no work involved.
        SplashInterface.Destination.Login -> SplashInterface.LoginStatus.NotAuthenticated
        SplashInterface.Destination.Welcome -> SplashInterface.LoginStatus.Authenticated
        SplashInterface.Destination.Intro -> SplashInterface.LoginStatus.NoFacility
        SplashInterface.Destination.Main -> SplashInterface.LoginStatus.PermissionsCheck
        SplashInterface.Destination.Hub -> {
            val storage = FacilityStorage(context)
            val facility = storage.getSelectedFacility()
                ?: UserApiClient(context).getClubs().firstOrNull()?.also { storage.setSelectedFacility(it) }
            facility?.id?.let { Constants.setFacility(it, facility.name) }
            // A user with no stored facility and no clubs, or a facility without an id, gets
            // NoFacility.
            if (facility?.id == null) SplashInterface.LoginStatus.NoFacility else SplashInterface.LoginStatus.Authenticated
        }
    }

    fun clearUser(loginRepository: LoginRepository, context: Context) {
        // The repository's logout runs before the local account is cleared.
        loginRepository.logout()
        AccountHelper.clear(context)
    }

    companion object {
        /**
         * Must match the login screen's fully qualified class name, or starting it fails with
         * ActivityNotFoundException.
         */
        const val LOGIN_ACTIVITY = "com.solnotor.mywellness.sdk.android.login.ui.LoginActivity"
    }
}

/** Marks the stored settings as current for the signed-in user, before the home screen reads them. */
internal fun prepareCoreData(context: Context) {
    ConnectSettings.getInstance(context).setAccessCompleted()
}
