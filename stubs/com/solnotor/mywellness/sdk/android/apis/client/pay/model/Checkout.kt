// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** A checkout session opened with the payment provider for a connected (facility) account. */
data class Checkout(val sessionId: String? = null, val connectedAccountId: String? = null)
