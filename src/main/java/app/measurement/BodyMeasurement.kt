package app.measurement

import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes

/** One reading of the body-composition scale (kg, %, kcal); 0 means the scale could not measure that value. */
data class BodyMeasurement(
    val weight: Double = 0.0,
    val bmi: Double = 0.0,
    val fatMassPercentage: Double = 0.0,
    val skeletalMuscleMassPercentage: Double = 0.0,
    val bmr: Double = 0.0
) {
    /** This reading's value of the biometric [type] (0 when the reading has none). */
    fun valueOf(type: BiometricTypes?): Double = when (type) {
        BiometricTypes.UserWeight -> weight
        BiometricTypes.BMI -> bmi
        BiometricTypes.FatMassPercentace -> fatMassPercentage
        BiometricTypes.SkeletalMuscleMassPerc -> skeletalMuscleMassPercentage
        BiometricTypes.BMR -> bmr
        else -> 0.0
    }
}
