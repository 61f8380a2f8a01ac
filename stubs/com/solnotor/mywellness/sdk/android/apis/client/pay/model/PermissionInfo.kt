// Stand-in for the maker's SDK model com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** Whether the member may take part; if not, the product that would allow it. */
data class PermissionInfo(val isAllowed: Boolean? = null, val title: String? = null, val productId: Int? = null,
                          val description: String? = null, val credits: Int? = null) {
    fun canBePurchased(): Boolean = isAllowed != true && productId != null
}
