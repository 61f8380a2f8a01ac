package accesscode

/** The member's third-party access code at a facility; [sizeRatio] is the QR side as a share of the screen width. */
data class AccessCode(val code: String? = null, val sizeRatio: Double? = null)
