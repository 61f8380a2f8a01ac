package adapteritems

/** A row of the member's credits list; [itemType] picks its view: "title", "credit_available", "package_spent", "empty". */
interface SubscriptionItem {
    val itemType: String
}
