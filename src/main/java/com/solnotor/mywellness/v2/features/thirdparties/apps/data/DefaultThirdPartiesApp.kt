/*
 * Supplies the list of third-party accounts shown to the user and keeps the MyZone entry in it
 * only when the facility allows it. onCreate must run first, because it fills the shared accounts
 * list with any custom items followed by nine fixed ones. getThirdPartiesApps then loads the
 * facility profile and adds or removes MyZone according to its myz_enable property. It publishes
 * the accounts list as success each time the user data emits. Both repositories are built on first
 * use from the application context and cached. The connect, disconnect and item-click hooks do
 * nothing here, and subclasses can override them.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import api.ChallengeApi
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import facilityrepository.FacilityRepository
import facilityapi.FacilityApiClient
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import app.player.PlayerLibraryInfo
import resource.Resource
import resource.ResultCallback
import app.repository.UserRepository2 as UserRepository

/**
 * Open, so a subclass can add accounts through getCustomThirdPartiesAccount, which onCreate calls.
 */
open class DefaultThirdPartiesApp : ThirdPartiesAppsInterface {

    /**
     * Null until first requested, then cached by the getters below.
     */
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: UserRepository? = null

    /**
     * Shared mutable state: onCreate fills it, the MyZone check edits it, and it is passed as it
     * is to Resource.success.
     */
    val accounts = mutableListOf<IThirdPartiesItem>()

    override fun onCreate(context: Context) {
        // Custom items come first, so they appear above the built-in ones; each call appends, so a
        // second call would list every item twice.
        accounts.addAll(getCustomThirdPartiesAccount(context))
        accounts.addAll(
            listOf(
                getFitBitItem(context),
                getGarminItem(context),
                getMyFitnessAccount(context),
                getFitnessPalAccount(context),
                getPolarAccount(context),
                getRunKeeperAccount(context),
                getStraveAccount(context),
                getSwimTag(context),
                getWithings(context)
            )
        )
    }

    /**
     * Allows you to override a click on an item.
     * @param item The clicked item
     * @return True to override, false to keep default behavior.
     */
    override fun shouldOverrideItemClicked(item: ThirdPartiesAppItem): Boolean {
        // Always false, so every click keeps the default behavior.
        return false
    }

    override fun getThirdPartiesApps(context: Context): LiveData<Resource<List<IThirdPartiesItem>>> =
        MediatorLiveData<Resource<List<IThirdPartiesItem>>>().apply {
            // Observers see loading until both the profile result and the user data have arrived.
            value = Resource.loading()

            val resultCallback = object :
                ResultCallback<FacilityPublicProfile>() {
                // A failed profile load counts as MyZone disabled, so the item is removed if it is
                // present.
                override fun onError(data: FacilityPublicProfile?, message: String) {
                    handleMyZoneState(false)
                }

                override fun onSuccess(data: FacilityPublicProfile) {
                    // For example, "true" or "TRUE" enables it, any other text such as "yes" or
                    // "1" disables it, and a missing key gives null and therefore false.
                    val myEnable = data.properties["myz_enable"] as String?
                    val myEnabled = myEnable?.toBoolean() ?: false
                    handleMyZoneState(myEnabled)
                }

                // Keeps at most one MyZone item: it is removed when disabled, appended at the end
                // when enabled and absent, and left alone otherwise.
                private fun handleMyZoneState(myzEnabled: Boolean) {
                    val myzFound =
                        accounts.indexOfFirst { it is ThirdPartiesAppItem && it.code == context.getString(R.string.code_myzone) }
                    if (!myzEnabled) {
                        val index =
                            accounts.indexOfFirst { it is ThirdPartiesAppItem && it.code == context.getString(R.string.code_myzone) }
                        if (index > -1)
                            accounts.removeAt(index)
                    } else if (myzFound < 0) {
                        accounts.add(getMyZone(context))
                    }
                    // Success is published only once the user data emits, and each emission
                    // republishes the current accounts list.
                    this@apply.addSource(getUserRepository(context).getUserLiveData()) {
                        this@apply.value = Resource.success(accounts)
                    }
                }

            }

            // The callback object is registered as the observer of the facility profile, so the
            // MyZone check runs from its onSuccess or onError.
            addSource(getFacilityRepository(context).getFacilityProfile(), resultCallback)
        }

    /**
     * The repository is built with the application context, so it does not hold the caller's
     * activity; later calls return the cached instance.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        if (facilityRepository == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                val apiClient = FacilityApiClient(appContext, PlayerLibraryInfo)
                val storage = FacilityStorage(appContext)
                facilityRepository = FacilityRepository(apiClient, storage)
            }
        }
        return facilityRepository!!
    }

    /**
     * Caches lazily like the facility getter but without a lock; the repository itself receives
     * the context as passed, and only storage and api get the application context.
     */
    protected fun getUserRepository(context: Context): UserRepository {
        if (userRepository == null) {
            val storage = UserStorage(context.applicationContext)
            val challengeApi = ChallengeApi(context.applicationContext, PlayerLibraryInfo)
            userRepository = UserRepository(context, storage, challengeApi)
        }
        return userRepository!!
    }

