/*
 * Packs a scale reading's five values into a Bundle and reads them back.
 */
package app.profile

import android.os.Bundle
import app.measurement.BodyMeasurement

/** A scale reading in fragment arguments. */
object BodyMeasurementBundle {
    /**
     * This order must match both the array in toBundle and the constructor arguments in
     * fromBundle.
     */
    private val keys = arrayOf("weight", "bmi", "fatMassPercentage", "skeletalMuscleMassPercentage", "bmr")

    fun toBundle(m: BodyMeasurement): Bundle = Bundle().apply {
        doubleArrayOf(m.weight, m.bmi, m.fatMassPercentage, m.skeletalMuscleMassPercentage, m.bmr)
            .forEachIndexed { i, v -> putDouble(keys[i], v) }
    }

    /**
     * A missing key reads as 0.0, which hasAllDataSet counts as not measured.
     */
    fun fromBundle(b: Bundle): BodyMeasurement = keys.map { b.getDouble(it) }
        .let { BodyMeasurement(it[0], it[1], it[2], it[3], it[4]) }

    /** Whether the scale measured every value (none is 0). */
    fun hasAllDataSet(m: BodyMeasurement): Boolean =
        listOf(m.weight, m.bmi, m.fatMassPercentage, m.skeletalMuscleMassPercentage, m.bmr).all { it > 0.0 }
}
