// Stand-in for the maker's SDK class com.solnotor.mywellness.sdk.android.nfc.hce.service.HceServiceCleaner:
// forgets the card emulation data (the file NfcHceManager keeps).
package com.solnotor.mywellness.sdk.android.nfc.hce.service

import android.content.Context

class HceServiceCleaner(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("nfc_hce", Context.MODE_PRIVATE)

    fun clear() = prefs.edit().clear().apply()
}
