/*
 * Shared payment helpers: they map server error codes to localized messages, format prices and
 * recurrence labels, build the row view for picking a payment method, keep a bank-payment flag,
 * and move callback query strings into and out of a path segment. getErrorMessage feeds showError,
 * formatPrice backs formatPriceString and Price.toFormattedPrice, and getSubscriptionUrl builds
 * the /user/subscription/<id> path that getSubscriptionIdFromUri parses. hasBankPayment and
 * markBankPaymentSaved share one preferences file and key. encodeQueryParameter and
 * reformatCallbackUrl undo each other.
 */
package app.payments2

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.edit
import products.ProductInterval
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.v2.features.payments.coupon.CouponErrorType
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import theming.applyThemeBackground
import theming.applyThemeStyle
import units.DensityUtils
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Currency
import kotlin.math.pow

object PaymentUtils {

    /**
     * A null code is never a coupon error; any other code counts only if it equals the type string
     * of some CouponErrorType.
     */
    private fun isCouponError(errorType: String?): Boolean {
        return if (errorType == null) false else CouponErrorType.values().any { it.type == errorType }
    }

    /**
     * Coupon codes are checked first, so a coupon type that matched one of the fixed keys below
     * would still resolve through its coupon_error_ resource.
     */
    fun getErrorMessage(context: Context, type: String?): String? {
        if (isCouponError(type)) {
            // The string resource is looked up by name at runtime, e.g. type "X" looks for
            // R.string.coupon_error_X; each CouponErrorType therefore needs a resource with that
            // exact name.
            val errorString = "coupon_error_$type"
            val errorRes = context.resources.getIdentifier(errorString, "string", context.packageName)
            return context.getString(errorRes)
        }
        // Matching is exact and case-sensitive (note the mixed-case "maxPurchasesCount"), and an
        // unknown code returns null so the caller can choose a fallback.
        return when (type) {
            "maxPurchasesCount" -> context.getString(R.string.max_purchases_error)
            "noproductactive" -> context.getString(R.string.no_active_products_failure)
            "nomember" -> context.getString(R.string.product_no_member)
            "productnotfound" -> context.getString(R.string.product_not_found)
            "nopermissions" -> context.getString(R.string.product_no_permissions)
            "nosalesconditions" -> context.getString(R.string.product_no_sales_conditions)
            "nounitsday" -> context.getString(R.string.product_max_daily_reached_failure)
            "nounitsweek" -> context.getString(R.string.product_max_weekly_reached_failure)
            "nounits" -> context.getString(R.string.product_max_reached_failure)
            "noproductscompatibledate" -> context.getString(R.string.product_no_compatible_date)
            "cancellationPolicyViolated" -> context.getString(R.string.product_cancellation_policy_violated)
            "packagealreadybought" -> context.getString(R.string.product_already_bought)
            "subscriptionalreadybought" -> context.getString(R.string.package_already_bought)
            else -> null
        }
    }

    fun formatPrice(amount: Float, currency: String): String {
        // Currency.getInstance throws on an unknown ISO code; runCatching turns that into null,
        // which leads to two fraction digits and no symbol.
        val currencyInstance = kotlin.runCatching { Currency.getInstance(currency) }.getOrNull()
        val currencyDigits: Int = currencyInstance?.defaultFractionDigits ?: 2
        // the amount is given in hundredths of the currency unit
        val amountValue = amount / (10.0.pow(2.toDouble())).toInt()
        val symbol = currencyInstance?.symbol ?: ""
        // The fraction digits set only how many decimals are shown: 1250 with "EUR" gives 12.5
        // formatted as "12.50" with the euro symbol in the default locale, and with a zero-digit
        // currency such as "JPY" it becomes 12.5.toInt(), so "12".
        val formattedPrice = if (currencyDigits >= 1) {
            "%.${currencyDigits}f".format(amountValue)
        } else {
            amountValue.toInt().toString()
        }
        return "$symbol$formattedPrice"
    }

    /**
     * A string that does not parse as a float is treated as an amount of 0.
     */
    fun formatPriceString(amountString: String, currency: String): String {
        return formatPrice(amountString.toFloatOrNull() ?: 0f, currency)
    }

    /**
     * Only month and week have plural forms; year always uses one label, and null or any other
     * unit falls back to the day label.
     */
    fun getRecurrencyLabel(context: Context, timeUnit: String?, plurals: Boolean = false): String {
        val type =
            when (timeUnit) {
                "month" -> context.getString(if (plurals) R.string.payments_recurrency_months else R.string.payments_recurrency_month)
                "year" -> context.getString(R.string.payments_recurrency_year)
                "week" -> context.getString(if (plurals) R.string.common_weeks else R.string.payments_recurrency_week)
                else -> context.getString(R.string.payments_recurrency_day)
            }
        return type
    }

