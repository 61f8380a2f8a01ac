package com.solnotor.mywellness.v2.features.payments.coupon

/** Error codes the coupon check answers with; each has a string coupon_error_<type>. */
enum class CouponErrorType(val type: String) {
    NotFound("couponnotfound"), Expired("couponexpired"), NotApplicable("couponnotapplicable"), AlreadyUsed("couponalreadyused")
}
