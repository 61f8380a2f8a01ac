package app.payments

/** What the payments home tile shows (its arguments). */
data class PaymentsTileData(val header: String, val title: String, val description: String, val image: String)
