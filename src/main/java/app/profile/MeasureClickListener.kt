package app.profile

import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric

/** A biometric row of the body-composition results was tapped. */
interface MeasureClickListener {
    fun onBiometricSelected(biometric: Biometric)
}
