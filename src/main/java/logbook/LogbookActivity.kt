package logbook

import com.solnotor.mywellness.sdk.android.common.model.MeasurementValue
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType
import java.util.Date

/**
 * One row of the member's logbook: what kind of result it is ([type]), when, its measured values
 * ([properties]) and its free attributes (e.g. "mwc_thirdparties_key", the app it came from).
 */
class LogbookActivity(
    val id: String = "",
    val type: LogbookItemType? = null,
    val title: String? = null,
    val date: Date? = null,
    val note: String? = null,
    val properties: List<MeasurementValue> = emptyList(),
    val attributes: Map<String, String> = emptyMap()
) {
    /** The measured values (= [properties]). */
    fun getMeasurements(): List<MeasurementValue> = properties
}
