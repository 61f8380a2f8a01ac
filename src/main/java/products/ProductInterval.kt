package products

import app.payments.data.model.CreditUnit

/**
 * A member's purchase of a product (club service `payments/purchases/{id}`): a credit pack ([isCredit]) or a
 * subscription, one purchased period being [count] times its [details] period.
 */
data class ProductInterval(
    val id: String,
    val count: Int = 0,
    val details: Details? = null,
    val name: String? = null,
    val images: List<String> = emptyList(),
    val isCredit: Boolean? = null,
    /** Credit pack: until when its credits can be used ("yyyy-MM-dd'T'HH:mm:ss"; null: they never expire). */
    val validityDate: String? = null,
    /** Credit pack: how many credits it gave, as text. */
    val totalSteps: String? = null,
    /** Subscription: when it renews next ("yyyy-MM-dd'T'HH:mm:ss"). */
    val renewDate: String? = null,
    /** us: a trial subscription (valid for one period, no renewal: [validityDate] is its end). */
    val isTrial: Boolean? = null,
    /** us: credit pack: the member's credits of this product not used yet. */
    val creditsLeft: Int? = null,
    /** us: the provider's state of a subscription's payments ("Onhold", "Anomaly", "SepaWaiting"; null when in order). */
    val status: String? = null,
    /** us: why an ended purchase failed (e.g. "invalidCoupon"); null normally. */
    val errorCode: String? = null,
    /** us: subscription: how many units of its credits a period allows, as text (null: unlimited). */
    val unitCount: String? = null,
) {
    /** The purchased product's period ([count] [intervalUnit]s) and its credits. */
    data class Details(val intervalUnit: String? = null, val count: Int? = null, val creditUnit: CreditUnit? = null) {
        fun unit(): CreditUnit? = creditUnit
    }

    // The credits screen's (CreditPackageViewModel) names of these fields.
    fun name(): String? = name
    fun validUntil(): String? = validityDate
    fun total(): String? = totalSteps
    fun remaining(): String? = creditsLeft?.toString()
    fun details(): Details? = details
}
