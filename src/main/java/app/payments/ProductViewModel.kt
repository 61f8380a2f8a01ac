/*
 * Builds LiveData streams for a product purchase screen. Each method that uses the liveData
 * builder starts a coroutine on the main dispatcher, calls repositories obtained from
 * BaseViewModel through the given Context, and emits a single Resource. The product-info path
 * fetches the product and then the saved payment methods. It turns the methods into selectable
 * items and composes localized text lines about limits, credits, expiry and purchase caps. The
 * checkout path needs the user profile and then the customer id before it reads accepted payment
 * types from the cart rules and calls checkout.
 */
package app.payments

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import resource.Resource
import resource.requireData
import resource.dataOrNull
import resource.errorMessage
import resource.mapData
import app.delegates.BaseViewModel
import app.payments.data.isBankAccount
import app.payments.data.model.Product
import app.payments.model.PaymentMethodItem
import app.payments.model.ProductInfo
import app.payments.model.ProductInfoLine
import app.payments2.PaymentUtils
import kotlinx.coroutines.Dispatchers

import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe.ConnectedAccountInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility

/**
 * Declares no fields, and repositories are looked up per call from the Context, so no data is kept
 * in this class between method calls.
 */
class ProductViewModel : BaseViewModel() {

    /**
     * The builder runs its block once the LiveData gets an active observer, and the repository's
     * Resource is emitted unchanged.
     */
    fun redeem(context: Context, productIds: List<String>): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.Main) {
            emit(getPaymentsRepository(context).redeemProducts(productIds))
        }
    }

    /**
     * Passes the repository's cart rules Resource through untouched, success or error alike.
     */
    fun getCartRules(context: Context): LiveData<Resource<List<CartRule>>> {
        return liveData(Dispatchers.Main) {
            emit(getPaymentsRepository(context).fetchCartRules())
        }
    }

    /**
     * Same pass-through pattern as the other single-fetch methods: one repository call, one
     * emission.
     */
    fun getConnectedAccountInfo(context: Context): LiveData<Resource<ConnectedAccountInfo>> {
        return liveData(Dispatchers.Main) {
            emit(getPaymentsRepository(context).fetchConnectedAccountInfo())
        }
    }

    /**
     * The facility repository's LiveData is returned as is.
     */
    fun getFacilityInfo(context: Context, facilityId: String): LiveData<Resource<Facility>> {
        return getFacilityRepository(context).loadFacility(facilityId)
    }

    /**
     * Declared inside the view model, so callers need this class as the dispatch receiver.
     * Anything that is not a bank account gets the card icon.
     */
    fun CustomerPaymentMethod.Details.getPaymentIcon(): Int {
        return if (isBankAccount())
            R.drawable.ic_payment_bank_account
        else
            R.drawable.ic_payment_credit_card
    }

    /**
     * Bank accounts show only a mask and the last four digits, while cards also show the brand in
     * front of a shorter mask.
     */
    fun CustomerPaymentMethod.Details.getPaymentLabel(): String {
        return if (isBankAccount())
            "*****************$last4"
        else
            "$brand *****$last4"
    }

    /**
     * Emits an error only when the product itself is missing. A failed payment-methods fetch still
     * yields a successful result with an empty method list.
     */
    fun getProductInfoLiveData(context: Context, id: String): LiveData<Resource<ProductInfo>> {
        return liveData(Dispatchers.Main) {
            val productInfoResource =
                getPaymentsRepository(context).fetchProductInfo(id)
            // A null here covers both a failed fetch and a successful one without data, and both
            // lead to the error branch.
            val productInfo: Product? = productInfoResource.dataOrNull()
            if (productInfo == null) {
                emit(
                    Resource.error(
                        RuntimeException(productInfoResource.errorMessage())
                    )
                )
            } else {
                val paymentMethodsResource =
                    getPaymentsRepository(context).fetchPaymentMethods()
                // Failure of this second fetch is absorbed: dataOrNull gives null, and the mapping
                // below falls back to an empty list.
                val paymentMethods: List<CustomerPaymentMethod>? =
                    paymentMethodsResource.dataOrNull()
                // Null details fall back to the card icon and an empty label. A null isDefault
                // counts as not default.
                val items: List<PaymentMethodItem> = paymentMethods?.map { item ->
                    PaymentMethodItem(
                        item.details?.getPaymentIcon()
                            ?: R.drawable.ic_payment_credit_card,
                        item.details?.getPaymentLabel() ?: "",
                        item.isDefault == true,
                        item
                    )
                } ?: emptyList()
                // Without a default method the first one is selected; with several defaults only the first stays selected
                val hasDefault = items.any { it.isDefault }
                // With methods A and B and no default, A is selected. An empty list has no element
                // 0, so nothing happens.
                if (!hasDefault) {
                    items.getOrNull(0)?.isSelected = true
                } else if (items.count { it.isDefault } > 1) {
                    // With defaults at indices 1 and 3, only index 1 ends up selected and every
                    // other item is cleared. With exactly one default, this block leaves selection
                    // to whatever PaymentMethodItem sets.
                    val firstDefaultIndex = items.indexOfFirst { it.isDefault }
                    items.forEachIndexed { index, paymentMethodItem ->
                        paymentMethodItem.isSelected = index == firstDefaultIndex
                    }
                }
                // A null credit unit produces neither limit line and makes every later creditUnit
                // check take its null path.
                val creditUnit = productInfo.creditUnit
                val perDay: ProductInfoLine? =
                    creditUnit?.let {
                        // A null flag counts as no daily limit. A set flag with a null limit
                        // prints 0.
                        if (it.hasDailyLimit == true) {
                            ProductInfoLine(
                                context.getString(
                                    R.string.product_permission_per_day,
                                    it.dailyLimit ?: 0
                                )
                            )
                        } else {
                            null
                        }
                    }
                val perWeek: ProductInfoLine? =
                    creditUnit?.let {
                        // Mirrors the daily check: the line appears only when the weekly flag is
                        // exactly true.
                        if (it.hasWeeklyLimit == true) {
                            ProductInfoLine(
                                context.getString(
                                    R.string.product_permission_per_week,
                                    it.weeklyLimit ?: 0
                                )
                            )
                        } else {
                            null
                        }
                    }
                // A null text from getCreditsText drops this line from the output.
                val creditsTextForInterval = productInfo.getCreditsText(context)
                val totalCredits =
                    creditsTextForInterval?.let { ProductInfoLine(it) }
                // Duration is truncated by toInt, so 2.7 counts as 2. A count above 1 gives "2
                // <plural label>". A count of 1 or less, or a missing duration, gives the singular
                // label with no number. This is the whole "expires after ..." text (count included).
                val totalCreditsMessage: String? = creditUnit?.duration?.let { duration ->
                    val count = duration.toInt()
                    if (count > 1) {
                        String.format(
                            "%s %s",
                            count,
                            PaymentUtils.getRecurrencyLabel(context, creditUnit?.durationUnit, true)
                        )
                    } else {
                        PaymentUtils.getRecurrencyLabel(context, creditUnit?.durationUnit)
                    }
                } ?: PaymentUtils.getRecurrencyLabel(context, creditUnit?.durationUnit)

                // Picks one of three shapes. A non-zero amount with a price period gives amount,
                // units and interval. A non-zero amount without a period gives amount and units. A
                // null or zero amount gives the unlimited pass label.
                val expireMessage =
                    if (creditUnit?.amount != null && creditUnit.amount != 0) {
                        // A null price or a null period sends the text to the shape that has no
                        // interval.
                        val period = productInfo.price?.period
                        if (period != null) {
                            // A null or empty unit name falls back to the generic singular or
                            // plural credit word, picked by whether credits equals 1.
                            val units = creditUnit.name.takeIf { !it.isNullOrEmpty() }
                                ?: context.getString(
                                    if (creditUnit.amount == 1) R.string.common_credit_unit_name
                                    else R.string.common_credits_unit_name
                                )
                            // With 10 credits, unit name "credits" and a period count of 1, this reads
                            // "10 credits / 1 <interval label>".
                            val creditsPerInterval = "${creditUnit.amount} $units / ${period.count} ${
                                productInfo.getIntervalLabelWithCount(context)
                            }"
                            // A null neverExpires is treated like false, so the expiry suffix is
                            // appended. Only an explicit true drops it.
                            val expireSuffix =
                                if (creditUnit.neverExpires == null || creditUnit.neverExpires == false)
                                    " - " + String.format(
                                        context.getString(R.string.product_expire_after),
                                        totalCreditsMessage
                                    )
                                else ""
                            ProductInfoLine(creditsPerInterval + expireSuffix)
                        } else {
                            // Same name fallback as the period branch. In this branch the expiry
                            // text is appended whatever neverExpires holds.
                            val units = creditUnit.name.takeIf { !it.isNullOrEmpty() }
                                ?: context.getString(
                                    if (creditUnit.amount == 1) R.string.common_credit_unit_name
                                    else R.string.common_credits_unit_name
                                )
                            val credits = "${creditUnit.amount} $units"
                            val expire = String.format(
                                context.getString(R.string.product_expire_after),
                                totalCreditsMessage
                            )
                            ProductInfoLine("$credits - $expire")
                        }
                    } else {
                        // Here only a neverExpires value that is non-null and not false removes
                        // the expiry, leaving the bare unlimited pass label. For example, amount 0
                        // with neverExpires null gives "<unlimited pass> - <expire text>".
                        val expire =
                            if (creditUnit?.neverExpires != null && creditUnit.neverExpires != false)
                                ""
                            else String.format(
                                context.getString(R.string.product_expire_after),
                                totalCreditsMessage
                            )
                        ProductInfoLine(
                            if (expire.isEmpty()) context.getString(R.string.product_unlimited_pass)
                            else context.getString(R.string.product_unlimited_pass) + " - " + expire
                        )
                    }
                // Truncates the count to Int, so 2.9 becomes 2. A count of zero or less yields no
                // line.
                val maxPurchases = productInfo.maxPurchases?.let { count ->
                    val intValue = count.toInt()
                    if (intValue > 0) {
                        // Chooses among four strings by usage limiting and by singular or plural.
                        // For example, 1 with usage limiting picks product_max_purchases_use, and
                        // 3 without it picks product_max_purchases.
                        val purchaseText = context.getString(
                            if (productInfo.isUsageLimited)
                                if (intValue == 1) R.string.product_max_purchases_use
                                else R.string.product_max_purchases_uses
                            else
                                if (intValue == 1) R.string.product_max_purchase
                                else R.string.product_max_purchases
                        )
                        ProductInfoLine(String.format(purchaseText, intValue))
                    } else {
                        null
                    }
                }
                // Lines appear in this fixed order (daily, weekly, credits/expiry, total credits,
                // max purchases), and listOfNotNull drops the absent ones.
                emit(
                    Resource.success(
                        ProductInfo(
                            productInfo,
                            listOfNotNull(
                                perDay,
                                perWeek,
                                expireMessage,
                                totalCredits,
                                maxPurchases
                            ),
                            items
                        )
                    )
                )
            }
        }
    }

    /**
     * Chains three fetches and a checkout call. Each earlier failure emits an error and skips the
     * rest, so exactly one Resource is emitted.
     */
    fun prepareCheckout(
        context: Context,
        product: Product,
        type: PaymentType,
        cartRule: String?,
        preserve: Boolean,
        redirectSuccessUrl: String,
        redirectFailureUrl: String,
        referenceId: String?
    ): LiveData<Resource<CheckoutPrepareResponse>> {
        return liveData(Dispatchers.Main) {
            // The false argument is passed straight to fetchUserProfile, and the profile's names
            // are sent with the checkout.
            val userProfileResource =
                getUserRepository(context).fetchUserProfile(false)
            // A missing profile ends the flow before any payments call, with an empty message when
            // the error carries none.
            if (userProfileResource.dataOrNull() == null) {
                emit(Resource.error(userProfileResource.errorMessage() ?: ""))
            } else {
                val customerIdentifier =
                    getPaymentsRepository(context).fetchCustomer()
                        .mapData { customer -> customer.id }
                // Only the customer's id is kept. A null id is treated the same as a failed fetch.
                if (customerIdentifier.dataOrNull() == null) {
                    emit(Resource.error(RuntimeException(customerIdentifier.errorMessage())))
                } else {
                    // The payment types the facility's cart accepts.
                    val paymentMethods =
                        getPaymentsRepository(context).fetchCartRules()
                            .mapData { rules -> rules.mapNotNull { it.type } }
                    // A failed cart rules fetch does not abort checkout: the call goes ahead with
                    // an empty list of payment types.
                    val paymentMethodsData = paymentMethods.dataOrNull() ?: emptyList()
                    // requireData is reached only after both resources were checked for data
                    // above. A missing price id or a null reformatted URL is sent as an empty
                    // string.
                    emit(
                        getPaymentsRepository(context).checkout(
                            productIds = listOf(product.id),
                            type = type,
                            price = product.price?.id ?: "",
                            paymentMethods = paymentMethodsData,
                            redirectSuccessUrl = PaymentUtils.reformatCallbackUrl(redirectSuccessUrl) ?: "",
                            redirectFailureUrl = PaymentUtils.reformatCallbackUrl(redirectFailureUrl) ?: "",
                            customerId = customerIdentifier.requireData(),
                            cartRule = cartRule,
                            firstName = userProfileResource.requireData().firstName,
                            lastName = userProfileResource.requireData().lastName,
                            userName = userProfileResource.requireData().userName,
                            preserve = preserve,
                            referenceId = referenceId
                        )
                    )
                }
            }
        }
    }
}
