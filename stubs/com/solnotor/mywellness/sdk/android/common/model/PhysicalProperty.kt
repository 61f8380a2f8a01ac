// Stand-in for the maker's SDK model of a measured property of an activity (duration in minutes, distance...),
// with the range the user may enter.
package com.solnotor.mywellness.sdk.android.common.model

class PropertyConstraints(val discreteRange: NumericRange = NumericRange())

class PhysicalProperty(
    val type: PhysicalPropertyTypes? = null,
    var value: Double? = null,
    val constraints: PropertyConstraints = PropertyConstraints()
) {
    /** The value shown to the user: the entered value, else the range's minimum. */
    val displayValue: Double get() = value ?: constraints.discreteRange.min
}
