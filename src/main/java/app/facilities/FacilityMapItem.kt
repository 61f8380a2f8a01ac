/*
 * Builds FastAdapter rows for Facility objects in the map view, using the same row pieces as the
 * plain facility list plus a distance from an optional current position. When a position is given,
 * bindView turns the facility and the position into locations, measures the distance between them,
 * rounds it and formats it for display. Without a position, the distance and the separator are
 * hidden. Every row from createList shares one position and one listener, so a new position means
 * building new items. bindView installs the row and info-icon click listeners, and unbindView
 * clears them again.
 */
package app.facilities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.facilities.utils.FacilityUtils
import app.location.GeoPoint
import app.location.GeoPointUtils
import app.ui.extensions.DistanceCalculator
import app.ui.extensions.ImageLoader
import app.ui.formatting.DistanceFormatter
import utils.ViewUtils
import app.util.NumberRounder
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class FacilityMapItem(
    val facility: Facility,
    val currentPosition: GeoPoint?,
    val listener: FacilityMapListener
) : AbstractItem<FacilityMapItem, FacilityMapItem.FacilityMapViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_findfacilityitem_map_id

    override fun getLayoutRes(): Int = R.layout.item_find_facility_map

    override fun getViewHolder(view: View) = FacilityMapViewHolder(view)

    interface FacilityMapListener {
        fun onInfoClick(item: Facility)
        fun onItemClick(item: Facility)
    }

    class FacilityMapViewHolder(private val view: View) :
        FastAdapter.ViewHolder<FacilityMapItem>(view) {
        private val distanceText: TextView = view.findViewById<TextView>(R.id.textDistance)
        private val moreSeparatorText: TextView = view.findViewById<TextView>(R.id.textMoreSeparator)
        private val headerText: TextView = view.findViewById<TextView>(R.id.textHeader)
        private val facilityImage: ImageView = view.findViewById<ImageView>(R.id.imageFacility)
        private val detailLine1Text: TextView = view.findViewById<TextView>(R.id.textDetailLine1)
        private val detailLine2Text: TextView = view.findViewById<TextView>(R.id.textDetailLine2)
        private val infoImage: ImageView = view.findViewById<ImageView>(R.id.imageInfo)

        private fun onItemClickHandler(
            item: FacilityMapItem,
            facility: Facility,
            view: View
        ) {
            item.listener.onItemClick(facility)
        }

        private fun onInfoClickHandler(
            item: FacilityMapItem,
            facility: Facility,
            view: View
        ) {
            item.listener.onInfoClick(facility)
        }

        override fun bindView(item: FacilityMapItem, payloads: List<Any>) {
            val facility = item.facility
            // The position is a val fixed when the item is created, so a bound row keeps its
            // distance until new items replace it.
            if (item.currentPosition != null) {
                ViewUtils.show(distanceText)
                ViewUtils.show(moreSeparatorText)
                // The chain runs inside out: the facility's location, then the position as a
                // location, the distance between them, rounding, and finally text formatting with
                // the view's context.
                distanceText.text = DistanceFormatter.format(
                    context = facilityImage.context,
                    distance = NumberRounder.round(
                        DistanceCalculator.distance(
                            FacilityUtils.location(item.facility),
                            GeoPointUtils.toLocation(item.currentPosition)
                        )
                    )
                )
            } else {
                ViewUtils.hide(distanceText)
                ViewUtils.hide(moreSeparatorText)
            }
            // This runs after both branches. Even when a position exists, an empty formatted
            // string still sets the separator to GONE, so no separator stands next to blank text.
            if (distanceText.text.isEmpty()) {
                moreSeparatorText.visibility = View.GONE
            }
            headerText.text = facility.name

            // The listener goes on itemView, the whole row, whereas the plain facility row
            // attaches it to an inner root view.
            itemView.setOnClickListener { view ->
                onItemClickHandler(
                    item,
                    facility,
                    view
                )
            }

            ViewUtils.show(facilityImage)

            // A null or blank URL, such as "" or "   ", takes the elvis branch and clears the
            // drawable, so a recycled holder does not keep the image of the facility it showed
            // before.
            facility.imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
                ImageLoader.load(facilityImage, url)
            } ?: facilityImage.setImageDrawable(null)


            detailLine1Text.text = facility.detailLine1
            // The second detail line is built by FacilityUtils, while the first one is read
            // straight from the facility.
            detailLine2Text.text = FacilityUtils.detailLine2(facility)

            infoImage.setOnClickListener { view ->
                onInfoClickHandler(
                    item,
                    facility,
                    view
                )
            }
        }

        /**
         * This clears both listeners set in bindView, so a pooled holder keeps no reference to the
         * item.
         */
        override fun unbindView(item: FacilityMapItem) {
            itemView.setOnClickListener(null)
            infoImage.setOnClickListener(null)
        }
    }

    companion object {
        fun create(
            facility: Facility,
            currentPosition: GeoPoint?,
            listener: FacilityMapListener
        ): FacilityMapItem {
            return FacilityMapItem(
                facility = facility,
                currentPosition = currentPosition,
                listener = listener
            ).withIdentifier((facility.id?.hashCode() ?: 0).toLong())
        }

        fun createList(
            list: List<Facility>,
            currentPosition: GeoPoint?,
            listener: FacilityMapListener
        ): List<FacilityMapItem> {
            val result = mutableListOf<FacilityMapItem>()
            list.forEach {
                result.add(
                    FacilityMapItem.create(
                        facility = it,
                        currentPosition = currentPosition,
                        listener = listener
                    )
                )
            }
            return result
        }
    }
}
