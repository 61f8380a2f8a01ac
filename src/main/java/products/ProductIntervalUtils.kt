package products

import utils.parseDate
import java.util.Date

/** Rules on the member's purchases. */
object ProductIntervalUtils {

    /** True when [purchase] has a validity date (credit pack, trial) and it has passed; a renewing subscription never is. */
    @JvmStatic
    fun isExpired(purchase: ProductInterval): Boolean =
        purchase.validityDate?.let { parseDate(it) }?.before(Date()) == true
}

/** = [ProductIntervalUtils.isExpired]. */
fun ProductInterval.isExpired(): Boolean = ProductIntervalUtils.isExpired(this)
