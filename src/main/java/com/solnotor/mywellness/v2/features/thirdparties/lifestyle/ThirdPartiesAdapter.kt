/*
 * Shows a list of third-party lifestyle apps. Connected apps appear at full opacity with a check
 * icon, and other apps are dimmed. Callers replace the whole list through updateItems, which
 * forces every row to rebind. onCreateViewHolder loads the two status drawables that
 * onBindViewHolder later shares across all rows. Every item is cast to ThirdPartiesAppItem and
 * every holder to ItemViewHolder, so only one row layout exists whatever the view type. Row taps
 * are forwarded to the listener with the item bound to that row.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.IThirdPartiesItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesAppItem
import app.ui.util.ViewUtils

class ThirdPartiesAdapter(
    private val recyclerView: RecyclerView,
    data: List<IThirdPartiesItem>,
    private val listener: OnItemClickListener
) :
    Adapter<ViewHolder>() {

    /**
     * Replaced only by updateItems; the item count, view type and binding all read from this list.
     */
    private var items = data
    /**
     * Stays null until the first view holder is created; it is then shared by every connected row.
     */
    private var checkedIcon: Drawable? = null
    private var plusIcon: Drawable? = null

    interface OnItemClickListener {
        fun onItemClick(item: ThirdPartiesAppItem)
    }

    fun updateItems(data: List<IThirdPartiesItem>) {
        this.items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type comes from the item, but onCreateViewHolder ignores viewType and inflates the same
     * layout for every type.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws ClassCastException if the list holds any IThirdPartiesItem that is not a
        // ThirdPartiesAppItem.
        val thirdDevice = items[position] as ThirdPartiesAppItem
        val viewHolder = holder as ItemViewHolder

        if (thirdDevice.isConnected) {
            viewHolder.iconView.alpha = 1.0f
            viewHolder.appNameView.alpha = 1.0f
            viewHolder.statusIcon.alpha = 1.0f
            viewHolder.statusIcon.setImageDrawable(checkedIcon)
        } else {
            // Every setting is written in both branches, so a recycled row never keeps the opacity
            // or icon of its previous item.
            viewHolder.iconView.alpha = 0.4f
            viewHolder.appNameView.alpha = 0.4f
            viewHolder.statusIcon.alpha = 0.4f
            // An app whose connectionType is "none" gets no status icon at all; any other type
            // shows the plus icon.
            if (thirdDevice.connectionType == "none") {
                viewHolder.statusIcon.setImageDrawable(null)
            } else {
            viewHolder.statusIcon.setImageDrawable(plusIcon)
            }
        }

        // The same "none" check also hides the app icon, and show() restores it for a row recycled
        // from a "none" item.
        if (thirdDevice.connectionType == "none") {
            ViewUtils.hide(viewHolder.iconView)
            } else {
            ViewUtils.show(viewHolder.iconView)
            viewHolder.iconView.setImageResource(thirdDevice.iconRes)
        }

        // When titleRes is null the text view is left untouched.
        thirdDevice.titleRes?.let { viewHolder.appNameView.setText(it) }

        // A new lambda is set on each bind and captures this position's item, so a recycled row
        // reports its current item.
        viewHolder.container.setOnClickListener { listener.onItemClick(thirdDevice) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both drawables are reloaded on each holder creation, and each load overwrites the shared
        // fields.
        plusIcon = ContextCompat.getDrawable(parent.context, R.drawable.ic_plus)
        checkedIcon = ContextCompat.getDrawable(parent.context, R.drawable.ic_checked_round)
        val li = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewItem = li.inflate(R.layout.item_third_parties_lifestyle, parent, false)
        return ItemViewHolder(viewItem)
    }

    private class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.lifestyleItem)
        val iconView: SolnotorImageView = itemView.findViewById(R.id.iconLifestyleApp)
        val appNameView: SolnotorTextView = itemView.findViewById(R.id.lifestyleAppName)
        val statusIcon: SolnotorImageView = itemView.findViewById(R.id.iconLifestyleStatus)
    }
}
