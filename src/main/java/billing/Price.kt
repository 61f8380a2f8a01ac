package billing

/** A product's price: [amount] in [currency]; a recurring price has a [period] (e.g. 1 "month"). */
data class Price(
    val id: String = "",
    val amount: Float = 0f,
    val currency: String = "",
    val period: Period? = null,
) {
    /** One billing period: [count] times [unit] ("day", "week", "month", "year"). */
    data class Period(val count: Int = 0, val unit: String = "")
}
