package measurement

import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric

/** A biometric with its measured value and unit. */
typealias BiometricMeasurement<B, V, U> = Triple<B, V, U>

val <U> BiometricMeasurement<Biometric, Double, U>.biometric: Biometric get() = first

val <U> BiometricMeasurement<Biometric, Double, U>.value: Double get() = second
