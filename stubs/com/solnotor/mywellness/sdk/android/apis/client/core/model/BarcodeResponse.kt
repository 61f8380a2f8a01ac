// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse.
package com.solnotor.mywellness.sdk.android.apis.client.core.model

/** A check-in's answer: the member [code] to show (empty when it must be typed in) and the member's [count] of check-ins. */
data class BarcodeResponse(var code: String? = null, var count: Int = 0)
