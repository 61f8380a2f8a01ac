package app.payments

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import resource.Resource
import app.payments.info.ProductInfo
import app.payments.info.ProductInfoItem
import app.payments.model.Product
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
     * Null maps to null. Items are added in a fixed order: per-day, per-week, one credits/validity
     * entry, the interval credits text, then the purchase limit.
     */
    override fun invoke(product: Product?): ProductInfo? {
        return if (product == null) {
            null
        } else {
            val productInfoItems = mutableListOf<ProductInfoItem>()

            product.c()?.n()?.d()?.takeIf { it.c().isTrue() }?.let {
                productInfoItems.add(
                    ProductInfoItem(
                        context.getString(
                            R.string.product_permission_per_day,
                            it.e() ?: 0
                        )
                    )
                )
            }
            product.c()?.n()?.d()?.takeIf { it.d().isTrue() }?.let {
                productInfoItems.add(
                    ProductInfoItem(
                        context.getString(
                            R.string.product_permission_per_week,
                            it.f() ?: 0
                        )
                    )
                )
            }
            // Added after the credits/validity entry
            val creditsIntervalItem = product.c()?.getCreditsTextForInterval(context)?.let { ProductInfoItem(it) }
            val typedSlotDescription = product.c()?.n()?.d()
            val validityCount = typedSlotDescription?.b()

            val creditsValidityLabel = when {
                // A count above 1 is prefixed, so 3 gives "3 " plus the label fetched with the
                // true flag, while null, 0 or 1 use the plain label.
                typedSlotDescription != null && validityCount != null && validityCount > 1 -> {
                    "$validityCount ${
                        PaymentUtils.getRecurrencyLabel(
                            context,
                            typedSlotDescription.a(),
                            true
                        )
                    }"
                }
                else -> PaymentUtils.getRecurrencyLabel(context, typedSlotDescription?.a())
            }

            when {
                (typedSlotDescription?.i() ?: 0) != 0 && product.c()?.q() == true -> {
                    // Checked first: nonzero i() with q() true. Otherwise nonzero i() alone falls
                    // to the next branch, and null or 0 goes to the unlimited branch.
                    val unitCoeff = product.c()?.getIntervalLabelForCount(context)
                    // Builds a suffix like "/ 2 <coeff>". toInt() drops any fraction, so 2.5 also
                    // gives 2.
                    val intervalSuffix = unitCoeff?.let { coeff ->
                        product.c()?.n()?.f()?.let { interval ->
                            "/ ${interval.toInt()} $coeff"
                        }
                    }
                    val credits = typedSlotDescription?.i()
                    // h() is used unless it is null or empty; otherwise the singular resource is
                    // used for exactly 1 and the plural for anything else.
                    val unitName = typedSlotDescription?.h().takeIf { !it.isNullOrEmpty() }
                        ?: context.getString(
                            if (typedSlotDescription?.i() == 1) R.string.common_credit_unit_name
                            else R.string.common_credits_unit_name
                        )

                    val part1 = "$credits $unitName $intervalSuffix"

                    // The expiry text is skipped only when g() is true; null counts as false.
                    val fullStringExpire = if (typedSlotDescription?.g() != true) {
                        val part2 = "${typedSlotDescription?.b()} ${product.c()
                            ?.getIntervalLabel(context)}"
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

                (typedSlotDescription?.i() ?: 0) != 0 -> {
                    val unitName = typedSlotDescription?.h().takeIf { !it.isNullOrEmpty() }
                        ?: context.getString(
                            if (typedSlotDescription?.i() == 1) R.string.common_credit_unit_name
                            else R.string.common_credits_unit_name
                        )
                    val part2Text = product.c()?.n()?.d()?.i().toString() + " " + unitName
                    val part1 = "${
                        typedSlotDescription?.b()
                    } $creditsValidityLabel"

                    val part1Fmt = context.getString(R.string.product_expire_after)

                    // Expiry is always appended here, for example "10 <unit> - " followed by
                    // product_expire_after filled with "3 <label>".
                    val fullString = "$part2Text - ${String.format(part1Fmt, part1)}"
                    productInfoItems.add(ProductInfoItem(fullString))
                }

                else -> {
                    val part1 = if (typedSlotDescription?.g() == true) {
                        ""
                    } else String.format(
                        context.getString(R.string.product_expire_after),
                        creditsValidityLabel
                    )
                    val part2 = context.getString(R.string.product_unlimited_pass)
                    // With g() true part1 stays empty, so the unlimited text appears without the
                    // dash separator.
                    val fullString = if (part1.isEmpty())
                        part2
                    else
                        "$part2 - $part1"
                    productInfoItems.add(ProductInfoItem(fullString))
                }
            }

            creditsIntervalItem?.let { productInfoItems.add(it) }

            // Null or non-positive limits add no item. j() is truncated to Int first, so 0.9
            // becomes 0 and is dropped.
            product.c()?.j()?.toInt()?.takeIf { it > 0 }?.let { numberOfPurchases ->
                val formatTextRes = when {
                    // v() picks the "uses" wording, and the count picks singular for exactly 1 or
                    // plural otherwise.
                    product.c()?.v() == true && numberOfPurchases == 1 -> {
                        R.string.product_max_purchases_use
                    }

                    product.c()?.v() == true -> {
                        R.string.product_max_purchases_uses
                    }

                    numberOfPurchases == 1 -> {
                        R.string.product_max_purchase
                    }

                    else -> {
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
            return ProductInfo(product, productInfoItems)
        }
    }
}
