/*
 * A list entry that only inflates the separator layout and binds no data, held by a plain
 * RecyclerView holder with no bind logic.
 */
package app.challenge.standings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.fijisportclub.R

open class SeparatorItem : AbstractItem<SeparatorItem, SeparatorItem.SeparatorViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_item_adapter

    override fun getLayoutRes(): Int = R.layout.listitem_others_separator

    override fun getViewHolder(view: View): SeparatorViewHolder = SeparatorViewHolder(view)

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
