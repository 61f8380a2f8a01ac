package com.solnotor.mywellness.v2.features.payments

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse

/** Called by CouponDialog with the validated coupon and its code: applies it to the product screen. */
internal class CouponApplyCallback(
    private val activity: ProductActivity
) : Function1<Pair<CouponsPrevalidateResponse, String>, Unit> {

    override fun invoke(result: Pair<CouponsPrevalidateResponse, String>) {
        activity.applyCoupon(result.first, result.second)
    }
}
