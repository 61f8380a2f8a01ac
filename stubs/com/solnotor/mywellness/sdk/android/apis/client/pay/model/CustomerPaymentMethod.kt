// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

data class CustomerPaymentMethod(val customerPaymentMethod: String? = null, val isDefault: Boolean? = null, val details: Details? = null) {
    /** type is "card" or "bank". */
    data class Details(val type: String? = null, val brand: String? = null, val last4: String? = null,
                       val expMonth: String? = null, val expYear: String? = null)
}
