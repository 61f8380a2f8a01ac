/*
 * Renders a user's subscription screen as one vertical list of four kinds of rows: section titles,
 * a horizontal strip of available credits, spent packages and an empty-state prompt. Each
 * SubscriptionItem's itemType string picks a numeric view type in getItemViewType, and
 * onCreateViewHolder maps that number back to a holder. The two mappings must stay in step, and
 * both throw on an unknown value. Taps on purchases, spent packages and the empty-state button all
 * reach the single SubscriptionListener given at construction.
 */
package subscription

import app.binding.CreditAvailableListBinding
import app.binding.CreditEmptyBinding
import app.binding.CreditSpentItemBinding
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorTextView
import subscriptionitems.CreditsItem
import subscriptionitems.PackageSpentItem
import subscriptionitems.PurchaseItem
import subscriptionitems.TitleItem
import typography.TextStyleUtils
import theming.setThemeType
import decoration.SpacingDecoration
import units.DensityUtils
import java.util.Locale
import adapteritems.SubscriptionItem

/**
 * listener is shared by every holder that reacts to taps. The title holder does not use it.
 */
class UserSubscriptionsAdapter(private val listener: SubscriptionListener) : RecyclerView.Adapter<UserSubscriptionsAdapter.SubscriptionViewHolder>() {

    private val items = ArrayList<SubscriptionItem>()

    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        // View types: 0 title, 1 credits strip, 2 spent package, 3 empty state. They must match
        // getItemViewType.
        return when(viewType) {
            0 -> {
                // Title rows are built in code as a full-width text view with side padding from
                // credit_available_item_space and 25dp of bottom padding.
                TitleViewHolder(SolnotorTextView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    TextStyleUtils.applyStyle(this, SolnotorStyle.Style.StandardBold)
                    setThemeType(SolnotorTheme.Type.Subtitle)
                    val spacing = parent.resources.getDimensionPixelSize(R.dimen.credit_available_item_space)
                    setPadding(spacing, 0, spacing, DensityUtils.dpToPx(25))
                })
            }
            1 -> {
                val binding = CreditAvailableListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CreditsViewHolder(binding, listener)
            }
            2 -> {
                val binding = CreditSpentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PackageSpentViewHolder(binding, listener)
                }
            3 -> {
                val binding = CreditEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The empty-state root is given full-width, wrap-content params, replacing
                // whatever params the inflate call gave it.
                binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                EmptyViewHolder(binding, listener)
            }
            else -> {
                throw RuntimeException("$viewType is not a type valid for UserSubscriptionsAdapter")
            }
        }
    }

    /**
     * Copies the given list and rebinds everything, so the order of dataList is the on-screen
     * order.
     */
    fun setItems(dataList: List<SubscriptionItem>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each holder's bind casts its item to a concrete class, so an item's itemType must agree with
     * its class. A "title" item that is not a TitleItem fails with a ClassCastException at bind
     * time.
     */
    override fun getItemViewType(position: Int) = when(getItem(position).itemType) {
        "title" -> 0
        "credit_available" -> 1
        "package_spent" -> 2
        "empty" -> 3
        else -> {
            throw RuntimeException("${getItem(position).itemType} is not a type valid for UserSubscriptionsAdapter")
        }
    }

    abstract class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: SubscriptionItem)
    }

    private class TitleViewHolder(itemView: View) : SubscriptionViewHolder(itemView) {

        /**
         * Uppercases with the display locale where Locale.Category exists (API 24 and later) and
         * with the default locale before that, so casing rules follow the user's language.
         */
        override fun bind(item: SubscriptionItem) {
            (item as TitleItem).also { title ->
                (itemView as TextView).text = title.text.uppercase(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Locale.getDefault(Locale.Category.DISPLAY)
                } else {
                    Locale.getDefault()
                })
            }
        }
    }

    /**
     * Hosts a nested horizontal list. Its PurchaseAdapter is created once per holder in init and
     * only given new items on bind, so rebinding does not recreate adapters or duplicate
     * decorations.
     */
    private class CreditsViewHolder(private val binding: CreditAvailableListBinding,
                                    private val listener: SubscriptionListener) : SubscriptionViewHolder(binding.root) {

        private lateinit var adapter: PurchaseAdapter

        init {
            binding.creditAvailableList.let { list ->
                list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                // Purchase taps inside the strip are forwarded to the outer listener's
                // onPurchaseClick.
                adapter = PurchaseAdapter { item ->
                    listener.onPurchaseClick(item)
                }
                list.adapter = adapter
                // Three 10dp spacing decorations are added, each with different constructor flags
                // and a different target: the first item, the last item and all items.
                val spacing = SpacingDecoration(DensityUtils.dpToPx(10), true, false).apply {
                    setApplyToFirst(true)
                }
                list.addItemDecoration(spacing)

                val spacing2 = SpacingDecoration(DensityUtils.dpToPx(10), true, false).apply {
                    setApplyToLast(true)
                }
                list.addItemDecoration(spacing2)

                val spacing3 = SpacingDecoration(DensityUtils.dpToPx(10), false, true).apply {
                    setApplyToAll(true)
                }
                list.addItemDecoration(spacing3)
            }
        }

        override fun bind(item: SubscriptionItem) {
            (item as CreditsItem).also {
                // Rebinding to another CreditsItem replaces the strip's entire contents.
                adapter.setItems(it.purchases)
            }
        }
    }

    private class PackageSpentViewHolder(private val binding: CreditSpentItemBinding,
                                         private val listener: SubscriptionListener) : SubscriptionViewHolder(binding.root) {

        /**
         * The click view is not used. The cast assumes the item passed in from bind.
         */
        private fun onClick(item: SubscriptionItem, view: View) {
            listener.onPackageSpentClick(item as PackageSpentItem)
        }

        override fun bind(item: SubscriptionItem) {
            (item as PackageSpentItem).also {
                binding.creditSpentNameLabel.text = it.name
                binding.creditSpentFacilityName.text = it.facilityName
                binding.creditSpentDateLabel.text = it.date
                // Set on each bind so the click reports the item currently shown.
                binding.root.setOnClickListener { view ->
                    onClick(item, view)
                }
            }
        }
    }

    private class EmptyViewHolder(private val binding: CreditEmptyBinding,
                                  private val listener: SubscriptionListener) : SubscriptionViewHolder(binding.root) {

        private fun onClick(view: View) {
            listener.onEmptyClick()
        }

        /**
         * The item is ignored. Binding only wires the button to onEmptyClick.
         */
        override fun bind(item: SubscriptionItem) {
            binding.btnCreditEmpty.setOnClickListener { view ->
                onClick(view)
            }
        }
    }

    /**
     * Callbacks for the three tappable row kinds. Title rows report nothing.
     */
    interface SubscriptionListener {
        fun onPackageSpentClick(item: PackageSpentItem)
        fun onPurchaseClick(item: PurchaseItem)
        fun onEmptyClick()
    }
}
