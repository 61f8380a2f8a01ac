package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import java.util.Date

/** The signed-in member's profile, as the club service keeps it. */
data class UserProfile(
    var id: String = "", var userName: String? = null, var firstName: String? = null, var lastName: String? = null,
    var email: String? = null, var barcode: String? = null, var nfcCardId: String? = null, var birthDate: Date? = null,
    var gender: String? = null, var measureSystem: MeasurementSystemTypes? = null, var timeZoneId: String? = null,
    var languageId: String? = null, var imageUrl: String? = null, var facilityIds: List<String> = emptyList(),
    var phoneNumber: String? = null, var countryCode: String = "", var marketingConsent: Boolean = false
) {
    /** Outdoor activity tracking (My progress) switched off by the member. */
    @com.google.gson.annotations.SerializedName("trackingDisabled")
    private var trackingDisabledFlag: Boolean = false

    /** c10: who sees the member in standings (null until the member chose). */
    var privacy: Privacy? = null

    enum class Privacy { PUBLIC, PRIVATE }

    fun isTrackingDisabled(): Boolean = trackingDisabledFlag

    fun setTrackingDisabled(disabled: Boolean) { trackingDisabledFlag = disabled }
}
