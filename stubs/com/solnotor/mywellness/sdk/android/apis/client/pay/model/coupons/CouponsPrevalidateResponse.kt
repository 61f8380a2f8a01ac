// Stand-in for the maker's SDK models com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.*.
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons

enum class RedemptionPeriodType { Once, Repeating, Forever }

/** The service's answer to a coupon check: the discounted total and the coupon's terms. */
data class CouponsPrevalidateResponse(val currency: String? = null, val totalDiscountDetails: DiscountDetails? = null, val coupon: Coupon? = null) {
    data class DiscountDetails(val amount: Double? = null)
    data class Coupon(val code: String? = null, val redemptionPeriod: RedemptionPeriod? = null)
    data class RedemptionPeriod(val type: RedemptionPeriodType? = null, val count: Int? = null)
}
