package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import java.util.Date

/** The signed-in member's profile, as the club service keeps it. */
data class UserProfile(
    var id: String = "", var userName: String? = null, var firstName: String? = null, var lastName: String? = null,
    var email: String? = null, var barcode: String? = null, var nfcCardId: String? = null, var birthDate: Date? = null,
    var gender: GenderTypes? = null, var measureSystem: MeasurementSystemTypes? = null, var timeZoneId: Int? = null,
    var languageId: Int? = null, var imageUrl: String? = null, var facilityIds: List<String> = emptyList(),
    var phoneNumber: String? = null, var countryCode: String = "", var marketingConsent: Boolean = false,
    var nickname: String? = null
) {
    /** Outdoor activity tracking (My progress) switched off by the member. */
    @com.google.gson.annotations.SerializedName("trackingDisabled")
    private var trackingDisabledFlag: Boolean = false

    /** chart: when the member's account was made (the results chart reaches back to it). */
    var createdOn: Date? = null

    /** c10: who sees the member in standings (null until the member chose). */
    var privacy: Privacy? = null

    enum class Privacy { PUBLIC, PRIVATE }

    /** resb: the system the member's measures are shown in (metric unless the member chose another). */
    val measurementSystem: MeasurementSystemTypes get() = measureSystem ?: MeasurementSystemTypes.Metric
    fun measurementSystem() = measurementSystem
    fun getUnitSystem() = measurementSystem

    /** dev: height in cm and weight in kg (the club service keeps each as a plain number). */
    @field:com.google.gson.annotations.JsonAdapter(MeasureNumberAdapter::class)
    var height: com.solnotor.mywellness.sdk.android.common.model.MeasurementValue? = null
    @field:com.google.gson.annotations.JsonAdapter(MeasureNumberAdapter::class)
    var weight: com.solnotor.mywellness.sdk.android.common.model.MeasurementValue? = null

    /** Whole years since the birth date (0 when unknown). */
    val age: Int
        get() = birthDate?.let { born ->
            val now = java.util.Calendar.getInstance()
            val b = java.util.Calendar.getInstance().apply { time = born }
            now.get(java.util.Calendar.YEAR) - b.get(java.util.Calendar.YEAR) -
                if (now.get(java.util.Calendar.MONTH) < b.get(java.util.Calendar.MONTH) ||
                    (now.get(java.util.Calendar.MONTH) == b.get(java.util.Calendar.MONTH) &&
                        now.get(java.util.Calendar.DAY_OF_MONTH) < b.get(java.util.Calendar.DAY_OF_MONTH))) 1 else 0
        } ?: 0

    fun isTrackingDisabled(): Boolean = trackingDisabledFlag

    fun setTrackingDisabled(disabled: Boolean) { trackingDisabledFlag = disabled }

    /** p6: the stored fields as a whole; setting it takes them all over from another copy (a screen keeps its instance across reloads). */
    var rawProfile: UserProfile
        get() = copy().also { it.privacy = privacy; it.height = height; it.weight = weight; it.trackingDisabledFlag = trackingDisabledFlag; it.createdOn = createdOn }
        set(p) {
            id = p.id; userName = p.userName; firstName = p.firstName; lastName = p.lastName; email = p.email; barcode = p.barcode
            nfcCardId = p.nfcCardId; birthDate = p.birthDate; gender = p.gender; measureSystem = p.measureSystem; timeZoneId = p.timeZoneId
            languageId = p.languageId; imageUrl = p.imageUrl; facilityIds = p.facilityIds; phoneNumber = p.phoneNumber
            countryCode = p.countryCode; marketingConsent = p.marketingConsent; nickname = p.nickname; privacy = p.privacy
            height = p.height; weight = p.weight; trackingDisabledFlag = p.trackingDisabledFlag; createdOn = p.createdOn
        }
}

/** A profile measure written as a plain number by the club service (and written back the same way). */
class MeasureNumberAdapter : com.google.gson.TypeAdapter<com.solnotor.mywellness.sdk.android.common.model.MeasurementValue>() {
    override fun write(out: com.google.gson.stream.JsonWriter, value: com.solnotor.mywellness.sdk.android.common.model.MeasurementValue?) {
        val number: Double? = value?.value
        if (number == null) out.nullValue() else out.value(number.toDouble())
    }

    override fun read(reader: com.google.gson.stream.JsonReader): com.solnotor.mywellness.sdk.android.common.model.MeasurementValue? =
        if (reader.peek() == com.google.gson.stream.JsonToken.NULL) { reader.nextNull(); null }
        else com.solnotor.mywellness.sdk.android.common.model.MeasurementValue().setValue(reader.nextDouble())
}
