package biometric

/** One biometric measure of the member (GET user/biometrics): its type (e.g. FCMax) and value. */
data class BiometricMeasure(val type: String = "", val value: Double = 0.0) {
    fun value() = value
}
