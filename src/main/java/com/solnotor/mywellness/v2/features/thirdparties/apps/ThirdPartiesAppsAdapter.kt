/*
 * Shows a list of third-party apps in which each app row can open a description row directly
 * beneath it. An item's type picks its holder: type 0 rows are apps bound to SocialViewHolder, and
 * any other type gets DescriptionViewHolder. Tapping an app's info icon inserts that app's child
 * item into the backing list and sets its isExpanded flag. The child's close icon removes the
 * child again and clears the flag on the row above it. Connect taps and the on-screen position of
 * an expanded row go to the Listener, and setItems replaces the whole list.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesSocialItem

/**
 * recyclerView turns a tapped item view back into an adapter position, and items is changed in
 * place by expand and collapse.
 */
class ThirdPartiesAppsAdapter(
    private val recyclerView: RecyclerView,
    private var items: MutableList<IThirdPartiesItem>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks to the host: connect taps on app rows, and the position of a row that has just
     * been expanded.
     */
    interface Listener {
        fun onItemClicked(item: ThirdPartiesAppItem)
        /**
         * childY is the y of the expanded parent row's view inside the RecyclerView.
         */
        fun onChildScrolled(childY: Float)
    }

    private class SocialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val logoIcon = itemView.findViewById<ImageView>(R.id.logo_social)!!
        val connectText = itemView.findViewById<TextView>(R.id.connect_social)!!
        val infoIcon = itemView.findViewById<ImageView>(R.id.info_social)!!
    }

    private class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView = itemView.findViewById<TextView>(R.id.text_social)!!
        val closeIcon = itemView.findViewById<ImageView>(R.id.close_icon)!!
    }

    /**
     * Inserts the parent's child item directly after it. For example, expanding the app at
     * position 2 adds its description at position 3 and notifies that single insert.
     */
    private fun expandItem(view: View, parentItem: ThirdPartiesAppItem) {

        val parentPosition = recyclerView.getChildAdapterPosition(view)

        // NO_POSITION means the view is not bound to a current position. The isExpanded check
        // stops a second description being inserted under the same app.
        if (parentPosition != RecyclerView.NO_POSITION && !parentItem.isExpanded) {

            val childPosition = parentPosition + 1
            val child = parentItem.childItem()
            items.add(childPosition, child)

            parentItem.isExpanded = true

            notifyItemInserted(childPosition)

            val childY = recyclerView.getChildAt(parentPosition).y
            listener.onChildScrolled(childY)
        }
    }

    /**
     * Relies on a description row always sitting directly after its app. For example, closing the
     * description at position 3 removes it, then marks the app now at position 2 as collapsed.
     */
    private fun collapseItem(view: View) {

        val position = recyclerView.getChildAdapterPosition(view)

        if (position != RecyclerView.NO_POSITION) {

            items.removeAt(position)

            // After the removal, position - 1 is the app row above. The cast throws if that row is
            // not a ThirdPartiesAppItem.
            val parentItem = items[position - 1] as ThirdPartiesAppItem
            parentItem.isExpanded = false

            notifyItemRemoved(position)
        }
    }

    /**
     * Keeps the given list itself, so later expand and collapse calls change the caller's list.
     */
    fun setItems(items: MutableList<IThirdPartiesItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The item's type drives both the holder created in onCreateViewHolder and the branch taken in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]
        val view = holder.itemView

        when (item.type) {

            0 -> {
                // Type 0 must always be a ThirdPartiesAppItem bound to a SocialViewHolder.
                item as ThirdPartiesAppItem

                holder as SocialViewHolder
                holder.logoIcon.setImageResource(item.iconRes)
                holder.connectText.setText(
                    if (item.isConnected) R.string.third_parties_connected_account
                    else R.string.third_parties_connect_account
                )

                // The pending text replaces the label set just above, but the colour, background
                // and icon below still follow isConnected.
                if (item.isPending) {
                    holder.connectText.setText(R.string.third_parties_pending_account)
                }

                holder.connectText.setTextColor(
                    holder.itemView.context.resources.getColor(
                        if (item.isConnected) R.color.green_light else android.R.color.black
                    )
                )
                holder.connectText.setBackgroundResource(
                    if (item.isConnected) R.drawable.connect_brackground_active else R.drawable.connect_brackground
                )
                holder.infoIcon.setImageResource(
                    if (item.isConnected) R.drawable.ic_thirdpart_connected else R.drawable.ic_thirdpart_info
                )
                // Listeners are set again on every bind because holders are recycled. Each lambda
                // captures this bind's item and view.
                holder.connectText.setOnClickListener { listener.onItemClicked(item) }
                holder.infoIcon.setOnClickListener { expandItem(view, item) }
            }

            1 -> {
                item as ThirdPartiesSocialItem

                holder as DescriptionViewHolder
                holder.textView.text = item.description
                holder.closeIcon.setOnClickListener { collapseItem(view) }
            }
        }
    }

    /**
     * Only viewType 0 gets the app row layout. Every other value gets the description layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = parent.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        return when (viewType) {

            0 -> {

                val view = inflater.inflate(R.layout.item_third_parties_social, parent, false)
                SocialViewHolder(view)
            }

            else -> {

                val view = inflater.inflate(
                    R.layout.item_third_parties_social_description,
                    parent,
                    false
                )
                DescriptionViewHolder(view)
            }
        }
    }
}