    /**
     * Does nothing for any item.
     */
    override fun connect(activity: FragmentActivity, item: ThirdPartiesAppItem) {
        // don't needed here.
    }

    /**
     * Does nothing for any item.
     */
    override fun disconnect(activity: FragmentActivity, item: ThirdPartiesAppItem) {
        // don't needed here.
    }

    /**
     * Fitbit and Garmin are the only built-in items given a lifestyleCode; the others leave it
     * unset.
     */
    private fun getFitBitItem(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.fit
            description = context.getString(R.string.third_parties_fitbit_info)
            lifestyleCode = context.getString(R.string.lifestyle_code_fit_bit)
            code = context.getString(R.string.code_fit_bit)
            iconRes = R.drawable.ic_fitbit
            connectText = context.getString(R.string.connect_fitbit)
            disconnectText = context.getString(R.string.disconnect_fitbit)
        }
    }

    /***
     * Gets the Garmin Item.
     * @param context - app context. */
    private fun getGarminItem(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.gar
            description = context.getString(R.string.third_parties_garmin_info)
            lifestyleCode = context.getString(R.string.lifestyle_code_garmin)
            code = context.getString(R.string.code_garmin)
            iconRes = R.drawable.ic_garmin
            connectText = context.getString(R.string.connect_garmin)
            disconnectText = context.getString(R.string.disconnect_garmin)
        }
    }
    /**
     * Each item stores a string resource id for its title but already-resolved strings for its
     * other texts, so those texts follow the locale in effect when onCreate runs.
     */
    private fun getMyFitnessAccount(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.mapmyfitness
            description = context.getString(R.string.third_parties_mapmyfitness_info)
            code = context.getString(R.string.code_myfit)
            iconRes = R.drawable.ic_mapmyfitness
            connectText = context.getString(R.string.connect_myfit)
            disconnectText = context.getString(R.string.disconnect_myfit)
        }
    }

    private fun getFitnessPalAccount(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.myfitnesspal
            description = context.getString(R.string.third_parties_myfitnesspal_info)
            code = context.getString(R.string.code_fitnesspal)
            iconRes = R.drawable.ic_myfitenesspal
            connectText = context.getString(R.string.connect_fitnesspal)
            disconnectText = context.getString(R.string.disconnect_fitnesspal)
        }
    }

    /**
     * onCreate never adds this item; getThirdPartiesApps appends it only when MyZone is enabled,
     * and its code is the value handleMyZoneState searches for.
     */
    private fun getMyZone(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.myzone
            description = context.getString(R.string.third_parties_myzone_info)
            code = context.getString(R.string.code_myzone)
            iconRes = R.drawable.ic_myzone
            connectText = context.getString(R.string.connect_myzone)
            disconnectText = context.getString(R.string.disconnect_myzone)
        }
    }

    private fun getPolarAccount(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.plr
            description = context.getString(R.string.third_parties_polar_info)
            code = context.getString(R.string.code_polar)
            iconRes = R.drawable.ic_polar
            connectText = context.getString(R.string.connect_polar)
            disconnectText = context.getString(R.string.disconnect_polar)
        }
    }

    private fun getRunKeeperAccount(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.runkeeper
            description = context.getString(R.string.third_parties_runkeeper_info)
            code = context.getString(R.string.code_runkeeper)
            iconRes = R.drawable.ic_runkeeper
            connectText = context.getString(R.string.connect_runkeeper)
            disconnectText = context.getString(R.string.disconnect_runkeeper)
        }
    }

    private fun getStraveAccount(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.strava
            description = context.getString(R.string.third_parties_strava_info)
            code = context.getString(R.string.code_strava)
            iconRes = R.drawable.ic_strava
            connectText = context.getString(R.string.connect_strava)
            disconnectText = context.getString(R.string.disconnect_strava)
        }
    }

    private fun getSwimTag(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.swimtag
            description = context.getString(R.string.third_parties_swimtag_info)
            code = context.getString(R.string.code_swimtag)
            iconRes = R.drawable.ic_swimtag
            connectText = context.getString(R.string.connect_swimtag)
            disconnectText = context.getString(R.string.disconnect_swimtag)
        }
    }

    private fun getWithings(context: Context): ThirdPartiesAppItem {
        return ThirdPartiesAppItem().apply {
            titleRes = R.string.withings
            description = context.getString(R.string.third_parties_withings_info)
            code = context.getString(R.string.code_withihngs)
            iconRes = R.drawable.ic_withings
            connectText = context.getString(R.string.connect_withihngs)
            disconnectText = context.getString(R.string.disconnect_withihngs)
        }
    }

    /**
     * Returns no items here; a subclass override supplies accounts that onCreate places ahead of
     * the built-in ones.
     */
    override fun getCustomThirdPartiesAccount(context: Context): List<ThirdPartiesAppItem> {
        return emptyList()
    }

}
