/*
 * Contract for the splash screen's data side: three calls start authentication flows from an
 * Activity, and checkLoginStatus reports one of the LoginStatus cases wrapped in a Resource.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.app.Activity
import androidx.lifecycle.LiveData
import app.factory.BaseInterface
import resource.Resource

interface SplashInterface : BaseInterface {
    fun startAuthenticationFlow(activity: Activity)
    fun startAuthenticationAcceptPolicyFlow(activity: Activity)
    fun startAuthenticationMergeMultipleUser(activity: Activity)
    /**
     * The LiveData itself may be null, so callers must check before observing; what flag selects
     * is left to the implementation.
     */
    fun checkLoginStatus(activity: Activity, flag: Int): LiveData<Resource<LoginStatus>>?

    sealed class LoginStatus {
        object Authenticated : LoginStatus()
        object MultipleUsers : LoginStatus()
        object NotAuthenticated : LoginStatus()
        object PermissionsCheck : LoginStatus()
        object NoFacility : LoginStatus()
    }

    enum class Destination { Hub, Welcome, Intro, Main, Login }
}
