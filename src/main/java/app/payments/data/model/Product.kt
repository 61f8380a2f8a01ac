package app.payments.data.model

import billing.Price

/**
 * A product of the facility's catalogue (club service `payments/products`): a credit pack
 * ([isGenericPackage]) or a subscription.
 */
data class Product(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val images: List<String> = emptyList(),
    val type: String = "",
    val price: Price? = null,
    val creditUnit: CreditUnit? = null,
    /** How many periods (or units) one purchase gives. */
    val quantity: Int? = null,
    val terms: List<String> = emptyList(),
    val isGenericPackage: Boolean = false,
    val isFree: Boolean = false,
    val isOneTime: Boolean = true,
    val isTrial: Boolean = false,
    /** How many times a member may buy it (null or 0: no limit); with [isUsageLimited] it counts uses. */
    val maxPurchases: Int? = null,
    val isUsageLimited: Boolean = false,
)

/** The credits a product gives: [amount] credits named [name] (blank: the app's own word). */
data class CreditUnit(
    val amount: Int? = null,
    val name: String? = null,
    val displayQuantity: Int? = null,
    val futureUsage: Boolean? = null,
    /** Booking limits: at most [dailyLimit] a day / [weeklyLimit] a week when the flag is true. */
    val hasDailyLimit: Boolean? = null,
    val dailyLimit: Int? = null,
    val hasWeeklyLimit: Boolean? = null,
    val weeklyLimit: Int? = null,
    /** The credits expire [duration] [durationUnit]s ("day", "week", "month", "year") after purchase, unless [neverExpires]. */
    val duration: Float? = null,
    val durationUnit: String? = null,
    val neverExpires: Boolean? = null,
    /** Subscription credits: [amount] come again every [recurrency] ("day", "week", "month", "year"); null: they don't. */
    val recurrency: String? = null,
) {
    fun name(): String? = name
    fun count(): Int? = amount
}
