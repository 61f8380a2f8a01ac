/*
 * Shows each line's text in one label row. setItems copies the given lines into the adapter's own
 * list and redraws every row.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PermissionItemBinding
import app.payments.model.ProductInfoLine

/** The product's terms lines (daily/weekly limits, expiry, credits, max purchases), one label each. */
class PermissionAdapter : RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder>() {

    /**
     * The adapter owns this copy and setItems replaces it whole, so later edits to a caller's list
     * don't show.
     */
    private val items = mutableListOf<ProductInfoLine>()

    fun setItems(list: List<ProductInfoLine>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder =
        PermissionViewHolder(PermissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        // Only the line's text is used, and the row has nothing to tap.
        holder.binding.label.text = items[position].text
    }

    class PermissionViewHolder(val binding: PermissionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
