// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * Whether the member may take part freely; if not, the product that allows it and, when the member holds it,
 * their purchase ([purchaseId]) with [creditLeft] credits, of which taking part costs [credits].
 */
data class PermissionInfo(val isAllowed: Boolean? = null, val title: String? = null, val productId: Int? = null,
                          val description: String? = null, val credits: Int? = null,
                          val purchaseId: String? = null, val creditLeft: Int? = null) {
    fun canBePurchased(): Boolean = isAllowed != true && productId != null
}
