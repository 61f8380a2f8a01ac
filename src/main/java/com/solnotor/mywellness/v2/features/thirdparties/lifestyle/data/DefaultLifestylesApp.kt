/*
 * Builds the list of third-party fitness tracker entries for lifestyle selection and fills in
 * their connected, selected and pending state from the user's settings. onCreate must run first:
 * it fills the shared accounts list with fixed entries and puts Google Fit and Samsung Health in
 * front when they are installed and enabled. getLifestylesApps then loads settings through a
 * lazily created repository and changes those same item objects in place before emitting the list.
 * select and the disconnect check load the user and pass the result to callback classes. Every
 * returned LiveData starts as loading.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import api.ChallengeApi
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.UserSettings
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.shared.integrations.GoogleFitHelper
import config.Constants
import app.player.PlayerLibraryInfo
import resource.Resource
import resource.ResultCallback
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import app.repository.UserRepository2
import utils.PackageUtils

open class DefaultLifestylesApp : LifestylesAppsInterface {

    /**
     * Each onCreate call appends to this list and nothing here clears it, so the items it holds
     * are the same objects later changed by getLifestylesApps.
     */
    private val accounts = ArrayList<IThirdPartiesItem>()

    private var userRepository: UserRepository2? = null

    /**
     * Creates the repository on the first call and caches it, so later calls return that instance
     * whatever context they pass. Storage and API get the application context, while the
     * repository itself gets the context passed to this first call.
     */
    protected fun getUserRepository(context: Context): UserRepository2 {
        return userRepository ?: kotlin.run {
            val storage = UserStorage(context.applicationContext)
            val api = ChallengeApi(context.applicationContext, PlayerLibraryInfo)
            UserRepository2(context, storage, api).apply {
                userRepository = this
            }
        }
    }

    protected fun getFitBitItem(context: Context): ThirdPartiesAppItem {
        val fitBitItem = ThirdPartiesAppItem()

        fitBitItem.titleRes = R.string.fit
        fitBitItem.description = context.getString(R.string.third_parties_fitbit_info)
        fitBitItem.lifestyleCode = context.getString(R.string.lifestyle_code_fit_bit)
        fitBitItem.code = context.getString(R.string.code_fit_bit)
        fitBitItem.iconRes = R.drawable.ic_fitbit
        fitBitItem.connectText = context.getString(R.string.connect_fitbit)
        fitBitItem.disconnectText = context.getString(R.string.disconnect_fitbit)

        return fitBitItem
    }

    protected fun getGarminItem(context: Context): ThirdPartiesAppItem {

        val garminItem = ThirdPartiesAppItem()

        garminItem.titleRes = R.string.gar
        garminItem.description = context.getString(R.string.third_parties_garmin_info)
        garminItem.lifestyleCode = context.getString(R.string.lifestyle_code_garmin)
        garminItem.code = context.getString(R.string.code_garmin)
        garminItem.iconRes = R.drawable.ic_garmin
        garminItem.connectText = context.getString(R.string.connect_garmin)
        garminItem.disconnectText = context.getString(R.string.disconnect_garmin)

        return garminItem
    }

    /**
     * Unlike the other builders this one is private, sets code and lifestyleCode to the same
     * string, and sets no description.
     */
    private fun getTgAppItem(context: Context): ThirdPartiesAppItem {

        val appItem = ThirdPartiesAppItem()

        appItem.titleRes = R.string.tga
        appItem.code = context.getString(R.string.lifestyle_code_tgapp)
        appItem.lifestyleCode = context.getString(R.string.lifestyle_code_tgapp)
        appItem.iconRes = R.drawable.ic_solnotor_app
        appItem.connectText = context.getString(R.string.connect_technogymapp)
        appItem.disconnectText = context.getString(R.string.disconnect_technogymapp)

        return appItem
    }

    /**
     * Sets no description and no connect or disconnect text, unlike Fitbit and Garmin.
     */
    protected fun getGoogleFitItem(context: Context): ThirdPartiesAppItem {

        val googleFitItem = ThirdPartiesAppItem()

        googleFitItem.iconRes = R.drawable.ic_google_fit
        googleFitItem.titleRes = R.string.google_fit
        googleFitItem.lifestyleCode = context.getString(R.string.lifestyle_code_googlefit)
        googleFitItem.code = context.getString(R.string.gft)

        return googleFitItem
    }

    protected fun getSHealthItem(context: Context): ThirdPartiesAppItem {

        val sHealthItem = ThirdPartiesAppItem()

        sHealthItem.iconRes = R.drawable.ic_shealth
        sHealthItem.titleRes = R.string.samsung_health
        sHealthItem.lifestyleCode = context.getString(R.string.lifestyle_code_shealth)
        sHealthItem.code = context.getString(R.string.shl)

        return sHealthItem
    }

    /**
     * Has only a title and lifestyle code, with no code or icon.
     */
    protected fun getNoneItem(context: Context): ThirdPartiesAppItem {
        val noneItem = ThirdPartiesAppItem()
        noneItem.titleRes = R.string.common_none
        noneItem.lifestyleCode = context.getString(R.string.lifestyle_code_none)
        return noneItem

    }


    /**
     * Both the package check and GoogleFitHelper must pass, and the item goes in at index 0, ahead
     * of the fixed entries.
     */
    protected fun checkGoogleFitAvailable(context: Context) {
        if (PackageUtils.isPackageInstalled(context, "com.google.android.apps.fitness")) {
            if (GoogleFitHelper.isAvailable(context)) {
                accounts.add(0, getGoogleFitItem(context))
            }
        }
    }

    protected fun checkSHealthAvailable(context: Context) {
        if (PackageUtils.isPackageInstalled(context, "com.sec.android.app.shealth")) {
            // If Constants.CHECK_SAMSUNG_HEALTH_INTEGRATION is false, an installed Samsung Health
            // is always added. Otherwise it must be enabled on the device and the
            // samsung_health_integration resource flag must be true.
            if ((PackageUtils.isSHealthEnabled(context) && context.resources.getBoolean(R.bool.samsung_health_integration)) || !Constants.CHECK_SAMSUNG_HEALTH_INTEGRATION) {
                accounts.add(0, getSHealthItem(context))
            }
        }
    }

    /**
     * Returns the backing list itself as a read-only view, so callers see every later in-place
     * change.
     */
    protected fun getAccounts(): List<IThirdPartiesItem> {
        return accounts
    }

    /**
     * True only for the three lifestyle codes whose connection state comes from local availability
     * rather than from settings.
     */
    override fun shouldOverrideItemClicked(context: Context, item: ThirdPartiesAppItem): Boolean {
        return item.lifestyleCode == context.getString(R.string.lifestyle_code_tgapp)
                || item.lifestyleCode == context.getString(R.string.lifestyle_code_googlefit)
                || item.lifestyleCode == context.getString(R.string.lifestyle_code_shealth)
    }

    override fun connect(activity: FragmentActivity, item: ThirdPartiesAppItem) {
        select(activity, item.lifestyleCode)
    }

    override fun disconnect(activity: FragmentActivity, item: ThirdPartiesAppItem) {
        // Nothing to do by default
    }

    /**
     * Emits loading first, then hands the fetched user to SelectLifestyleCallback along with this
     * instance and the activity. As with any MediatorLiveData, the source is only observed while
     * result has an active observer.
     */
    override fun select(activity: FragmentActivity, lifestyleCode: String): LiveData<Resource<Boolean>> {
        val result = MediatorLiveData<Resource<Boolean>>()
        result.value = Resource.loading()
        result.addSource(getUserRepository(activity).fetchUser(),
                SelectLifestyleCallback(lifestyleCode, result, this, activity))
        return result
    }


    override fun getLifestylesApps(context: Context, selectedLifestyleCode: String?): LiveData<Resource<List<IThirdPartiesItem>>> {
        val result = MediatorLiveData<Resource<List<IThirdPartiesItem>>>()
        result.value = Resource.loading()
        result.addSource(getUserRepository(context).getUserSettings(), object : ResultCallback<UserSettings>() {
            // On error the list is emitted as success with whatever state the items already had.
            override fun onError(data: UserSettings?, message: String) {
                refreshItems()
            }

            override fun onSuccess(data: UserSettings) {
                // Null settings count as an empty map, so every item ends up unconnected and
                // unselected.
                val map: Map<String, String> = data.settings ?: mapOf()
                for (item in getAccounts()) {
                    if (item is ThirdPartiesAppItem) {
                        // An item counts as connected when the settings hold a key equal to its
                        // code.
                        item.isConnected = map.containsKey(item.code)
                        // Google Fit and Samsung Health are selected only when they match the selected code
                        val isSelected: Boolean = if (item.code == context.getString(R.string.gft)) {
                            selectedLifestyleCode == "Google Fit"
                        } else if (item.code == context.getString(R.string.shl)) {
                            selectedLifestyleCode == "S Healtht"
                        } else {
                            true
                        }
                        // Example: the active tracker setting equals Google Fit's lifestyle code
                        // but selectedLifestyleCode is anything other than "Google Fit", so Google
                        // Fit stays unselected. Items other than Google Fit and Samsung Health
                        // depend only on the tracker setting.
                        item.isSelected = map["mwc_active_lifestyle_tracker"] == item.lifestyleCode && isSelected
                        if (!item.isLocked &&
                                (item.lifestyleCode == context.getString(R.string.lifestyle_code_tgapp) ||
                                        item.lifestyleCode == context.getString(R.string.lifestyle_code_googlefit) ||
                                        item.lifestyleCode == context.getString(R.string.lifestyle_code_shealth)
                                        )
                        ) {
                            // For the three locally checked codes, unless the item is locked, this
                            // replaces the settings-based connected value set above.
                            item.isConnected = item.isAvailable
                        }

                        // When the token key exists, every item gets the same result: pending if
                        // any setting value is "pending". The second branch covers only items
                        // whose code contains the token key name while plr_status is "pending".
                        // All other items are cleared.
                        if (map.containsKey("plr_oauth_token")) {
                            item.isPending = map.containsValue("pending")
                        } else if (!item.code.isNullOrEmpty() &&
                                    item.code!!.contains("plr_oauth_token") &&
                                    map.containsKey("plr_status") &&
                                    map["plr_status"] == "pending") {
                            item.isPending = map.containsValue("pending")
                        } else {
                            item.isPending = false
                        }
                    }
                }
                // Emits the same list object after every item has been updated.
                refreshItems()
            }

            private fun refreshItems() {
                result.value = Resource.success(getAccounts())
            }
        })
        return result
    }

    /**
     * Each check inserts at index 0, so with both installed the order becomes Samsung Health,
     * Google Fit, Fitbit, Garmin, the app entry, None.
     */
    override fun onCreate(context: Context) {
        accounts.addAll(listOf(getFitBitItem(context), getGarminItem(context), getTgAppItem(context), getNoneItem(context)))
        checkGoogleFitAvailable(context)
        checkSHealthAvailable(context)
    }

    override fun isDisconnectedLifestyleCodeTheSameSelectedAsLifestyleTracker(activity: FragmentActivity, disconnectedLifestyleCode: String): LiveData<Resource<Boolean>> {
        val result = MediatorLiveData<Resource<Boolean>>()
        result.value = Resource.loading()
        // Loads the user and lets DisconnectedCodeCallback compare the disconnected code and post
        // the Boolean result.
        result.addSource(getUserRepository(activity).fetchUser(), DisconnectedCodeCallback(result, disconnectedLifestyleCode))
        return result
    }


}
