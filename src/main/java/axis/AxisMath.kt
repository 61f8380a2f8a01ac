package axis

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/** Round axis ends. */
object AxisMath {
    /** The least round maximum at or above [value] that splits into [intervals] steps of 1, 2, 2.5 or 5 times a power of ten. */
    @JvmStatic
    fun roundUpMaximum(value: Float, intervals: Int): Float {
        val step = value / intervals.coerceAtLeast(1)
        val magnitude = 10.0.pow(floor(log10(step.toDouble())))
        val nice = listOf(1.0, 2.0, 2.5, 5.0, 10.0).first { it * magnitude >= step - 1e-9 } * magnitude
        return (ceil(step / nice) * nice * intervals.coerceAtLeast(1)).toFloat()
    }
}
