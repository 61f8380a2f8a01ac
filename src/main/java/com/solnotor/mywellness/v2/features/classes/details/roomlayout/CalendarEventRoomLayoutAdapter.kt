/*
 * Shows a class's room layout as a grid of cells in a RecyclerView and lets a member pick a
 * station. populatePlaces builds one Place per cell in row-major order, attaches each layout entry
 * and matches stations to participants by label. getItemViewType then picks a view type from the
 * entry's type and whether it is taken, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. The adapter is itself the click listener for every cell: each bound
 * view carries its Place in its tag, and onClick hands it to the PlaceListener. setCurrentUserId
 * must run before populatePlaces for user-id matching to report the member's own station there.
 */
package com.solnotor.mywellness.v2.features.classes.details.roomlayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.core.model.RoomLayout
import com.solnotor.mywellness.sdk.android.core.model.RoomLayoutPlace
import config.Constants
import java.util.ArrayList
import java.util.Locale
import java.util.Objects

class CalendarEventRoomLayoutAdapter(
    private val context: Context,
    layout: RoomLayout,
    private val eventIsBookable: Boolean,
    private val listener: PlaceListener?
) :
    RecyclerView.Adapter<CalendarEventRoomLayoutAdapter.PlaceViewHolder>(), View.OnClickListener {
    companion object

    /**
     * Receives a chosen cell: from populatePlaces with the member's own participant, or from
     * onClick with a null participant.
     */
    interface PlaceListener {
        fun onPlaceSelected(place: Place?, participant: ClassParticipant?)
    }

    /**
     * One grid cell at 1-based col and row; equality and hash use only those two coordinates, so
     * any two Place objects for the same cell compare equal whatever their layoutPlace or
     * participant.
     */
    class Place(val col: Int, val row: Int) {
        var layoutPlace: RoomLayoutPlace? = null
        var participant: ClassParticipant? = null
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val place = o as Place
            return if (col != place.col) false else row == place.row
        }

        override fun hashCode(): Int {
            return Objects.hash(col, row)
        }
    }

    /**
     * Row-major list of cells, rebuilt by populatePlaces; empty until then, so getItemCount is 0
     * before the first call.
     */
    private var places: MutableList<Place?> = ArrayList()
    private val rows = layout.rows
    private val cols = layout.cols
    private val inflater: LayoutInflater

    // Setting the selected place refreshes both the new and the previously selected cell
    var selectedPlace: Place? = null
        set(value) {
            // The old index is taken before the field changes so the previously selected cell can
            // be redrawn without its selection.
            val oldIndex = indexOfPlace(field)
            field = value
            val index = indexOfPlace(value)
            if (index >= 0) {
                notifyItemChanged(index)
            }
            // When the same cell is set again, or the old value was null, only one notification is
            // sent.
            if (oldIndex != index && oldIndex >= 0) {
                notifyItemChanged(oldIndex)
            }
        }

    /**
     * instructorName, instructorImageUrl and stationImageUrl send no change notification, so new
     * values appear only when cells are next bound.
     */
    var instructorName = ""
    private var currentUserId: String? = null
    var instructorImageUrl = ""
    var stationImageUrl = ""
    private val accentColor: Int
    private val mainColor: Int
    private val slateGreyColor: Int

    /**
     * Colours are resolved once here and reused on every bind.
     */
    init {
        inflater = LayoutInflater.from(context)
        accentColor = ContextCompat.getColor(context, R.color.accent_colour)
        mainColor = ContextCompat.getColor(context, R.color.main_colour)
        slateGreyColor = ContextCompat.getColor(context, R.color.slate_grey)
    }

    /** The signed-in member's id: a station taken by that member shows as "You". */
    fun setCurrentUserId(userId: String?) {
        currentUserId = userId
        // Every cell is rebound because the "You" styling in onBindViewHolder depends on this id.
        notifyDataSetChanged()
    }

    /**
     * A null participant is never the current user; a participant with a null userId matches only
     * through its currentUser flag.
     */
    private fun isCurrentUser(participant: ClassParticipant?): Boolean =
        participant?.currentUser == true || (participant?.userId != null && participant.userId == currentUserId)

    /**
     * Maps 1-based coordinates to the list index; for example with cols = 4, col 3 row 2 gives 4 *
     * 1 + 2 = 6. A null place yields -1, which callers treat as "no cell".
     */
    private fun indexOfPlace(place: Place?): Int {
        return if (place != null) cols * (place.row - 1) + (place.col - 1) else -1
    }

    private fun iconForPlace(place: RoomLayoutPlace?): Int {
        // The type is compared in lower case, so "TV" and "tv" pick the same icon; a null place or
        // type falls to the default branch.
        return when (place?.type?.lowercase(Locale.ROOT) ?: "") {
            "tv" -> R.drawable.ic_class_layout_tv
            "speaker" -> R.drawable.ic_class_layout_subwoofer
            "fan" -> 2131231236
            "mirror" -> R.drawable.ic_class_layout_mirror
            "bigscreen" -> R.drawable.ic_class_layout_big_screen
            else -> 2131231237
        }
    }

    /**
     * Coordinates in the layout are 1-based, and list positions are 0-based and row-major.
     */
    fun populatePlaces(layout: RoomLayout, participants: List<ClassParticipant>) {
        places = ArrayList(layout.cols * layout.rows)
        for (row in 0 until layout.rows) {
            for (col in 0 until layout.cols) {
                // For example with 4 columns, row index 1 and column index 2 go to position 6 as
                // Place(3, 2), the same index that indexOfPlace computes.
                places.add(layout.cols * row + col, Place(col + 1, row + 1))
            }
        }
        for (item in layout.places.orEmpty()) {
            // Entries whose computed position is negative are skipped.
            val position = layout.cols * (item.row - 1) + (item.col - 1)
            if (position >= 0) {
                places[position]!!.layoutPlace = item
                val type = item.type?.lowercase(Locale.ROOT) ?: ""
                if (type == "station") {
                    // Every participant is checked, so if several share one station label the last
                    // one stays on the cell and the listener may be called once for each that is
                    // the current user.
                    for (participant in participants) {
                        // Participants with a null or empty station are never placed, so an
                        // unlabelled layout entry cannot pick them up.
                        if (participant.station != null && !participant.station!!.isEmpty() &&
                            participant.station == item.label
                        ) {
                            places[position]!!.participant = participant
                            if (isCurrentUser(participant)) {
                                listener?.onPlaceSelected(places[position], participant)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the same Place instance held by the adapter, or null when no cell
     * has those coordinates.
     */
    fun findPlace(col: Int, row: Int): Place? {
        for (place in places) {
            if (place!!.col == col && place.row == row) {
                return place
            }
        }
        return null
    }

    /**
     * Every holder registers the adapter as its click listener at creation, and onClick reads the
     * Place from the view's tag.
     */
    open class PlaceViewHolder(itemView: View, listener: View.OnClickListener) :
        RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(listener)
        }
    }

    class EmptyViewHolder(itemView: View, listener: View.OnClickListener) :
        PlaceViewHolder(itemView, listener)

    class StationViewHolder(itemView: View, listener: View.OnClickListener) :
        PlaceViewHolder(itemView, listener) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val labelView: TextView = itemView.findViewById(R.id.label)
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }

    class StationEmptyViewHolder(itemView: View, listener: View.OnClickListener) :
        PlaceViewHolder(itemView, listener) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val stationView: TextView = itemView.findViewById(R.id.station)
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }

    class InstructorViewHolder(itemView: View, listener: View.OnClickListener) :
        PlaceViewHolder(itemView, listener) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }

    class GenericViewHolder(itemView: View, listener: View.OnClickListener) :
        PlaceViewHolder(itemView, listener) {
        val imageView: ImageView = itemView.findViewById(R.id.icon)
    }

    /**
     * Convenience form that sends the request through unchanged.
     */
    private fun loadImage(imageView: ImageView, url: String?, placeholder: Int): Boolean {
        return loadImage(imageView, url, placeholder) { it }
    }

    /**
     * Returns true only when a URL request was started; a null or empty URL loads just the
     * placeholder and returns false. The also hook can adjust the request before it is sent.
     */
    private fun loadImage(
        imageView: ImageView,
        url: String?,
        placeholder: Int,
        also: (RequestCreator) -> RequestCreator
    ): Boolean {
        return if (url == null || url.length == 0) {
            Picasso.with(imageView.getContext()).load(placeholder).into(imageView)
            false
        } else {
            val request = Picasso.with(imageView.getContext()).load(url).fit().centerCrop()
                .error(placeholder).placeholder(placeholder)
            also.invoke(request).into(imageView)
            true
        }
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // The tag is set before anything else because onClick depends on it for every view type,
        // empty cells included.
        holder.itemView.tag = places[position]
        if (holder is EmptyViewHolder) {
            // nothing to do
        } else if (holder is StationViewHolder) {
            loadImage(holder.imageView, places[position]!!.participant?.pictureUrl, R.drawable.member_generic_photo)
            holder.labelView.text = places[position]!!
                .layoutPlace?.label
            // Each branch sets both text colour and label background, so a recycled holder does
            // not keep styling from a cell it showed before.
            if (isCurrentUser(places[position]!!.participant)) {
                holder.nameView.setText(R.string.common_you)
                holder.nameView.setTextColor(Constants.secondaryColor)
                holder.labelView.setTextColor(Constants.contrastColor)
                holder.labelView.setBackground(
                    ViewUtils.getTintedDrawable(
                        context,
                        R.drawable.bg_oval,
                        Constants.secondaryColor
                    )
                )
            } else {
                holder.nameView.text = places[position]!!.participant?.name
                if (!Constants.useInvertedColors) {
                    holder.nameView.setTextColor(accentColor)
                    holder.labelView.setBackground(
                        ViewUtils.getTintedDrawable(
                            context,
                            R.drawable.bg_oval,
                            accentColor
                        )
                    )
                    holder.labelView.setTextColor(mainColor)
                } else {
                    holder.nameView.setTextColor(mainColor)
                    holder.labelView.setBackground(
                        ViewUtils.getTintedDrawable(
                            context,
                            R.drawable.bg_oval,
                            mainColor
                        )
                    )
                    holder.labelView.setTextColor(accentColor)
                }
            }
        } else if (holder is StationEmptyViewHolder) {
            // A free station that equals the selected place is drawn as the member's own pick,
            // with the station image and "You" in place of the label.
            if (places[position] == selectedPlace) {
                loadImage(holder.imageView, stationImageUrl, R.drawable.member_generic_photo)
                holder.imageView.setVisibility(View.VISIBLE)
                holder.stationView.setVisibility(View.GONE)
                holder.stationView.text = ""
                holder.nameView.setText(R.string.common_you)
                holder.nameView.setTextColor(Constants.secondaryColor)
            } else {
                holder.imageView.setVisibility(View.GONE)
                holder.stationView.setVisibility(View.VISIBLE)
                holder.stationView.text = places[position]!!.layoutPlace?.label
                holder.nameView.setText(R.string.common_available)
                if (!Constants.useInvertedColors) {
                    holder.nameView.setTextColor(accentColor)
                    holder.stationView.setBackground(
                        ViewUtils.getTintedDrawable(
                            context,
                            R.drawable.bg_oval,
                            accentColor
                        )
                    )
                    holder.stationView.setTextColor(mainColor)
                } else {
                    holder.nameView.setTextColor(slateGreyColor)
                }
            }
        } else if (holder is InstructorViewHolder) {
            // The tint is applied only when no instructor image URL was given, so a loaded photo
            // is never coloured.
            if (!loadImage(holder.imageView, instructorImageUrl, 2131231237) { it } &&
                !Constants.useInvertedColors
            ) {
                holder.imageView.setColorFilter(accentColor)
            }
            // An empty name leaves whatever text the view already holds.
            if (instructorName.length > 0) {
                holder.nameView.text = instructorName
            }
            if (!Constants.useInvertedColors) {
                holder.nameView.setTextColor(accentColor)
            }
        } else if (holder is GenericViewHolder) {
            // The icon comes from the entry's type through iconForPlace.
            holder.imageView.setImageResource(iconForPlace(places[position]!!.layoutPlace))
            if (!Constants.useInvertedColors) {
                holder.imageView.setColorFilter(accentColor)
            }
        }
    }

    /**
     * The cases must stay in step with getItemViewType: 0 taken station, 1 instructor, 2 other
     * item, 3 free station, and -1 or any other value an empty cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(
                    R.layout.listitem_class_layout_station, parent,
                    false
                )
                StationViewHolder(view, this)
            }

            1 -> {
                val view = inflater.inflate(
                    R.layout.listitem_class_layout_instructor, parent,
                    false
                )
                InstructorViewHolder(view, this)
            }

            2 -> {
                val view = inflater.inflate(
                    R.layout.listitem_class_layout_generic, parent,
                    false
                )
                GenericViewHolder(view, this)
            }

            3 -> {
                val view = inflater.inflate(
                    R.layout.listitem_class_layout_station_empty, parent,
                    false
                )
                StationEmptyViewHolder(view, this)
            }

            else -> {
                val view = inflater.inflate(R.layout.listitem_class_layout_empty, parent, false)
                EmptyViewHolder(view, this)
            }
        }
    }

    override fun getItemCount(): Int {
        return places.size
    }

    override fun getItemViewType(position: Int): Int {
        // A cell with no layout entry, or with enabled set to false, is empty; a null enabled
        // still counts as enabled.
        return if (places[position]!!.layoutPlace == null || places[position]!!.layoutPlace!!.enabled == false) {
            -1 // Empty cell
        } else when (places[position]!!.layoutPlace!!.type?.lowercase(Locale.ROOT)) {
            "station" -> if (places[position]!!.participant != null) 0 else 3
            "instructorstation", "instructor" -> 1
            else -> 2
        }
    }

    override fun onClick(v: View) {
        // When the event cannot be booked, clicks are ignored; otherwise any cell, empty ones
        // included, is forwarded with a null participant.
        if (eventIsBookable) {
            val place = v.tag as Place
            listener?.onPlaceSelected(place, null)
        }
    }
}
