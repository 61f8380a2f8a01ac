package subscriptionitems

import adapteritems.SubscriptionItem
import products.ProductInterval

/** Section title row. */
data class TitleItem(val text: String) : SubscriptionItem {
    override val itemType = "title"
}

/** The horizontal list of credit packs still usable. */
data class CreditsItem(val purchases: List<PurchaseItem>) : SubscriptionItem {
    override val itemType = "credit_available"
}

/** A used-up or expired credit pack: its name, facility and end date. */
data class PackageSpentItem(val name: String, val facilityName: String, val date: String) : SubscriptionItem {
    override val itemType = "package_spent"
}

/** A usable credit pack card: [usedCount] of [totalCount] credits used, [validity] as text. */
data class PurchaseItem(
    val purchase: ProductInterval,
    val title: String,
    val facilityName: String,
    val validity: String,
    val usedCount: Int,
    val totalCount: Int,
)
