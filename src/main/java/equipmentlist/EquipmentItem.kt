package equipmentlist

import android.view.View
import android.widget.ImageView
import colors.getColorCompat
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import ib.b_2
import app.ui.extensions.ImageLoader
import model.Equipment
import ob.a_2

class EquipmentItem(val equipment: Equipment): a_2<EquipmentItem, EquipmentItem.EquipmentViewHolder>() {

    companion object {
        /**
         * One item per equipment, in the same order. An empty list gives an empty list.
         */
        fun createItems(list: List<Equipment>): List<EquipmentItem> {
            return list.asSequence().map(::EquipmentItem).toList()
        }
    }

    override fun getType(): Int {
        // Unique view type, so these rows are only recycled among themselves.
        return R.id_2.fastadapter_equipmentavailability_id
    }

    override fun l(): Int {
        return R.layout.item_equipment_availability
    }

    override fun u(v: View): EquipmentViewHolder {
        return EquipmentViewHolder(v)
    }

    class EquipmentViewHolder(v: View): b_2.e_2<EquipmentItem>(v) {
        private val titleView: MyWellnessTextView = v.findViewById(R.id_2.cell_title)
        private val subtitleView: MyWellnessTextView = v.findViewById(R.id_2.cell_subtitle)
        private val infoView: MyWellnessTextView = v.findViewById(R.id_2.cell_info)
        private val statusView: View = v.findViewById(R.id_2.view_status)
        private val imageView: ImageView = v.findViewById(R.id_2.cell_image)

        override fun U(item: EquipmentItem, payloads: List<Any>) {
            val context = itemView.context
            titleView.text = item.equipment.name
            val busy = item.equipment.availableCount
            val total = item.equipment.totalCount
            // Shows availableCount over totalCount, for example 3 and 10 as "3/10".
            subtitleView.text = "${busy}/${total}"

            // The loader is called only when an image URL is present and non-blank.
            if (item.equipment.imageUrl?.isNotBlank() == true) {
                ImageLoader.load(imageView, item.equipment.imageUrl)
            }

            // A missing count is treated as free
            val isFree = busy != 0

            infoView.text = context.getString(if (isFree) R.string.equipment_availability_free else R.string.equipment_availability_busy)
            // The tint goes on the existing background drawable, so the layout must give the
            // status view a background.
            statusView.background.setTint(context.getColorCompat(if (isFree) R.color.greenish_teal else R.color.cherry))
        }

        /**
         * Nothing to release on unbind.
         */
        override fun X(item: EquipmentItem) {
        }

    }
}
