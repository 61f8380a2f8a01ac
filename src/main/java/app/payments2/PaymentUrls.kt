/*
 * Builds and reads the deep-link URIs that carry payment and subscription results back into the
 * app, and holds small helpers for the purchase screens. The four builder functions all go through
 * buildCallbackUri, which uses the scheme from R.string.client_version_name and the flow name
 * ("payment" or "subscription") as host. The Uri readers pair with them: isPaymentCallback and
 * isSubscriptionCallback pick the flow, then isSuccessResult and the param getters read the query
 * keys the builder wrote. The other helpers show the sales-conditions text with clickable labels,
 * open checkout in a custom tab, and format prices and dates.
 */
package app.payments2

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.ui.extensions.openInCustomTab
import billing.Price
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.sdk.theme.SolnotorTheme
import spans.ColoredClickableSpan
import app.network.toBaseAddress
import java.util.Date

/**
 * The four public builders differ only in host ("subscription" or "payment"), result value
 * ("success" or "failure") and payment type; the subscription ones pass null, so their paymentType
 * parameter is always the empty string.
 */
internal fun Context.buildSubscriptionSuccessUri(
    id: String,
    content: String,
): String {
    return buildCallbackUri(
        context = this,
        type = "subscription",
        result = "success",
        id = id,
        content = content,
        paymentType = null,
    )
}

internal fun Context.buildSubscriptionFailureUri(
    id: String,
    content: String,
): String {
    return buildCallbackUri(
        context = this,
        type = "subscription",
        result = "failure",
        id = id,
        content = content,
        paymentType = null,
    )
}

internal fun Context.buildPaymentSuccessUri(
    productId: String,
    content: String,
    paymentType: PaymentType,
): String {
    return buildCallbackUri(
        context = this,
        type = "payment",
        result = "success",
        id = productId,
        content = content,
        paymentType = paymentType,
    )
}

internal fun Context.buildPaymentFailureUri(
    productId: String,
    content: String,
    paymentType: PaymentType,
): String {
    return buildCallbackUri(
        context = this,
        type = "payment",
        result = "failure",
        id = productId,
        content = content,
        paymentType = paymentType,
    )
}

/**
 * Produces "<scheme>://<type>/callback?result=…&id=…&paymentType=…&content=…", with Uri.Builder
 * percent-encoding each query value; a payment type whose toString is "A_B" is written as "AB",
 * and null is written as an empty value.
 */
private fun buildCallbackUri(
    context: Context,
    type: String,
    result: String,
    id: String,
    content: String,
    paymentType: PaymentType?,
): String {
    val uri = Uri.Builder()
        .scheme(context.getString(R.string.client_version_name))
        .authority(type)
        .appendPath("callback")
        .appendQueryParameter("result", result)
        .appendQueryParameter("id", id)
        .appendQueryParameter("paymentType", paymentType?.toString().orEmpty().replace("_", ""))
        .appendQueryParameter("content", content)
        .build()
    return uri.toString()
}

/**
 * Only scheme and host are compared, so the path and the result value play no part in recognising
 * the flow.
 */
internal fun Uri.isPaymentCallback(context: Context): Boolean {
    val scheme = context.getString(R.string.client_version_name)
    return this.scheme == scheme && this.host == "payment"
}

internal fun Uri.isSubscriptionCallback(context: Context): Boolean {
    val scheme = context.getString(R.string.client_version_name)
    return this.scheme == scheme && this.host == "subscription"
}

/**
 * A missing "result" key or any value other than exactly "success" counts as a failure.
 */
internal fun Uri.isSuccessResult(): Boolean {
    return getQueryParameter("result") == "success"
}

/**
 * A missing key gives "" instead of null, so callers can't tell an absent id from an empty one;
 * getContentParam behaves the same, while getPaymentTypeParam keeps the null.
 */
internal fun Uri.getIdParam(): String {
    return getQueryParameter("id").orEmpty()
}

