package units

import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes

/** Length conversions between centimetres, inches and feet. */
object UnitConverter {
    private fun cm(unit: MeasurementUnitTypes): Double = when (unit) {
        MeasurementUnitTypes.Cm -> 1.0
        MeasurementUnitTypes.Inches -> 2.54
        MeasurementUnitTypes.Feet -> 30.48
        MeasurementUnitTypes.Meter -> 100.0
        else -> throw IllegalArgumentException("not a length unit: $unit")
    }

    /** [value] in [from] units written in [to] units. */
    @JvmStatic fun convert(from: MeasurementUnitTypes, to: MeasurementUnitTypes, value: Double): Double = value * cm(from) / cm(to)
}
