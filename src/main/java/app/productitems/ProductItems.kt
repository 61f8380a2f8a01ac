package app.productitems

import app.adapter.ListItem
import app.payments.data.model.Product

/** Explanation line at the top of the purchasable product list. */
data class DescriptionItem(val description: String) : ListItem {
    override val type: String get() = "prod_description"
}

/** Section title of the purchasable product list. */
data class HeaderItem(val title: String) : ListItem {
    override val type: String get() = "prod_header"
}

/** A credit pack: one grid cell. */
data class CreditItem(
    val title: String,
    val subtitle: String?,
    val terms: String,
    val price: String,
    val attachedObject: Product,
) : ListItem {
    override val type: String get() = "prod_credit"
    val product: Product get() = attachedObject
}

/** A subscription: one full-width row; [recurrency] is e.g. "every 1 month" (null for one-time). */
data class ProductItem(
    val title: String,
    val subtitle: String?,
    val terms: String,
    val price: String,
    val recurrency: String?,
    val attachedObject: Product,
) : ListItem {
    override val type: String get() = "prod_subscription"
    val product: Product get() = attachedObject
}
