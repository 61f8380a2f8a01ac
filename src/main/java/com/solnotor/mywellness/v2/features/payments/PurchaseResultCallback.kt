/*
 * Handles the outcome of a product purchase as a one-argument function. It stops the submit
 * button's loading state, then on success opens PaymentResultActivity with the product's details,
 * and on failure shows an error message through PaymentUtils.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Intent
import android.net.Uri
import com.solnotor.mywellness.fijisportclub.R
import resource.Resource
import resource.errorMessage
import app.payments2.PaymentUtils
import app.payments.data.model.Product

internal class PurchaseResultCallback(
    private val activity : ProductActivity,
    private val product : Product,
    private val callbackUrl : String
) : Function1<Resource<Boolean>, Unit> {

    override fun invoke(result: Resource<Boolean>) {
        // Loading stops before branching, so the button is released on success and failure alike.
        activity.binding.submitButton.stopLoading()
        if (result.isSuccess) {
            val intent = Intent(activity, PaymentResultActivity::class.java)
            // The title comes from a string resource, while type, name and trial flag are copied
            // from the purchased product.
            intent.putExtra("title", activity.getString(R.string.purchase_successful))
            intent.putExtra("type", product.type)
            intent.putExtra("name", product.name)
            intent.putExtra("isTrial", product.isTrial)
            // The callback URL travels as the intent's data URI rather than as an extra.
            intent.data = Uri.parse(callbackUrl)
            activity.startActivity(intent)
        } else {
            // The message falls back from the known error type's text to the raw error message,
            // then to an empty string.
            PaymentUtils.showError(
                activity,
                PaymentUtils.getErrorMessage(activity, result.errorMessage())
                    ?: result.errorMessage() ?: ""
            )
        }
    }
}