    /**
     * Builds one selectable row: checkmark at the end, payment icon at the start, and a title
     * filling the space between them. A tap passes the container and futureUsageAvailable to
     * checked.
     */
    fun createPaymentMethodView(
        context: Context,
        paymentType: PaymentType,
        @StringRes title: Int,
        @DrawableRes img: Int,
        futureUsageAvailable: Boolean,
        checked: (View, Boolean) -> Unit,
    ): View {
        val theme = SolnotorTheme.from(context)
        val container =
            RelativeLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                // The PaymentType is stored as the view's tag so the click handler, given only the
                // View, can tell which method was picked.
                tag = paymentType
                applyThemeBackground(SolnotorTheme.Type.ItemBackground)
                val padding = DensityUtils.dpToPx(16)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    checked(this, futureUsageAvailable)
                }
            }

        val checkmark =
            ImageView(context).apply {
                id = R.id.image
                setImageResource(R.drawable.ic_ico_24_other_circle_outlined)
                setColorFilter(theme.iconColor)
            }
        container.addView(checkmark, RelativeLayout.LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })

        val icon =
            ImageView(context).apply {
                id = R.id.icon
                setImageResource(img)
                setColorFilter(theme.iconColor)
            }
        container.addView(icon, RelativeLayout.LayoutParams(DensityUtils.dpToPx(24), DensityUtils.dpToPx(24)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
        })

        val label =
            TextView(context).apply {
                setText(title)
                applyThemeStyle(SolnotorStyle.Style.StandardBold)
            }
        container.addView(label, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = DensityUtils.dpToPx(8)
            marginEnd = DensityUtils.dpToPx(8)
            // The label is placed between the two icons through the ids set on them above, so
            // those ids must stay distinct within this container.
            addRule(RelativeLayout.START_OF, R.id.image)
            addRule(RelativeLayout.END_OF, R.id.icon)
        })
        return container
    }

    /**
     * Reads the "bank" flag that markBankPaymentSaved writes to the "Payment" preferences; it is
     * false until that call, and nothing here resets it.
     */
    fun hasBankPayment(context: Context): Boolean {
        val prefs = context.getSharedPreferences("Payment", Context.MODE_PRIVATE)
        return prefs.getBoolean("bank", false)
    }

    fun markBankPaymentSaved(context: Context) {
        val prefs = context.getSharedPreferences("Payment", Context.MODE_PRIVATE)
        prefs.edit {
            putBoolean("bank", true)
        }
    }

    /**
     * Expects a path of /user/subscription/<id>. Missing segments become "", so
     * "/user/subscription" returns "" rather than null, and any other first two segments return
     * null.
     */
    fun getSubscriptionIdFromUri(uri: Uri): String? {
        val type = uri.pathSegments?.getOrElse(0) { "" } ?: ""
        val title = uri.pathSegments?.getOrElse(1) { "" } ?: ""
        val id = uri.pathSegments?.getOrElse(2) { "" } ?: ""
        if ("user" != type || "subscription" != title) return null
        return id
    }

    fun getSubscriptionUrl(
        context: Context,
        purchase: ProductInterval,
    ): String {
        val baseAddress = context.getString(R.string.client_version_name)
        val subscriptionUrl = "https://$baseAddress/user/subscription/${purchase.id}"

        return subscriptionUrl
    }

    fun showError(
        context: Context,
        type: String,
    ) {
        // Falls back to the raw code when it has no mapped message, so the toast is never empty
        // for a non-empty code.
        val message = getErrorMessage(context, type) ?: type
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // Turns an encoded trailing path segment back into the query string
    fun reformatCallbackUrl(url: String): String {
        val uri = Uri.parse(url)
        // A URL that already has query parameters is returned unchanged, so calling this twice is
        // harmless.
        return if (uri.queryParameterNames.isNullOrEmpty()) {
            val queryValue = URLDecoder.decode((uri.lastPathSegment), "UTF-8")
            val scheme = url.substring(0, url.lastIndexOf("/"))
            "$scheme?$queryValue"
        } else {
            url
        }
    }

    // Moves the query string into an encoded trailing path segment
    fun encodeQueryParameter(url: String): String? {
        return url.split("?").let { components ->
            val baseUrl = components.getOrNull(0) ?: return null
            // A URL with no "?" is returned as it is. Text after a second "?" is dropped, because
            // only the first two split pieces are used.
            val queryParameter = components.getOrNull(1) ?: return baseUrl
            Uri.parse(baseUrl).buildUpon()
                .appendPath(URLEncoder.encode(queryParameter, "UTF-8"))
                .build()
                .toString()
        }
    }
}
