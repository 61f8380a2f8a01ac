/*
 * Turns a Product into a ProductInfo that holds the product and an ordered list of text lines
 * built from string resources. Lines are added in a fixed order: the daily limit, the weekly
 * limit, one credits and validity line, the product's own credits text, and then the purchase cap.
 * The credits and validity line comes from a three-way choice on credit amount, price period and
 * neverExpires. Because the class implements Function1, it can be passed wherever a (Product?) ->
 * ProductInfo? function is expected.
 */
package app.payments

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import resource.Resource
import app.payments.data.model.Product
import app.payments.model.ProductInfo
import app.payments.model.ProductInfoLine as ProductInfoItem
import app.payments2.PaymentUtils
import app.ui.extensions.isTrue
import com.solnotor.mywellness.fijisportclub.R

/**
 * Mapper class to transform a [Product] to [ProductInfo].
 */
class ProductInfoMapper(
    private val context: Context,
    private val liveData: MediatorLiveData<Resource<ProductInfo?>>
) : kotlin.jvm.functions.Function1<Product?, ProductInfo?> {

    /**
     * A null product maps to null, and no lines are built.
     */
    override fun invoke(product: Product?): ProductInfo? {
        return if (product == null) {
            null
        } else {
            val productInfoItems = mutableListOf<ProductInfoItem>()

            // The daily line is added only when hasDailyLimit is true; a null dailyLimit prints as
            // 0.
            product.creditUnit?.takeIf { it.hasDailyLimit.isTrue() }?.let {
                productInfoItems.add(
                    ProductInfoItem(
                        context.getString(
                            R.string.product_permission_per_day,
                            it.dailyLimit ?: 0
                        )
                    )
                )
            }
            // The weekly line follows the same rule as the daily one.
            product.creditUnit?.takeIf { it.hasWeeklyLimit.isTrue() }?.let {
                productInfoItems.add(
                    ProductInfoItem(
                        context.getString(
                            R.string.product_permission_per_week,
                            it.weeklyLimit ?: 0
                        )
                    )
                )
            }
            // Added after the credits/validity entry
            val creditsIntervalItem = product.getCreditsText(context)?.let { ProductInfoItem(it) }
            val typedSlotDescription = product.creditUnit
            // The duration is truncated, so a duration of 2.7 gives 2.
            val validityCount = typedSlotDescription?.duration?.toInt()

            // Worked example: a duration of 3 gives "3 " followed by the plural recurrence label.
            // A duration of 1, a null duration or a missing credit unit gives the label from the
            // two-argument call instead.
            val creditsValidityLabel = when {
                typedSlotDescription != null && validityCount != null && validityCount > 1 -> {
                    "$validityCount ${
                        PaymentUtils.getRecurrencyLabel(
                            context,
                            typedSlotDescription.durationUnit,
                            true
                        )
                    }"
                }
                else -> PaymentUtils.getRecurrencyLabel(context, typedSlotDescription?.durationUnit)
            }

            when {
                (typedSlotDescription?.amount ?: 0) != 0 && product.price?.period != null -> {
                    // Checked first: nonzero credits with a price period. Otherwise nonzero credits
                    // alone fall to the next branch, and null or 0 goes to the unlimited branch.
                    val unitCoeff = product.getIntervalLabelWithCount(context)
                    // Builds a suffix like "/ 2 <coeff>".
                    val intervalSuffix = unitCoeff?.let { coeff ->
                        product.price?.period?.count?.let { interval ->
                            "/ ${interval.toInt()} $coeff"
                        }
                    }
                    // Example: amount 10, an empty name and a period count of 2 give "10 <credits
                    // text> / 2 <coeff>".
                    val credits = typedSlotDescription?.amount
                    // The unit name is used unless it is null or empty; otherwise the singular resource
                    // is used for exactly 1 and the plural for anything else.
                    val unitName = typedSlotDescription?.name.takeIf { !it.isNullOrEmpty() }
                        ?: context.getString(
                            if (typedSlotDescription?.amount == 1) R.string.common_credit_unit_name
                            else R.string.common_credits_unit_name
                        )

                    val part1 = "$credits $unitName $intervalSuffix"

                    // The expiry text is skipped only when neverExpires is true; null counts as false.
                    val fullStringExpire = if (typedSlotDescription?.neverExpires != true) {
                        // The validity label is inserted into the product_expire_after format
                        // string.
                        val part2 = creditsValidityLabel
                        val part2Fmt = context.getString(R.string.product_expire_after)
                        "$part1 - ${
                            String.format(
                                part2Fmt,
                                part2
                            )
                        }"
                    } else part1
                    productInfoItems.add(ProductInfoItem(fullStringExpire))
                }

                (typedSlotDescription?.amount ?: 0) != 0 -> {
                    // The unit name follows the same rule as in the branch above.
                    val unitName = typedSlotDescription?.name.takeIf { !it.isNullOrEmpty() }
                        ?: context.getString(
                            if (typedSlotDescription?.amount == 1) R.string.common_credit_unit_name
                            else R.string.common_credits_unit_name
                        )
                    // No interval suffix is added here, because this branch runs only when the
                    // price period is null.
                    val part2Text = product.creditUnit?.amount.toString() + " " + unitName
                    val part1 = creditsValidityLabel

                    val part1Fmt = context.getString(R.string.product_expire_after)

                    // Unlike the first branch, this one does not check neverExpires, so the expiry
                    // text is always appended.
                    val fullString = "$part2Text - ${String.format(part1Fmt, part1)}"
                    productInfoItems.add(ProductInfoItem(fullString))
                }

                else -> {
                    // This branch covers credit units with a null or zero amount and products with
                    // no credit unit at all.
                    val part1 = if (typedSlotDescription?.neverExpires == true) {
                        ""
                    } else String.format(
                        context.getString(R.string.product_expire_after),
                        creditsValidityLabel
                    )
                    val part2 = context.getString(R.string.product_unlimited_pass)
                    // With neverExpires true part1 stays empty, so the unlimited text appears without
                    // the dash separator.
                    val fullString = if (part1.isEmpty())
                        part2
                    else
                        "$part2 - $part1"
                    productInfoItems.add(ProductInfoItem(fullString))
                }
            }

            // A null credits text adds nothing.
            creditsIntervalItem?.let { productInfoItems.add(it) }

            // Null or non-positive limits add no item. maxPurchases is truncated to Int first, so 0.9
            // becomes 0 and is dropped.
            product.maxPurchases?.toInt()?.takeIf { it > 0 }?.let { numberOfPurchases ->
                val formatTextRes = when {
                    // isUsageLimited picks the "uses" wording, and the count picks singular for exactly 1 or
                    // plural otherwise.
                    product.isUsageLimited == true && numberOfPurchases == 1 -> {
                        // Example: maxPurchases 1.0 with isUsageLimited true selects the singular
                        // "use" wording.
                        R.string.product_max_purchases_use
                    }

                    product.isUsageLimited == true -> {
                        // Any count other than 1 with isUsageLimited true selects the plural
                        // "uses" wording.
                        R.string.product_max_purchases_uses
                    }

                    numberOfPurchases == 1 -> {
                        // A count of 1 with isUsageLimited false or null selects the singular
                        // purchase wording.
                        R.string.product_max_purchase
                    }

                    else -> {
                        // Example: maxPurchases 3.0 with isUsageLimited false gives this format
                        // filled with 3.
                        R.string.product_max_purchases
                    }
                }

                productInfoItems.add(
                    ProductInfoItem(
                        String.format(
                            context.getString(formatTextRes),
                            numberOfPurchases
                        )
                    )
                )
            }
            // The list keeps insertion order, so callers see the lines in the sequence described
            // above.
            return ProductInfo(product, productInfoItems)
        }
    }
}
