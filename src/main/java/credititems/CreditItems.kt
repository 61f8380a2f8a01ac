package credititems

import app.adapter.ListItem
import products.ProductInterval

/** The member's credits list (CreditPackageViewModel): a section heading. */
data class SectionTitle(val title: String) : ListItem {
    override val type: String get() = "title"
}

/** An active credit pack at [clubName]: [available] of [total] credits left, usable until [validUntil] (text). */
data class ActiveCreditItem(
    val clubName: String,
    val name: String,
    val validUntil: String,
    val total: Int,
    val available: Int,
    val bundle: ProductInterval,
) : ListItem {
    override val type: String get() = "active"
}

/** The active credit packs, shown as one section. */
data class ActiveCreditSection(val items: List<ActiveCreditItem>) : ListItem {
    override val type: String get() = "activeSection"
}

/** Shown in place of the active section when the member has no active credits. */
class EmptyCreditSection : ListItem {
    override val type: String get() = "empty"
}

/** An expired credit pack (or a consumed credit): [name] at [clubName], [validUntil] its date as text. */
data class ExpiringCreditItem(
    val name: String,
    val clubName: String,
    val validUntil: String,
    val bundle: ProductInterval? = null,
) : ListItem {
    override val type: String get() = "expired"
}
