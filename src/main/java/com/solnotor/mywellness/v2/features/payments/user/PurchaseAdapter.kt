/*
 * Drives a RecyclerView list mixing section titles, active purchases, expired purchases and a buy
 * button, all kept in one untyped item list. setItems replaces that list wholesale.
 * getItemViewType picks each row's kind from the item's runtime class, and for ProductInterval
 * from isExpired. onBindViewHolder repeats that choice to cast both holder and item. Click
 * listeners live on the adapter and are handed to holders at bind time, so a listener set later
 * reaches already-bound rows only once they are rebound. Active rows derive a time label and a
 * unit/credits label from the purchase's status, dates, unit count and credit details.
 */
package com.solnotor.mywellness.v2.features.payments.user

import app.binding.ExpiredSubscriptionBinding
import app.binding.PartViewUserSubscriptionListEmptyBinding
import app.binding.SubscriptionItemBinding
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorTextView
import config.Constants
import app.payments.getCreditsTextForInterval
import typography.TextStyleUtils
import theming.setThemeType
import units.DensityUtils
import utils.parseDate
import utils.toFormattedString
import java.util.Locale
import extensions.hide
import extensions.setInvisible
import extensions.show
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.ui.extensions.loadImage
import app.payments2.formatShortDate
import products.ProductInterval
import products.isExpired

class PurchaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped ProductInterval from both active and expired rows.
     */
    private var purchaseClickListener: ((ProductInterval) -> Unit)? = null

    fun setPurchaseClickListener(listener: ((ProductInterval) -> Unit)?) {
        this.purchaseClickListener = listener
    }
    /**
     * Invoked by the submit button in the buy-button row.
     */
    private var buyClickListener: (() -> Unit)? = null

    fun setBuyClickListener(listener: (() -> Unit)?) {
        this.buyClickListener = listener
    }

    /**
     * Only String, ProductInterval and BuyButtonItem entries are accepted; any other type makes
     * getItemViewType throw.
     */
    private val items = ArrayList<Any>()
    /**
     * Marker type: placing an instance in the item list produces the buy-button row.
     */
    class BuyButtonItem

    companion object {
        const val TITLE_TYPE = 0
        const val ACTIVE_TYPE = 1
        const val EXPIRED_TYPE = 2
        const val BUYBUTTON_TYPE = 3
    }


    /**
     * References are copied into the adapter's own list, so later changes to the caller's list do
     * not affect it; every row is then rebound.
     */
    fun setItems(dataList: List<Any>){
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is String -> TITLE_TYPE
            is ProductInterval -> {
                // Expiry is evaluated on every call, so the same interval can switch between
                // active and expired rows as time passes.
                if (!item.isExpired()) ACTIVE_TYPE
                else EXPIRED_TYPE
            }
            is BuyButtonItem -> BUYBUTTON_TYPE
            else -> throw RuntimeException("$item is not a type valid for ${PurchaseAdapter::class.java.simpleName}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed here so that each cast matches the holder class
        // onCreateViewHolder built for that position.
        when (getItemViewType(position)) {
            TITLE_TYPE -> (holder as TitleViewHolder).bind(items[position] as String)
            ACTIVE_TYPE -> (holder as SubscriptionViewHolder).bind(items[position] as ProductInterval, purchaseClickListener)
            EXPIRED_TYPE -> (holder as PurchaseViewHolder).bind(items[position] as ProductInterval, purchaseClickListener)
            BUYBUTTON_TYPE -> (holder as BuyButtonViewHolder).bind(buyClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // EXPIRED_TYPE has no branch of its own and is handled by the else branch.
        return when (viewType) {
            TITLE_TYPE -> {
                val textView = SolnotorTextView(parent.context)
                textView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The 12dp top margin separates each section title from the row above it.
                    topMargin = DensityUtils.dpToPx(12)
                }
                TextStyleUtils.applyStyle(textView, SolnotorStyle.Style.StandardBold)
                textView.setThemeType(SolnotorTheme.Type.Subtitle)
                TitleViewHolder(textView)
            }
            ACTIVE_TYPE -> {
                val activityBinding = SubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SubscriptionViewHolder(activityBinding)
            }
            BUYBUTTON_TYPE -> {
                val binding = PartViewUserSubscriptionListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The inflated layout params are replaced so the buy-button row spans the full
                // list width.
                binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                BuyButtonViewHolder(binding)
            }
            else -> {
                val purchaseBinding = ExpiredSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PurchaseViewHolder(purchaseBinding)
            }
        }
    }

    private class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Uppercases with the display locale on API 24 and later, where Locale.Category exists,
         * and with the default locale on older versions.
         */
        fun bind(text: String) {
            (itemView as SolnotorTextView).text = text.uppercase(
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) Locale.getDefault(Locale.Category.DISPLAY)
                else Locale.getDefault()
            )
        }
    }

    private class BuyButtonViewHolder(private val binding: PartViewUserSubscriptionListEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(onBtnBuyClickListener: (() -> Unit)?) {
            binding.btnActionSubmitView.setOnClickListener {
                onBtnBuyClickListener?.invoke()
            }
        }
    }

    private class PurchaseViewHolder(private val binding: ExpiredSubscriptionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(purchase: ProductInterval, onClickListener: ((ProductInterval) -> Unit)?) {
            val ctx = itemView.context
            binding.creditSpentNameLabel.text = purchase.name ?: ""
            // The facility name comes from a shared Constants value, not from the purchase, so
            // every expired row shows the same name.
            binding.creditSpentFacilityName.text = Constants.SELECTED_FACILITY_NAME
            // The validity date is reformatted as day/month/year; if it is absent or parseDate
            // yields null, the label is empty.
            binding.creditSpentDateLabel.text = purchase.validityDate?.let { parseDate(it) }?.toFormattedString("dd/MM/yyyy") ?: ""
            // Only the "invalidCoupon" error code shows the info icon, whose tap shows a long
            // toast; otherwise the icon is hidden, which also clears it on a recycled row.
            if(purchase.errorCode == "invalidCoupon") {
                binding.imgInfo.show()
                binding.imgInfo.setOnClickListener { _ ->
                    Toast.makeText(ctx, ctx.resources.getString(R.string.promo_code_invalid_coupon_message), Toast.LENGTH_LONG).show()
                }
            } else {
                binding.imgInfo.hide()
            }

            // The listener is replaced on every bind so a recycled row reports its current
            // purchase.
            itemView.setOnClickListener {
                onClickListener?.invoke(purchase)
            }
        }
    }

    private class SubscriptionViewHolder(private val binding: SubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(purchase: ProductInterval, onClickListener: ((ProductInterval) -> Unit)?) {
            val ctx = itemView.context
            // The first image is loaded with 4dp rounded corners only when it is non-blank;
            // otherwise the image is cleared so a recycled row does not keep the previous one.
            purchase.images.firstOrNull()?.takeIf { it.isNotBlank() }?.let {
                binding.subscriptionImage.loadImage(it, listOf(RoundedCornersTransformation(DensityUtils.dpToPx(4), 0)))
            } ?: run { binding.subscriptionImage.setImageDrawable(null) }
            binding.subscriptionName.text = purchase.name ?: ""

            // The first non-null candidate wins. Statuses Onhold, Anomaly and SepaWaiting give the
            // renew-date text filled with "*" plus the status name. Next comes the validity date
            // as an expiry text, then the renew date. For example, status "Active" with a
            // parseable validityDate shows the expiry. A validityDate that fails to parse falls
            // through to renewDate. With none available the label is null.
            var timeLimitLabel = purchase.status?.let {
                if (it == "Onhold") {
                    ctx.getString(R.string.payments_renew_date,
                            "*" + itemView.context.getString(R.string.product_status_onhold))
                } else {
                    null
                }
            } ?: purchase.status?.let {
                if (it == "Anomaly") {
                    ctx.getString(R.string.payments_renew_date,
                            "*" + itemView.context.getString(R.string.product_status_anomaly))
                } else {
                    null
                }
            } ?: purchase.status?.let {
                if (it == "SepaWaiting") {
                    ctx.getString(R.string.payments_renew_date,
                            "*" + itemView.context.getString(R.string.product_status_sepa_waiting))
                } else {
                    null
                }
            } ?: purchase.validityDate?.let {
                parseDate(it)
            }?.let {
                ctx.getString(R.string.payments_expire_date, it.formatShortDate(ctx))
            } ?: purchase.renewDate?.let {
                parseDate(it)?.let { date ->
                    ctx.getString(R.string.payments_renew_date, date.formatShortDate(ctx))
                }
            }

            // without a unit count the subscription is unlimited
            val unitLimit = if (purchase.unitCount?.let { it.toIntOrNull() } == null)
                // A missing or non-integer unitCount means unlimited. With count "10" and a credit
                // unit that has a recurrency, the label uses the unit name, or else the singular
                // credit word when displayQuantity is 1 and the plural word otherwise. An integer
                // count without recurrency gives null.
                ctx.getString(R.string.unlimited)
            else if (purchase.details?.creditUnit?.recurrency != null) {
                ctx.getString(R.string.subscription_unit_limit_label, purchase.unitCount
                        ?: "",
                    purchase.details?.creditUnit?.name?.takeIf { it.isNotEmpty() }
                        ?: if (purchase.details?.creditUnit?.displayQuantity == 1)
                            ctx.getString(R.string.common_credit_unit_name)
                        else
                            ctx.getString(R.string.common_credits_unit_name))
            } else
                null
            val creditsLabel = purchase.getCreditsTextForInterval(ctx)

            // The three problem statuses show the issue icon, a lock for Onhold and an error icon
            // for the other two. Any other status hides it.
            when (purchase.status) {
                "Onhold",
                "Anomaly",
                "SepaWaiting" -> {
                    binding.issueIcon.show().apply {
                        binding.issueIcon.setImageResource(
                            when (purchase.status) {
                                "Onhold" ->
                                    R.drawable.ic_ico_24_ui_lock
                                else ->
                                    R.drawable.ic_ico_24_alerts_error
                            }
                        )
                    }
                }
                else ->  {
                    binding.issueIcon.hide()
                }
            }

            // A null time label is hidden with setInvisible rather than hide.
            if (timeLimitLabel != null) {
                binding.timeLimitLabel.show()
                binding.timeLimitLabel.text = timeLimitLabel
            } else {
                binding.timeLimitLabel.setInvisible()
            }

            // Shown first so a row rebound after being hidden becomes visible again.
            binding.unitLimitLabel.show()
            // Both labels give "unit - credits", either one alone is shown as is, and with neither
            // the label is hidden with setInvisible.
            if (unitLimit != null) {
                if (creditsLabel != null) {
                    binding.unitLimitLabel.text = String.format("%s - %s", unitLimit, creditsLabel)
                } else {
                    binding.unitLimitLabel.text = unitLimit
                }
            } else {
                if (creditsLabel != null) {
                    binding.unitLimitLabel.text = creditsLabel
                } else {
                    binding.unitLimitLabel.setInvisible()
                }
            }
            // Replaced on each bind so the tap reports the purchase currently bound to this row.
            itemView.setOnClickListener {
                onClickListener?.invoke(purchase)
            }
        }
    }


}
