// Stand-in for the maker's NFC host card emulation service manager (sdk.android.nfc.hce.service.NfcHceManager).
package com.solnotor.mywellness.sdk.android.nfc.hce.service

import android.content.Context

/** Keeps the member's card number that the emulated card answers with; null or blank clears it. */
class NfcHceManager(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("nfc_hce", Context.MODE_PRIVATE)

    val cardNumber: String? get() = prefs.getString(KEY, null)

    fun setCardNumber(number: String?) {
        if (number.isNullOrBlank()) prefs.edit().remove(KEY).apply() else prefs.edit().putString(KEY, number).apply()
    }

    private companion object { const val KEY = "card_number" }
}
