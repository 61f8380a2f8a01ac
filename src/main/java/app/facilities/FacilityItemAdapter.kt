/*
 * Turns each FacilityItem into a FastAdapter row showing its name, image and two detail lines, and
 * forwards taps on the row and on the info icon to the FacilityItemListener carried by the item.
 * Items are built through create or createList, which give each one an identifier from the hash of
 * the facility id so FastAdapter can match rows across list updates. The holder looks up its child
 * views once. bindView fills them and installs the click listeners, and unbindView removes those
 * listeners before the holder is reused.
 */
package app.facilities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.extensions.ImageLoader
import utils.ViewUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class FacilityItemAdapter(val facility: FacilityItem, val listener: FacilityItemListener) :
    AbstractItem<FacilityItemAdapter, FacilityItemAdapter.FacilityItemViewHolder>() {

    /**
     * FastAdapter uses this as the view type, so it must differ from the types of any other item
     * classes mixed into the same adapter.
     */
    override fun getType(): Int = R.id.fastadapter_findfacilityitem_id

    override fun getLayoutRes(): Int = R.layout.item_find_facility

    override fun getViewHolder(view: View) = FacilityItemViewHolder(view)

    class FacilityItemViewHolder(private val view: View) :
        FastAdapter.ViewHolder<FacilityItemAdapter>(view) {

        // This is the whole clickable row and takes the item-click listener; the info icon gets a
        // listener of its own.
        private val rootView: View = view.findViewById<View>(R.id.item_find_facility)
        private val favoriteImage: ImageView = view.findViewById<ImageView>(R.id.imageFavorite)
        private val distanceText: TextView = view.findViewById<TextView>(R.id.textDistance)
        private val moreSeparatorText: TextView = view.findViewById<TextView>(R.id.textMoreSeparator)

        private val headerText: TextView = view.findViewById<TextView>(R.id.textHeader)

        private val headerLayout: View = view.findViewById<View>(R.id.layoutHeader)
        private val textLayout: View = view.findViewById<View>(R.id.layoutText)
        private val facilityImage: ImageView = view.findViewById<ImageView>(R.id.imageFacility)
        private val detailLine1Text: TextView = view.findViewById<TextView>(R.id.textDetailLine1)
        private val detailLine2Text: TextView = view.findViewById<TextView>(R.id.textDetailLine2)

        private val infoImage: ImageView = view.findViewById<ImageView>(R.id.imageInfo)

        private fun onItemClickHandler(item: FacilityItemAdapter, facility: FacilityItem, view: View) {
            item.listener.onItemClick(facility)
        }

        private fun onInfoClickHandler(item: FacilityItemAdapter, facility: FacilityItem, view: View) {
            item.listener.onInfoClick(facility)
        }

        override fun bindView(item: FacilityItemAdapter, payloads: List<Any>) {


            val context = itemView.context

            val facility = item.facility
            // The favorite icon, the distance and the separator are switched off on every bind, so
            // none of them shows in this list.
            ViewUtils.setVisible(favoriteImage, false)
            ViewUtils.hide(distanceText)
            ViewUtils.hide(moreSeparatorText)
            // distanceText is not written anywhere in this method, so this check sees whatever
            // text the view already holds from its layout or an earlier bind.
            if (distanceText.text.isEmpty()) {
                moreSeparatorText.visibility = View.GONE
            }
            headerText.text = facility.name




            // Each bind replaces the lambda, so a tap always reports the facility of the item
            // bound most recently.
            rootView.setOnClickListener { view ->
                onItemClickHandler(item, facility, view)
            }
            ViewUtils.show(facilityImage)
            ImageLoader.load(facilityImage, facility.imageUrl)
            detailLine1Text.text = facility.detailLine1
            detailLine2Text.text = facility.detailLine2
            infoImage.setOnClickListener { view ->
                onInfoClickHandler(item, facility, view)
            }


        }

        // Dropping both listeners frees the holder from the item and its listener while it waits
        // in the pool.
        override fun unbindView(item: FacilityItemAdapter) {
            rootView.setOnClickListener(null)
            infoImage.setOnClickListener(null)
        }
    }

    companion object {
        fun create(facility: FacilityItem, listener: FacilityItemListener): FacilityItemAdapter {
            return FacilityItemAdapter(facility, listener).withIdentifier(facility.id.hashCode().toLong())
        }

        /**
         * Input order is kept, and an empty list gives an empty list.
         */
        fun createList(list: List<FacilityItem>, listener: FacilityItemListener): List<FacilityItemAdapter> {
            val result = mutableListOf<FacilityItemAdapter>()
            list.forEach {
                result.add(FacilityItemAdapter.create(it, listener))
            }
            return result
        }
    }

    interface FacilityItemListener {
        fun onInfoClick(item: FacilityItem)
        fun onItemClick(item: FacilityItem)
    }
}
