package com.solnotor.mywellness.v2.data.user.local

import android.content.Context
import app.network.ApiClient
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import usermodel.Tile

/** The member's profile, facility-area tiles and sync marks, kept in SharedPreferences. */
class UserStorage(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("user_storage", Context.MODE_PRIVATE)
    private val gson = ApiClient.gson

    var userProfile: UserProfile?
        get() = prefs.getString("profile", null)?.let { gson.fromJson(it, UserProfile::class.java) }
        set(value) = prefs.edit().putString("profile", value?.let { gson.toJson(it) }).apply()

    var lastSHealthSync: Long
        get() = prefs.getLong("lastSHealthSync", 0L)
        set(value) = prefs.edit().putLong("lastSHealthSync", value).apply()

    fun getTiles(facilityId: String, areaId: String): List<Tile>? = prefs.getString("tiles_${facilityId}_$areaId", null)
        ?.let { gson.fromJson<List<Tile>>(it, object : TypeToken<List<Tile>>() {}.type) }
    fun setTiles(facilityId: String, areaId: String, tiles: List<Tile>) =
        prefs.edit().putString("tiles_${facilityId}_$areaId", gson.toJson(tiles)).apply()

    /** The stored profile, read at once (background loaders). */
    fun getUserProfileSync(): UserProfile? = userProfile

    fun clear() = prefs.edit().clear().apply()
}
