package results

import com.google.gson.annotations.SerializedName
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import properties.PhysicalProperty
import java.util.Date

/**
 * A class or exercise result of the member (GET user/activities/{id}): what was done and when, its measured
 * values, and for a class its [attributes] (e.g. "mwc_calendareventid", the class it was logged from).
 */
data class ActivityResult(
    val id: String = "",
    @SerializedName("name") val title: String? = null,
    val description: String = "",
    val imageUrl: String? = null,
    val date: Date? = null,
    @SerializedName("physicalProperties") val properties: List<PhysicalProperty> = emptyList(),
    val category: ActivityCategoryTypes? = null,
    val attributes: Map<String, String>? = null,
    val duration: Int? = null,
    val calories: Int? = null,
    val distance: Double? = null
)
