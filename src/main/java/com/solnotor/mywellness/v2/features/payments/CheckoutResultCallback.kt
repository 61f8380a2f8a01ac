package com.solnotor.mywellness.v2.features.payments

import android.content.Intent
import android.net.Uri
import app.payments2.PaymentUtils
import app.payments2.openCheckout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import resource.Resource
import resource.errorMessage

/**
 * Handles the checkout request of a paid product: a provider session opens in the browser (its
 * return comes back through the callback URL into PaymentResultActivity); an answer without a
 * session means nothing is left to pay online, so the result screen opens at [callbackUrl].
 * A failure shows the error and leaves the screen as it was.
 */
internal class CheckoutResultCallback(
    private val activity: ProductActivity,
    private val callbackUrl: String
) : Function1<Resource<CheckoutPrepareResponse>, Unit> {

    override fun invoke(result: Resource<CheckoutPrepareResponse>) {
        activity.binding.submitButton.stopLoading()
        val response = result.data
        if (result.isSuccess && response != null) {
            if (!response.sessionId.isNullOrBlank()) {
                activity.openCheckout(Checkout(response.sessionId, response.connectedAccountId))
            } else {
                activity.startActivity(
                    Intent(activity, PaymentResultActivity::class.java).setData(Uri.parse(callbackUrl))
                )
            }
        } else {
            PaymentUtils.showError(
                activity,
                PaymentUtils.getErrorMessage(activity, result.errorMessage()) ?: result.errorMessage() ?: ""
            )
        }
    }
}
