// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** The payment service's answer to a checkout request: the provider session to open for the facility's account. */
data class CheckoutPrepareResponse(val sessionId: String? = null, val connectedAccountId: String? = null)
