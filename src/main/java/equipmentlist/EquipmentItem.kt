/*
 * Wraps each equipment availability record in a FastAdapter item whose holder fills a row with a
 * title, a count pair, an image and a free or busy status. createItems turns a whole list into
 * items. bindView reads everything from the wrapped record on each bind, and the holder keeps no
 * state of its own.
 */
package equipmentlist

import android.view.View
import android.widget.ImageView
import utils.ActivityThemeUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.mikepenz.fastadapter.FastAdapter
import app.ui.extensions.ImageLoader
import cmsmodel.EquipmentAvailability
import com.mikepenz.fastadapter.items.AbstractItem

class EquipmentItem(val equipment: EquipmentAvailability): AbstractItem<EquipmentItem, EquipmentItem.EquipmentViewHolder>() {

    companion object {
        /**
         * Keeps the input order, one item per record, so an empty list yields an empty list.
         */
        fun createItems(list: List<EquipmentAvailability>): List<EquipmentItem> {
            return list.asSequence().map(::EquipmentItem).toList()
        }
    }

    override fun getType(): Int {
        return R.id.fastadapter_equipmentavailability_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_equipment_availability
    }

    override fun getViewHolder(v: View): EquipmentViewHolder {
        return EquipmentViewHolder(v)
    }

    class EquipmentViewHolder(v: View): FastAdapter.ViewHolder<EquipmentItem>(v) {
        private val titleView: MyWellnessTextView = v.findViewById(R.id.cell_title)
        private val subtitleView: MyWellnessTextView = v.findViewById(R.id.cell_subtitle)
        private val infoView: MyWellnessTextView = v.findViewById(R.id.cell_info)
        private val statusView: View = v.findViewById(R.id.view_status)
        private val imageView: ImageView = v.findViewById(R.id.cell_image)

        override fun bindView(item: EquipmentItem, payloads: List<Any>) {
            val context = itemView.context
            titleView.text = item.equipment.title
            val busy = item.equipment.freeCount
            val total = item.equipment.total
            // The subtitle joins freeCount and total with a slash, so 3 and 10 give "3/10".
            subtitleView.text = "${busy}/${total}"

            // The loader gets the image URL only when it is present and non-blank; otherwise it clears the view.
            if (item.equipment.imageUrl?.isNotBlank() == true) {
                ImageLoader.load(imageView, item.equipment.imageUrl)
            } else {
                ImageLoader.load(imageView, null)
            }

            // A missing count is treated as free
            val isFree = busy != 0

            // The status follows freeCount alone: 3 gives the free text and a greenish teal tint,
            // while 0 gives the busy text and a cherry tint.
            infoView.text = context.getString(if (isFree) R.string.equipment_availability_free else R.string.equipment_availability_busy)
            // mutate stops this row's tint from being applied to other views that share the same
            // drawable state.
            statusView.background.mutate().setTint(ActivityThemeUtils.getColorCompat(context, if (isFree) R.color.greenish_teal else R.color.cherry))
        }

        override fun unbindView(item: EquipmentItem) {
        }

    }
}
