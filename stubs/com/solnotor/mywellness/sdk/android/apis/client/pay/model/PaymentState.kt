// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentState.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** A checkout payment: [status] "unpaid" until the provider confirms it, then "paid". */
data class PaymentState(val id: String = "", val status: String = "", val productIds: List<String> = emptyList()) {
    val isPaid: Boolean get() = status == "paid"
}
