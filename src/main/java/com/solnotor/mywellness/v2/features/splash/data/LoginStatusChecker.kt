/*
 * Decides where the splash screen sends the user by emitting a loading state and then a single
 * destination into the LiveData scope. When a user is stored, the challenge status is fetched.
 * Unless that status is NotLogged, the user goes to Hub, Welcome, Intro or Main. A failed status
 * request does not count as NotLogged. No stored user, a NotLogged status or any exception clears
 * the user and ends at Login.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.content.Context
import androidx.lifecycle.LiveDataScope
import api.ChallengeApi
import cache.LoginCache
import com.solnotor.mywellness.sdk.android.core.model.LoginStatusTypes
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import config.Constants
import config.LoginConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.player.PlayerLibraryInfo
import preferences.ActivityPreferences
import resource.Resource
import app.result.Success
import settings.ConnectSettings

internal suspend fun LiveDataScope<Resource<SplashInterface.Destination>>.checkLoginStatus(
    context: Context,
    splash: DefaultSplash
) {
    emit(Resource.loading())
    val loginRepository = LoginRepository(
        context,
        LoginCache(context),
        LoginConfig(context)
    )
    if (loginRepository.hasStoredUser()) {
        try {
            val settings = ConnectSettings.getInstance(context)
            val fetch = ChallengeApi(context, PlayerLibraryInfo)
            val result = fetch.fetchStatus()
            // A failed status request does not send the user back to login
            val status = if (result is Success) result.data else null
            // A null status from a failed fetch passes this check, so only an explicit NotLogged
            // reaches the login path.
            if (LoginStatusTypes.NotLogged != status?.status) {
                // Hub needs a status, an active user, and either no hub restriction or an allowed
                // hub. An empty or failed clubs response falls through to the facility and intro
                // checks.
                if (status != null && (!Constants.hubRestricted || Constants.isHubAllowed())) {
                    if (status.isActive == true) {
                        when (val clubs = fetch.fetchClubs()) {
                            is Success -> {
                                if (clubs.data?.isNotEmpty() == true) {
                                    emit(Resource.success(SplashInterface.Destination.Hub))
                                    return
                                }
                            }
                            else -> {}
                        }
                    }
                }
                try {
                    // Settings below version 13 migrate activity preferences and then record 13,
                    // so the migration does not repeat. A migration failure is only printed, and
                    // routing continues.
                    if (13 > settings.version) {
                        ActivityPreferences(
                            context
                        ).migrate()
                        settings.version = 13
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Launched on a new IO scope and not awaited, so a destination is emitted without
                // waiting for core data.
                CoroutineScope(Dispatchers.IO).launch {
                    prepareCoreData(context)
                }
                when (val facility = FacilityStorage(context).getSelectedFacility()) {
                    null -> {
                        // Nothing to do ->
                        // No facility selected
                    }

                    else -> {
                        // A selected facility whose id is null is treated like no facility and
                        // falls through to the intro check.
                        facility.id?.let {
                            Constants.setFacility(
                                it,
                                facility.name
                            )
                            emit(Resource.success(SplashInterface.Destination.Welcome))
                            return
                        }
                    }
                }
                if (ConnectSettings.getInstance(context).isIntroSeen) {
                    emit(Resource.success(SplashInterface.Destination.Intro))
                } else {
                    emit(Resource.success(SplashInterface.Destination.Main))
                }
                // Returning here keeps every non-Login outcome from reaching clearUser below.
                return
            }
        } catch (e: Exception) {
            // Any failure falls back to the login screen
        }
    }

    // Reached with no stored user, with a NotLogged status, or after any exception in the block
    // above.
    splash.clearUser(loginRepository, context)
    emit(Resource.success(SplashInterface.Destination.Login))
}
