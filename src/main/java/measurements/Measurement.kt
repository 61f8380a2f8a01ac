package measurements

import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes

/** One measured value of an activity result, e.g. name "Move", type Move, value 320, unit Move. */
data class Measurement(
    val name: String = "",
    val type: PhysicalPropertyTypes? = null,
    val value: Double = 0.0,
    val unit: MeasurementUnitTypes? = null
)
