package properties

/**
 * One measured value of a result as the club service gives it: [name] and [unitOfMeasure] are shown as
 * given (already in the member's measurement system), [value] is written with [precision] decimals, or
 * as a duration when [format] is "Duration" (value in seconds); [type] says which measure it is, when known.
 */
data class PhysicalProperty(
    val name: String = "",
    val unitOfMeasure: String = "",
    val value: Double = 0.0,
    val precision: Int = 0,
    val format: String? = null,
    val type: com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes? = null
) {
    fun name() = name
    fun value() = value
    fun type() = type
}
