/*
 * Builds the rows of a facility list for a list adapter. Each row shows a FacilityItem's name,
 * place and icon, tints them with the app's accent color, and shades the row whose id equals the
 * current facility id. The companion create wraps every facility in an item that shares one
 * current id and one listener. ViewHolder finds its views once when built. bindView then fills
 * them and sets click handlers that forward to the listener, and unbindView removes those
 * handlers.
 */
package facility

import adapter.FastAdapterHolders
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.ui.extensions.getAccentColor
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import baseitem.AdapterItem

class MyFacilityItem(
    val facilityItem: FacilityItem,
    val currentFacilityId: String,
    val listener: FacilityListener
) : AdapterItem<MyFacilityItem, MyFacilityItem.ViewHolder>() {
    /**
     * A resource id serves as the view type that marks this kind of row.
     */
    override fun getType(): Int = R.id.fastadapter_facilityitem_id
    override fun getLayoutRes(): Int = R.layout.item_my_facility
    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(v: View) : FastAdapterHolders.AdapterViewHolder<MyFacilityItem>(v) {
        private val container: LinearLayout
        private val icon: ImageView
        private val nameView: TextView
        private val placeView: TextView
        private val actionsView: ImageView
        /**
         * Runs on every bind of a reused holder, so every visual property set here must be set on
         * every path.
         */
        override fun bindView(itemMy: MyFacilityItem, payloads: List<Any>) {
            val item = itemMy.facilityItem
            val context: Context = itemView.getContext()
            val accentColor: Int = context.getAccentColor()
            nameView.setText(item.name)
            nameView.setTextColor(accentColor)
            placeView.setText(item.place)
            placeView.setTextColor(accentColor)
            actionsView.setColorFilter(accentColor)
            // Highlight the facility that is currently selected
            if (item.id == itemMy.currentFacilityId) {
                // An alpha of 25 out of 255 gives about a 10% opaque wash of the accent color.
                container.setBackgroundColor(ColorUtils.setAlphaComponent(accentColor, 25))
            } else {
                // Reset explicitly because holders are recycled; without this a row reused from
                // the selected facility would keep its tint.
                container.setBackgroundColor(Color.TRANSPARENT)
            }
            // A blank URL, whether empty or only whitespace, loads the placeholder drawable
            // instead; both paths resize to the 40dp dimension and center-crop.
            if (!item.iconUrl.isBlank()) Picasso.with(itemView.getContext())
                .load(item.iconUrl)
                .resizeDimen(
                    R.dimen.size_40dp,
                    R.dimen.size_40dp
                )
                .centerCrop()
                .into(icon) else Picasso.with(itemView.getContext())
                .load(R.drawable.place_holder_card_image)
                .resizeDimen(
                    R.dimen.size_40dp,
                    R.dimen.size_40dp
                )
                .centerCrop()
                .into(icon)
            // Each bind replaces the handlers, so a click always reports the item currently bound.
            itemView.setOnClickListener(View.OnClickListener { v: View? -> itemMy.listener.onItemClicked(item) })
            actionsView.setOnClickListener(View.OnClickListener { v: View? -> itemMy.listener.onActionsClicked(item) })
        }

        override fun unbindView(itemMy: MyFacilityItem) {
            // Clearing the handlers stops an unbound row from holding onto its last item and
            // listener.
            itemView.setOnClickListener(null)
            actionsView.setOnClickListener(null)
        }

        init {
            container = v.findViewById(R.id.myfacility_container)
            icon = v.findViewById(R.id.myfacility_icon)
            nameView = v.findViewById(R.id.myfacility_name)
            placeView = v.findViewById(R.id.myfacility_place)
            actionsView = v.findViewById(R.id.myfacility_actions)
        }
    }

    interface FacilityListener {
        fun onActionsClicked(facilityItem: FacilityItem)
        fun onItemClicked(facilityItem: FacilityItem)
    }

    companion object {
        fun create(
            list: List<FacilityItem>,
            currentFacilityId: String,
            listener: FacilityListener
        ): List<MyFacilityItem> {
            // Keeps list order; an empty list yields an empty result.
            return list.asSequence()
                .map { MyFacilityItem(it, currentFacilityId, listener) }
                .toList()
        }
    }
}
