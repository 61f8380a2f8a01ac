/*
 * A view model that wraps the service's GET "facilities" call, with optional chainId, type and q
 * parameters, plus "user/clubs" and a facility's profile path. Each request runs inside
 * resourceLiveData, so screens observe a Resource. The public getters differ only in which filters
 * they fill and whether they return the raw Facility3 list or convert it with
 * FacilityConverter.toFacilityItem, which drops entries that convert to null. It also holds the
 * picked facility, set by selectFacility and read through getSelectedFacility.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri
import app.network.ApiClient
import app.network.resourceLiveData
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.sdk.android.core.model.FacilityType
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import converters.FacilityConverter
import resource.Resource

/** The find-a-facility screens' data: the facilities on the club service (GET facilities ?chainId ?type ?q), the user's own, the pick. */
class FindFacilityViewModel : ViewModel() {
    /**
     * Stays null until the first selectFacility and keeps the last pick for as long as this
     * ViewModel lives.
     */
    private val selectedFacility = MutableLiveData<Pair<FacilityItem, Boolean>?>()

    fun getSelectedFacility(): LiveData<Pair<FacilityItem, Boolean>?> = selectedFacility

    /** The pick, with whether the join screen may be left again. */
    fun selectFacility(facilityItem: FacilityItem, shouldNotifyServer: Boolean) {
        // MutableLiveData.setValue must be called on the main thread.
        selectedFacility.value = facilityItem to shouldNotifyServer
    }

    fun openFacility(activity: Activity, facilityItem: FacilityItem) {
        // Only the facility id reaches the locator info screen.
        activity.startActivity(FacilityLocatorInfoActivity.newIntent(activity, facilityItem.facilityId))
    }

    /** The user's facilities (user/clubs), or every facility on the service when [loadCompleteList]. */
    fun getUserFacilities(context: Context, loadCompleteList: Boolean): LiveData<Resource<List<FacilityItem>>> = resourceLiveData {
        // The complete list is the unfiltered GET "facilities" after conversion; otherwise each
        // Facility from "user/clubs" goes through FacilityItem.from.
        if (loadCompleteList) load(context, null, null, null).mapNotNull { FacilityConverter.toFacilityItem(it) }
        else ApiClient(context).get<List<Facility>>("user/clubs").map { FacilityItem.from(it) }
    }

    /**
     * No filters at all, so the request path is plain "facilities".
     */
    fun getFacilities(context: Context): LiveData<Resource<List<FacilityItem>>> = items(context, null, null)

    fun getFacilitiesByType(context: Context, facilityType: FacilityItem.FacilityType): LiveData<Resource<List<FacilityItem>>> =
        items(context, null, facilityType)

    fun getChainFacilities(context: Context, chainId: String): LiveData<Resource<List<FacilityItem>>> = items(context, chainId, null)

    /**
     * For example, chainId "a b" with a type named GYM gives "facilities?chainId=a%20b&type=GYM".
     */
    fun getChainFacilitiesByType(context: Context, chainId: String, facilityType: FacilityItem.FacilityType): LiveData<Resource<List<FacilityItem>>> =
        items(context, chainId, facilityType)

    fun getAllChainFacilities(context: Context, chainId: String): LiveData<Resource<List<Facility3>>> =
        resourceLiveData { load(context, chainId, null, null) }

    /**
     * The SDK FacilityType's name is sent as the type parameter.
     */
    fun getAllChainFacilitiesByType(context: Context, chainId: String, facilityType: FacilityType): LiveData<Resource<List<Facility3>>> =
        resourceLiveData { load(context, chainId, facilityType.name, null) }

    fun getFacilityPublicProfile(context: Context, facilityId: String): LiveData<Resource<FacilityPublicProfile>> =
        resourceLiveData { ApiClient(context).get<FacilityPublicProfile>("facilities/$facilityId/profile") }

    /** The facilities whose name, code or city hold [query]. */
    fun searchFacilities(context: Context, query: String): LiveData<Resource<List<FacilityItem>>> =
        resourceLiveData { load(context, null, null, query).mapNotNull { FacilityConverter.toFacilityItem(it) } }

    /**
     * Same request as searchFacilities but unconverted; FindFacilityRouter reads this one.
     */
    fun searchSdkFacilities(context: Context, query: String): LiveData<Resource<List<Facility3>>> =
        resourceLiveData { load(context, null, null, query) }

    private fun items(context: Context, chainId: String?, type: FacilityItem.FacilityType?): LiveData<Resource<List<FacilityItem>>> =
        resourceLiveData {
            // _LOCAL_ALL becomes no type filter, so it fetches exactly what a null type does.
            load(context, chainId, type?.takeIf { it != FacilityItem.FacilityType._LOCAL_ALL }?.name, null)
                .mapNotNull { FacilityConverter.toFacilityItem(it) }
        }

    private fun load(context: Context, chainId: String?, type: String?, query: String?): List<Facility3> {
        // Only non-null values become parameters, always in the order chainId, type, q; an empty
        // string is non-null and still yields "q=".
        val params = listOfNotNull(chainId?.let { "chainId" to it }, type?.let { "type" to it }, query?.let { "q" to it })
            .joinToString("&") { "${it.first}=${Uri.encode(it.second)}" }
        // With no parameters no "?" is added; the result type List<Facility3> comes from this
        // function's return type.
        return ApiClient(context).get("facilities" + if (params.isEmpty()) "" else "?$params")
    }
}
