package com.solnotor.mywellness.v2.data.facility.local

import android.content.Context
import app.network.ApiClient
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

/** The member's selected facility, its public profile and the last facility list, kept in SharedPreferences. */
class FacilityStorage(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("facility_storage", Context.MODE_PRIVATE)
    private val gson = ApiClient.gson

    private fun put(key: String, value: Any?) = prefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()

    fun getSelectedFacility(): Facility? = prefs.getString("selected", null)?.let { gson.fromJson(it, Facility::class.java) }
    fun setSelectedFacility(facility: Facility?) = put("selected", facility)

    fun getSelectedFacilityPublicProfileSync(): FacilityPublicProfile? =
        prefs.getString("profile", null)?.let { gson.fromJson(it, FacilityPublicProfile::class.java) }
    fun setSelectedFacilityPublicProfile(profile: FacilityPublicProfile?) = put("profile", profile)

    fun getFacilities(): List<Facility> = prefs.getString("facilities", null)
        ?.let { gson.fromJson<List<Facility>>(it, object : TypeToken<List<Facility>>() {}.type) } ?: emptyList()
    fun setFacilities(facilities: List<Facility>) = put("facilities", facilities)

    fun clear() = prefs.edit().clear().apply()
}