internal fun Uri.getContentParam(): String {
    return getQueryParameter("content").orEmpty()
}

internal fun Uri.getPaymentTypeParam(): String? {
    return getQueryParameter("paymentType")
}

/**
 * Reads the lowercase key "paymentid", which none of the builders above write, so on their URIs
 * this returns "".
 */
internal fun Uri.getPaymentId(): String {
    return getQueryParameter("paymentid").orEmpty()
}

/**
 * Fills the template with the labels, then finds each label's first occurrence in the result and
 * makes that range a link-coloured clickable span calling the matching callback. The trial text
 * links only the minors label; the recurring text links the sales, minors and cancellation labels.
 */
internal fun TextView.applyConditionsText(
    isTrial: Boolean,
    clickOnSales: () -> Unit,
    clickOnCancellation: () -> Unit,
    clickOnMinors: () -> Unit,
) {
    val theme = SolnotorTheme.from(context)
    val highlighted = theme.linkColor

    if (isTrial) {
        val disclaimerTrial = context.getString(R.string.trial_disclaimer)
        val minorsLabel = context.getString(R.string.payments_liability_disclaimer)
        val trialText = String.format(disclaimerTrial, minorsLabel)
        val trialSpannable = SpannableStringBuilder(trialText)
        // The localized template must contain each label after formatting: indexOf returns -1 if
        // it doesn't, and setSpan rejects a negative start. If the label text also appears earlier
        // in the template, the span lands on that earlier copy.
        val minorsStart = trialText.indexOf(minorsLabel)
        trialSpannable.setSpan(ColoredClickableSpan(highlighted) { clickOnMinors() }, minorsStart, minorsStart + minorsLabel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        this.text = trialSpannable
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so the
        // callbacks would never run.
        movementMethod = LinkMovementMethod.getInstance()
    } else {
        val disclaimerRecurrent = context.getString(R.string.payments_buy_conditions)
        val salesLabel = context.getString(R.string.payments_sales_conditions)
        val cancellationLabel = context.getString(R.string.payments_cancellation_policy)
        val minorsLabel = context.getString(R.string.payments_liability_disclaimer)
        // The arguments go in the order sales, minors, cancellation, so the placeholders in
        // payments_buy_conditions must be numbered or ordered to match.
        val recurrentText = String.format(disclaimerRecurrent, salesLabel, minorsLabel, cancellationLabel)
        val recurrentSpannable = SpannableStringBuilder(recurrentText)

        val salesStart = recurrentText.indexOf(salesLabel)
        recurrentSpannable.setSpan(ColoredClickableSpan(highlighted) { clickOnSales() }, salesStart, salesStart + salesLabel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val minorsStart = recurrentText.indexOf(minorsLabel)
        recurrentSpannable.setSpan(ColoredClickableSpan(highlighted) { clickOnMinors() }, minorsStart, minorsStart + minorsLabel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val cancellationStart = recurrentText.indexOf(cancellationLabel)
        recurrentSpannable.setSpan(ColoredClickableSpan(highlighted) { clickOnCancellation() }, cancellationStart, cancellationStart + cancellationLabel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        this.text = recurrentSpannable
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Appends the checkout path and the session and connected-account ids from the Checkout to the pay
 * service base address, then shows that page in a custom tab instead of a WebView.
 */
internal fun Context.openCheckout(checkout: Checkout) {
    val url =
        getString(R.string.pay_service_address).toBaseAddress()
            .plus("checkout/checkout?session-id=${checkout.sessionId}&connected-account-id=${checkout.connectedAccountId}")
    openInCustomTab(url)
}

internal fun Price.toFormattedPrice(): String {
    return PaymentUtils.formatPrice(amount, currency)
}

/**
 * Date and year plus time of day, in the device's locale and time zone; formatShortDate below uses
 * the same call without FORMAT_SHOW_TIME.
 */
internal fun Date.formatFullDate(context: Context): String {
    return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME)
}

internal fun Date.formatShortDate(context: Context): String {
    return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
}
