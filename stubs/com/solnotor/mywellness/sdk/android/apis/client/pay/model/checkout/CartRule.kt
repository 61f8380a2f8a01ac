// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout

/** A payment type the facility's cart accepts ([type] = PaymentType.value); [enabled]: the method may be saved for future use. */
data class CartRule(val type: String? = null, val enabled: Boolean? = null)
