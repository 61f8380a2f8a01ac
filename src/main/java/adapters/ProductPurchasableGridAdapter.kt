/*
 * Turns a list of ListItem values into product rows through ListAdapter, which compares each new
 * list with the old one using DIFF. An item's type string picks both its view type, as its index
 * in TYPES, and the layout inflated for it. onBindViewHolder then picks the binding by the item's
 * class and fills it. Only credit and product rows respond to taps, and each goes to its own
 * listener method.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListItem
import app.adapter.SpacerItem
import app.binding.ProductGridCreditBinding
import app.binding.ProductGridSubscriptionBinding
import app.binding.ProductGroupDescriptionBinding
import app.binding.ProductGroupTitleBinding
import app.productitems.CreditItem
import app.productitems.DescriptionItem
import app.productitems.HeaderItem
import app.productitems.ProductItem

/**
 * The purchasable product list: description, section titles, credit packs (grid cells),
 * subscriptions (full rows) and spacers. Taps on a product go to [onProductClickListener].
 */
class ProductPurchasableGridAdapter(
    private val onProductClickListener: OnProductClickListener
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DIFF) {

    interface OnProductClickListener {
        fun onProductClick(item: ProductItem)
        fun onCreditClick(item: CreditItem)
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Made public so that callers can read the item at a position, since ListAdapter keeps getItem
     * protected.
     */
    public override fun getItem(position: Int): ListItem = super.getItem(position)

    /**
     * The view type is the index of the item's type in TYPES, so "prod_header" is 3 and "spacer"
     * is 4.
     */
    override fun getItemViewType(position: Int): Int = TYPES.indexOf(getItem(position).type)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * "spacer" has no layout and falls to the else branch, which makes an empty View whose
         * height is set during the bind.
         */
        val view = when (TYPES[viewType]) {
            "prod_credit" -> ProductGridCreditBinding.inflate(inflater, parent, false).root
            "prod_subscription" -> ProductGridSubscriptionBinding.inflate(inflater, parent, false).root
            "prod_description" -> ProductGroupDescriptionBinding.inflate(inflater, parent, false).root
            "prod_header" -> ProductGroupTitleBinding.inflate(inflater, parent, false).root
            else -> View(parent.context)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The binding is made again from the item view at each bind. CreditItem is checked before
        // ProductItem, so an item that matches both is drawn as a credit cell.
        when (val item = getItem(position)) {
            is CreditItem -> with(ProductGridCreditBinding.bind(view)) {
                productPurchaseTitle.text = item.title
                productPurchaseTotCreditLabel.text = item.subtitle.orEmpty()
                productPurchasePriceLabel.text = item.price
                // The trial badge follows the product's trial flag and is set both ways, because
                // cells are recycled.
                trialContainer.visibility = if (item.product.isTrial) View.VISIBLE else View.GONE
                productOnlyForYouContainer.visibility = View.GONE
                root.setOnClickListener { onProductClickListener.onCreditClick(item) }
            }
            is ProductItem -> with(ProductGridSubscriptionBinding.bind(view)) {
                title.text = item.title
                description.text = item.subtitle.orEmpty()
                price.text = item.price
                month.text = item.recurrency.orEmpty()
                // The recurrency label is removed from the layout when it is null or empty, so an
                // empty label takes no space.
                month.visibility = if (item.recurrency.isNullOrEmpty()) View.GONE else View.VISIBLE
                subscriptionOnlyForYouTextViewContainer.visibility = View.GONE
                root.setOnClickListener { onProductClickListener.onProductClick(item) }
            }
            is DescriptionItem -> ProductGroupDescriptionBinding.bind(view).description.text = item.description
            is HeaderItem -> ProductGroupTitleBinding.bind(view).productGroupTitleView.text = item.title
            is SpacerItem -> view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
        }
    }

    companion object {
        private val TYPES = listOf("prod_credit", "prod_subscription", "prod_description", "prod_header", "spacer")

        private val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = when {
                // Credit and product rows count as the same row when their product ids match, so a
                // changed price updates that row in place. Any other items are the same only if
                // they are equal.
                oldItem is CreditItem && newItem is CreditItem -> oldItem.product.id == newItem.product.id
                oldItem is ProductItem && newItem is ProductItem -> oldItem.product.id == newItem.product.id
                else -> oldItem == newItem
            }

            // Contents are compared by equality, so a row is rebound only when its item has
            // changed.
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
        }
    }
}
