/*
 * Lists payment methods in a RecyclerView where the user picks one, with a flag that freezes
 * selection and binding. A row click goes from the holder's handleClick to the lambda built in
 * onCreateViewHolder. When enabled, that lambda marks the clicked item as selected across all
 * items and then calls the outside listener. Selection lives in each item's isSelected field, so
 * bind reads it on every rebind, and notifyDataSetChanged redraws all rows after any change.
 */
package payments

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import app.binding.PaymentMethodItemBinding
import app.payments.model.PaymentMethodItem
import theming.applyThemeStyle

class PaymentMethodAdapter(private val listener: (PaymentMethodItem) -> Unit) : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {
    private val items: MutableList<PaymentMethodItem> = mutableListOf()
    /**
     * When false, row clicks, selection changes and binding all stop, but setEnabled itself does
     * not redraw any rows.
     */
    private var enabled: Boolean = true

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val binding = PaymentMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This only runs for rows that are not selected, because handleClick filters out the
        // selected one first.
        return PaymentMethodViewHolder(binding) {
            if (enabled) {
                selectItem(it)
                listener(it)
            }
        }
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        // While disabled, rows are left as they were last bound
        if (!enabled) {
            return
        }
        holder.bind(getItem(position))
    }

    /**
     * Replaces the whole list and redraws every row, and any isSelected values already set on the
     * new items are kept.
     */
    fun setItems(dataList: List<PaymentMethodItem>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    private fun getItem(position: Int): PaymentMethodItem = items[position]

    /**
     * Unmarks every item, but like any selection change it is ignored while disabled.
     */
    fun clearSelection() {
        selectItem(null)
    }

    private fun selectItem(item: PaymentMethodItem?) {
        if (!enabled) {
            return
        }
        // Uses equality, so every item equal to the chosen one is marked and all others are
        // cleared, while null clears them all.
        items.forEach { it.isSelected = it == item }
        notifyDataSetChanged()
    }

    class PaymentMethodViewHolder(private val binding: PaymentMethodItemBinding, private val listener: (PaymentMethodItem) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PaymentMethodItem) {
            // Every view property set in one branch below is also set in the other, because
            // holders are reused for different items.
            binding.iconView.setImageResource(item.iconRes)
            binding.labelView.text = item.label

            // The expiry label shows only when the expiry year is non-blank. A blank month alone still shows the
            // label.
            if (item.method.details?.expYear?.isNotBlank() == true) {
                // A missing or blank first part of the expiry date is shown as "**"
                val expireDateText = "${item.method.details?.expMonth?.takeIf { it.isNotBlank() } ?: "**"}/${item.method.details?.expYear}"
                // Month "3" and year "2027" give "3/2027", which is passed as the format argument
                // of the expiry string.
                binding.expireLabelView.text = itemView.context.getString(R.string.payments_expire_date, expireDateText)
                binding.expireLabelView.visibility = View.VISIBLE
            } else {
                binding.expireLabelView.visibility = View.GONE
            }

            if (item.isSelected) {
                binding.iconView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.text_colour), PorterDuff.Mode.SRC_ATOP)
                binding.selectionView.setColorFilter(SolnotorTheme.from(itemView.context).accentColor)
                binding.labelView.setTextColor(ContextCompat.getColor(binding.labelView.context, R.color.text_colour))
                binding.labelView.applyThemeStyle(SolnotorStyle.Style.StandardBold)
                binding.selectionView.setImageResource(R.drawable.ic_ico_24_actions_checkmark_circle)
            } else {
                binding.iconView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.action_colour), PorterDuff.Mode.SRC_ATOP)
                binding.selectionView.setColorFilter(ContextCompat.getColor(itemView.context, R.color.action_colour), PorterDuff.Mode.SRC_ATOP)
                binding.labelView.applyThemeStyle(SolnotorStyle.Style.Standard)
                binding.labelView.setTextColor(ContextCompat.getColor(binding.labelView.context, R.color.action_colour))
                binding.selectionView.setImageResource(R.drawable.ic_ico_24_other_circle_outlined)
            }

            // The listener is reset on each bind so it captures the item now shown, not the one a
            // reused holder had before.
            itemView.setOnClickListener { handleClick(item, it) }
        }

        private fun handleClick(item: PaymentMethodItem, view: View) {
            // Clicking the already selected method does nothing
            if (!item.isSelected) {
                listener(item)
            }
        }

    }
}
