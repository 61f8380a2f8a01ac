package app.payments.model

import app.payments.data.model.Product

/** A product as its purchase screen shows it: the product, its permission lines and the member's saved payment methods. */
data class ProductInfo(
    val product: Product,
    val permissions: List<ProductInfoLine>,
    val paymentMethods: List<PaymentMethodItem> = emptyList(),
)

/** One line of a product's permissions (limits, credits, expiry, purchase cap). */
data class ProductInfoLine(val text: String)
