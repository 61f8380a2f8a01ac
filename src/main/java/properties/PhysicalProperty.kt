package properties

/**
 * One measured value of a result as the club service gives it: [name] and [unitOfMeasure] are shown as
 * given (already in the member's measurement system), [value] is written with [precision] decimals, or
 * as a duration when [format] is "Duration" (value in seconds).
 */
data class PhysicalProperty(
    val name: String = "",
    val unitOfMeasure: String = "",
    val value: Double = 0.0,
    val precision: Int = 0,
    val format: String? = null
)
