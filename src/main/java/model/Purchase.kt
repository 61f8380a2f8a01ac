package model

import products.ProductInterval

/** A member's credit purchase ([interval], as `payments/purchases/{id}` shows it) with the credits consumed from it. */
data class Purchase(val interval: ProductInterval?, val units: List<UnitDetails>? = null) {
    fun interval(): ProductInterval? = interval
    fun units(): List<UnitDetails>? = units
}

/** One credit of a purchase, consumed (a class booked with it) on [consumedOn] ("yyyy-MM-dd'T'HH:mm:ss"). */
data class UnitDetails(val consumedOn: String? = null) {
    fun consumedOn(): String? = consumedOn
}
