package products

import app.payments.data.model.CreditUnit

/** One purchased period of a product (subscription instalment): [count] times its [details] period. */
data class ProductInterval(val id: String, val count: Int = 0, val details: Details? = null) {
    /** The purchased product's period ([count] [intervalUnit]s) and its credits. */
    data class Details(val intervalUnit: String? = null, val count: Int? = null, val creditUnit: CreditUnit? = null)
}
