// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe

/** The facility's payment-provider account; each capability is "active" when usable. */
data class ConnectedAccountInfo(val id: String? = null, val capabilities: Capabilities? = null) {
    data class Capabilities(val cardPayments: String? = null, val sepaDebitPayments: String? = null)
}
