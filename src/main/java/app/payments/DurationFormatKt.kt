/*
 * Builds localized duration and credit labels for subscription products and product intervals. Two
 * interval-label extensions read a unit string from the model and pass it, with a count, to a
 * shared private helper that picks a singular or plural string resource. The credit-text functions
 * format a multiplied count through a format resource and append either that interval label or,
 * when the model has no interval unit, a credit-unit name.
 */
package app.payments

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import app.payments.data.model.Product
import products.ProductInterval

fun Product.getSubscriptionIntervalLabel(context: Context): String? =
    price?.period?.unit?.let { getUnitLabel(context, subscriptionIntervalCount, it) }

fun ProductInterval.getIntervalLabel(context: Context): String? =
    details?.intervalUnit?.let { getUnitLabel(context, intervalCount, it) }

/**
 * Maps "day", "week", "month" and "year" to string resources; only a count above 1 picks the
 * plural, so 0, 1 and negative counts get the singular, and any other unit string falls back to
 * the singular day.
 */
private fun getUnitLabel(context: Context, minimumSubDuration: Int, intervalUnit: String): String {
    return when (intervalUnit) {
        "day" -> if (minimumSubDuration > 1)
            context.getString(R.string.common_days) else context.getString(R.string.common_day)

        "week" -> if (minimumSubDuration > 1)
            context.getString(R.string.common_weeks) else context.getString(R.string.common_week)
        "month" -> if (minimumSubDuration > 1)
            context.getString(R.string.common_months) else context.getString(R.string.common_month)
        "year" -> if (minimumSubDuration > 1)
            context.getString(R.string.common_years) else context.getString(R.string.common_year)
        else -> context.getString(R.string.common_day)
    }
}

/**
 * Period count times quantity, e.g. count 3 and quantity 2 give 6; a missing period count or
 * quantity makes the result 0.
 */
val Product.subscriptionIntervalCount: Int
    get() = (price?.period?.count ?: 0) * (quantity ?: 0)

/**
 * Same product of counts for an interval, where count itself is non-null and only the details
 * count can be missing.
 */
val ProductInterval.intervalCount:Int get() = (details?.count ?: 0) * (count)

fun Product.getCreditsText(context: Context): String? {
    var text: String? = null

    // A null or zero quantity leaves the result null, so callers get no text at all.
    if ((quantity ?: 0) > 0) {
        var unit = creditUnit?.name
        if (unit == null || unit.isEmpty()) {
            unit = context.getString(
                if (creditUnit?.displayQuantity == 1)
                    R.string.common_credit_unit_name else R.string.common_credits_unit_name
            )
        }
        // When the price has a period unit, the interval word replaces the credit-unit name chosen
        // above.
        val slot = getSubscriptionIntervalLabel(context)
        if (slot != null) {
            unit = slot
        }

        // The count goes through the product_permission_sub_duration format resource, and the unit
        // is joined after a single space.
        text = "${String.format(
            context.getString(R.string.product_permission_sub_duration),
            subscriptionIntervalCount
        )} $unit"
    }

    return text
}

fun ProductInterval.getCreditsTextForInterval(context: Context): String? {
    var text: String? = null

    if (count > 0) {
        var unit = details?.creditUnit?.name
        if (unit == null || unit.isEmpty()) {
            unit = context.getString(
                if (details?.creditUnit?.displayQuantity == 1)
                    R.string.common_credit_unit_name else R.string.common_credits_unit_name
            )
        }
        val slot = getIntervalLabel(context)
        if (slot != null) {
            unit = slot
        }
        text = "${String.format(
            context.getString(R.string.product_permission_sub_duration),
            intervalCount
        )} $unit"
    }

    return text
}

/**
 * Unlike getSubscriptionIntervalLabel, plurality here uses the bare period count, not count times
 * quantity: count 1 with quantity 3 still yields the singular word.
 */
fun Product.getIntervalLabelWithCount(context:Context) : String?{
    return price?.period?.let {
        it.unit.let{unit -> price?.period?.count?.let { count -> getUnitLabel(context,count,unit) }}
    }
}

/**
 * Plurality follows the details count alone, not multiplied by the interval count.
 */
fun ProductInterval.getIntervalLabelForCount(context:Context) : String?{
    return details?.let {
        it.intervalUnit?.let{ unit -> details?.count?.let { count -> getUnitLabel(context,count,unit) }}
    }
}
