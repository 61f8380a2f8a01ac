// Stand-in for the maker's SDK class com.solnotor.sdk.btleheartrate.HeartRateStorage: the paired heart-rate belt.
package com.solnotor.sdk.btleheartrate

import android.content.Context

class HeartRateStorage private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("btle_heart_rate", Context.MODE_PRIVATE)

    fun clear() = prefs.edit().clear().apply()

    companion object {
        @JvmStatic fun get(context: Context) = HeartRateStorage(context)
    }
}
