package app.payments.model

import billing.Price

/** A member's purchase of a product as the payment result shows it: [transactionId] is the purchase's id. */
data class PurchaseDetails(
    val transactionId: String,
    val name: String,
    val price: Price?,
    val isPackage: Boolean,
)
