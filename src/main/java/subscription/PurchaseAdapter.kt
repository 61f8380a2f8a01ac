/*
 * Shows a horizontal list of purchased credit packages, each bound from a PurchaseItem, and
 * reports taps back through the callback passed at construction. setItems replaces the whole
 * backing list and redraws every row. Each holder writes every view on each bind, status icon,
 * image and trial/usage containers included, because views are reused between rows.
 */
package subscription

import app.binding.ItemCreditAvailableBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import subscriptionitems.PurchaseItem
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import extensions.hide
import extensions.show
import app.ui.extensions.ImageLoader
import units.DensityUtils

/**
 * onItemClickListener is shared by every holder and receives the tapped PurchaseItem.
 */
class PurchaseAdapter(private val onItemClickListener: (PurchaseItem) -> Unit) : RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder>() {

    private val items = ArrayList<PurchaseItem>()

    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val binding = ItemCreditAvailableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseViewHolder(binding, onItemClickListener)
    }

    /**
     * Copies the given list into its own list, so later changes to dataList do not affect the
     * adapter, then rebinds every visible row.
     */
    fun setItems(dataList: List<PurchaseItem>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class PurchaseViewHolder(private val binding: ItemCreditAvailableBinding,
                             private val listener: (PurchaseItem) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(item: PurchaseItem, view: View) {
            listener.invoke(item)
        }

        /**
         * The lint suppression covers the concatenated "/total" string.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: PurchaseItem) {
            binding.creditTitleView.text = item.title
            binding.creditFacilityNameView.text = item.facilityName
            binding.creditValidityLabel.text = item.validity
            // With usedCount 3 and totalCount 10 the labels read "3" and "/10".
            binding.creditUsedStepLabel.text = item.usedCount.toString()
            binding.creditStepTotFractionLabel.text = "/${item.totalCount}"

            // Issue icon depending on the purchase status.
            when(item.purchase.status) {
                // Status mapping: null hides the icon, "Onhold" shows a lock, "Anomaly" and
                // "SepaWaiting" show an error icon, and any other value hides it. Matching is
                // exact and case-sensitive. Every branch sets visibility, so a recycled row cannot
                // keep a stale icon.
                null -> {
                    binding.issueIconView.hide()
                }
                "Onhold" -> {
                    binding.issueIconView.show()
                    binding.issueIconView.setImageResource(R.drawable.ic_ico_24_ui_lock)
                }
                "Anomaly", "SepaWaiting" -> {
                    binding.issueIconView.show()
                    binding.issueIconView.setImageResource(R.drawable.ic_ico_24_alerts_error)
                }
                else -> {
                    binding.issueIconView.hide()
                }
            }

            // Only the first image is used. With no images, or a blank first link, the drawable is
            // cleared so a recycled row does not show another product's picture.
            val link = item.purchase.images.firstOrNull()
            if (link.isNullOrBlank()) {
                binding.productPurchaseImageView.setImageDrawable(null)
            } else {
                // Corners are rounded with a 4dp radius converted to pixels and no margin.
                ImageLoader.load(binding.productPurchaseImageView,
                    link,
                    listOf(RoundedCornersTransformation(DensityUtils.dpToPx(4), 0)))
            }

            // isTrial is compared with true, so null counts as not a trial. The trial and usage
            // containers are always mutually exclusive.
            binding.trialContainer.visibility = if (item.purchase.isTrial == true) View.VISIBLE else View.GONE
            binding.creditUsedContainer.visibility = if (item.purchase.isTrial == true) View.GONE else View.VISIBLE

            // The listener is set again on each bind so it captures this row's current item rather
            // than the one it was first bound to.
            itemView.setOnClickListener {
                onItemClick(item, it)
            }
        }
    }
}
