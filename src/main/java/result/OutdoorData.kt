package result

import com.google.gson.annotations.SerializedName
import properties.PhysicalProperty
import java.util.Date

/** An outdoor (GPS) result of the member: what, when, its measured values; [usesSpeed]: a speed chart, else a laps table. */
data class OutdoorActivity(
    val id: String = "",
    @SerializedName("name") val title: String = "",
    val date: Date = Date(0),
    @SerializedName("physicalProperties") val properties: List<PhysicalProperty> = emptyList(),
    val usesSpeed: Boolean = true
) {
    fun physicalProperties() = properties
}

/** One point of the track: position, [altitude] in m, [distance] covered so far in m, [speed] in km/h, [time] in s from the start. */
data class GpsPoint(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Double = 0.0,
    val distance: Double = 0.0,
    val speed: Double = 0.0,
    val time: Int = 0
) {
    fun altitude() = altitude
    fun distance() = distance
}

/** One heart-rate sample: [heartRate] in bpm at [time] seconds from the start. */
data class HrPoint(val heartRate: Int = 0, val time: Int = 0) {
    fun heartRate() = heartRate
}

/** A heart-rate zone: bounds in bpm, its colour (#RRGGBB) and the seconds spent in it. */
data class HrZone(
    val zoneId: String = "",
    val color: String = "#000000",
    val lowerBound: Int = 0,
    val upperBound: Int = 0,
    val duration: Int = 0
) {
    fun zoneId() = zoneId
    fun color() = color
    fun lowerBound() = lowerBound
    fun upperBound() = upperBound
    fun duration() = duration
}
