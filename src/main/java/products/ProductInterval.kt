package products

/** One purchased period of a product (subscription instalment). */
data class ProductInterval(val id: String)
