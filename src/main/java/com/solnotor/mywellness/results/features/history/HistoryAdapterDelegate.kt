/*
 * Builds the rows of a history list for a RecyclerView: day headers, activity rows and an empty
 * placeholder, through the AdapterDelegate callbacks. Each create method inflates a layout and
 * wraps it in a holder whose margins come from one spacing value. Each bind method casts the
 * holder it receives to its own holder type, so it must get a holder made by the matching create
 * method. Day headers total the moves, calories and duration of that day's events. Activity rows
 * show one activity's image, name, type and metrics. Clicks go to the optional listener.
 */
package com.solnotor.mywellness.results.features.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity

import measurements.Measurement
import calendar.HistoryEvent
import agenda.AdapterDelegate
import agendaitems.DayItem
import agendaitems.EventItem

import app.ui.extensions.ImageLoader
import utils.ActivityThemeUtils
import utils.DateFormatter
import utils.ViewUtils
import formatting.MeasurementFormatter
import styling.StyleApplier

import java.util.Locale

class HistoryAdapterDelegate(context: Context, private var handlerListener: HistoryClickListener?) : AdapterDelegate {

    /**
     * Read once from the constructor's context and passed to every holder, so all three row kinds
     * share the same horizontal inset.
     */
    private val mSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.element_spacing)

    /**
     * Click callbacks. The listener reference is nullable, and while it is null every click is
     * ignored.
     */
    interface HistoryClickListener {
        fun onEmptyClick()

        fun onEventClick(activity: Activity)

        fun onDayClick()
    }

    /**
     * With no events the summary line is hidden and only the date is shown. Otherwise each total
     * adds the first measurement whose name matches the property's toString, or 0 if none matches.
     * Example: moves 120 and 80 with kcal 50.6 and 30.7 give a summary of 2 events, 200 moves and
     * 81 kcal.
     */
    override fun bindDayViewHolder(dayItem: DayItem, eventItems: List<EventItem>, holder: RecyclerView.ViewHolder) {
        val dateViewHolder = holder as DateViewHolder
        if (eventItems.isEmpty()) {
            ViewUtils.hide(dateViewHolder.activityDetailsView)
        } else {
            var moves = 0.0
            var kcal = 0.0
            var duration = 0.0
            for (eventItem: EventItem in eventItems) {
                // Each EventItem's item is assumed to be a HistoryEvent. Any other type throws
                // ClassCastException here.
                val historyEvent: HistoryEvent = eventItem.item as HistoryEvent
                moves += historyEvent.activity.measurements.firstOrNull { measurement: Measurement -> measurement.name == PhysicalPropertyTypes.Move.toString() }?.value ?: 0.0
                kcal += historyEvent.activity.measurements.firstOrNull { measurement: Measurement -> measurement.name == PhysicalPropertyTypes.Calories.toString() }?.value ?: 0.0
                duration += historyEvent.activity.measurements.firstOrNull { measurement: Measurement -> measurement.name == PhysicalPropertyTypes.Duration.toString() }?.value ?: 0.0
            }
            // Each total is truncated toward zero by toInt only after summing, so fractional parts
            // from separate events still add up before the cut.
            dateViewHolder.activityDetailsView.text = dateViewHolder.itemView.context.getString(R.string.my_progress_activity_summary, eventItems.size, moves.toInt(), kcal.toInt(), duration.toInt())
            ViewUtils.show(dateViewHolder.activityDetailsView)
        }
        dateViewHolder.dateView.text = DateFormatter.format(dayItem.date, "EEEE, dd MMM yyyy").uppercase(Locale.getDefault())

        // Holders are recycled, so the listener is set again on every bind. The lambda uses no day
        // data.
        dateViewHolder.itemView.setOnClickListener { this.dispatchDayClick(it) }
    }

    /**
     * The image source is the imageUrl if it is not blank, then the thumbnailUrl, and otherwise
     * the placeholder drawable.
     */
    override fun bindEventViewHolder(eventItem: EventItem, holder: RecyclerView.ViewHolder) {
        val eventViewHolder = holder as EventViewHolder
        val context = eventViewHolder.itemView.context
        val activity: Activity = (eventItem.item as HistoryEvent).activity

        when {
            activity.imageUrl.isNotBlank() -> ImageLoader.load(eventViewHolder.eventImage, activity.imageUrl)
            activity.thumbnailUrl.isNotBlank() -> ImageLoader.load(eventViewHolder.eventImage, activity.thumbnailUrl)
            else -> ImageLoader.loadPlaceholder(eventViewHolder.eventImage, R.drawable.placeholder)
        }

        eventViewHolder.eventName.text = activity.name
        eventViewHolder.eventType.text = activity.type.toString()
        eventViewHolder.itemView.setOnClickListener { v: View -> this.dispatchEventClick(activity, v) }

        // All three metric blocks are hidden first so a recycled holder keeps nothing from an
        // earlier activity. A block reappears only when the activity has a measurement of that
        // type. Matching here uses measurement.type, unlike the name match in the day summary.
        ViewUtils.hide(eventViewHolder.movesLayout)
        ViewUtils.hide(eventViewHolder.kcalLayout)
        ViewUtils.hide(eventViewHolder.durationLayout)
        for (measurement: Measurement in activity.measurements) {
            when (measurement.type) {
                PhysicalPropertyTypes.Duration -> {
                    // The value is truncated to a whole number before being multiplied by 1000, so
                    // 90.7 becomes 90000 when passed to formatDuration. If several Duration
                    // measurements exist, the last one wins.
                    eventViewHolder.durationValue.text = MeasurementFormatter.formatDuration(measurement.value.toLong() * 1000, 3)
                    ViewUtils.show(eventViewHolder.durationLayout)
                }
                PhysicalPropertyTypes.Move -> {
                    eventViewHolder.movesValue.text = MeasurementFormatter.formatValue(context, measurement.type, measurement.value, measurement.unit, null, null)
                    ViewUtils.show(eventViewHolder.movesLayout)
                }
                PhysicalPropertyTypes.Calories -> {
                    eventViewHolder.kcalValue.text = MeasurementFormatter.formatValue(context, measurement.type, measurement.value, measurement.unit, null, null)
                    ViewUtils.show(eventViewHolder.kcalLayout)
                }
                else -> {
                }
            }
        }
        // The last event of a group gets the rounded-bottom background and the others get the
        // plain accent color. Both branches set a background, so recycled rows are always reset.
        if (eventItem.isLast) {
            eventViewHolder.itemView.setBackgroundResource(R.drawable.square_round_bottom_accent)
        } else {
            eventViewHolder.itemView.setBackgroundResource(R.color.accent_colour)
        }
    }

    /**
     * An empty row has no data to bind and only forwards its click.
     */
    override fun bindEmptyViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as EmptyEventViewHolder).itemView.setOnClickListener { this.dispatchEmptyClick(it) }
    }

    override fun createEventViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return EventViewHolder(mSpacing, layoutInflater.inflate(R.layout.history_item_event, parent, false))
    }

    override fun createEmptyEventViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // This layout comes from a different R class than the other two layouts.
        return EmptyEventViewHolder(mSpacing, layoutInflater.inflate(com.solnotor.mywellness.fijisportclub.results.R.layout.calgenda_item_empty_event, parent, false))
    }

    override fun createDayViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return DateViewHolder(mSpacing, layoutInflater.inflate(R.layout.history_item_date, parent, false))
    }

    /**
     * The clicked view is not forwarded. Only the fact of the click reaches the listener.
     */
    private fun dispatchDayClick(delegate: View) {
        handlerListener?.onDayClick()
    }

    /**
     * The activity was captured at bind time, so the listener receives the activity shown in that
     * row when it was bound.
     */
    private fun dispatchEventClick(activity: Activity, delegate: View) {
        handlerListener?.onEventClick(activity)
    }

    private fun dispatchEmptyClick(delegate: View) {
        handlerListener?.onEmptyClick()
    }

    /**
     * The layout params built here replace whatever params the inflated root had, giving equal
     * top, start and end margins.
     */
    private class DateViewHolder internal constructor(margin: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView
        val activityDetailsView: TextView

        init {
            dateView = itemView.findViewById(R.id.date)
            activityDetailsView = itemView.findViewById(R.id.activity_details)

            val marginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marginLayoutParams.topMargin = margin
            marginLayoutParams.marginStart = margin
            marginLayoutParams.marginEnd = margin

            itemView.layoutParams = marginLayoutParams
            // Applies the bold standard style to the date line only. The summary line keeps its
            // layout style.
            StyleApplier.apply(this.dateView, MyWellnessStyle.StyleValue.StandardBold)
        }
    }

    private class EventViewHolder internal constructor(margin: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val eventType: TextView
        val eventName: TextView
        val eventImage: ImageView
        val movesLayout: View
        val movesValue: TextView
        val kcalLayout: View
        val kcalValue: TextView
        val durationLayout: View
        val durationValue: TextView

        init {
            val context = itemView.context
            // One semi-transparent accent color tints all three metric icons. This is set once per
            // holder, not per bind.
            val iconColor = ActivityThemeUtils.getColorCompat(context, R.color.accent_colour_alpha)
            eventType = itemView.findViewById(R.id.event_type)
            eventName = itemView.findViewById(R.id.event_name)
            eventImage = itemView.findViewById(R.id.event_image)
            movesLayout = itemView.findViewById(R.id.moves_layout)
            movesValue = itemView.findViewById(R.id.moves_value)
            durationLayout = itemView.findViewById(R.id.duration_layout)
            durationValue = itemView.findViewById(R.id.duration_value)
            kcalLayout = itemView.findViewById(R.id.kcal_layout)
            kcalValue = itemView.findViewById(R.id.kcal_value)

            itemView.findViewById<ImageView>(R.id.moves_icon).setColorFilter(iconColor)
            itemView.findViewById<ImageView>(R.id.duration_icon).setColorFilter(iconColor)
            itemView.findViewById<ImageView>(R.id.kcal_icon).setColorFilter(iconColor)

            val marginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marginLayoutParams.marginStart = margin
            marginLayoutParams.marginEnd = margin
            // Integer division gives one eighth of the spacing, rounded down. For example, 20
            // becomes 20/4 = 5, then 5/2 = 2, so event rows sit close together under their day
            // header.
            marginLayoutParams.topMargin = margin / 4 / 2

            itemView.layoutParams = marginLayoutParams
        }
    }

    /**
     * Uses the same one-eighth top margin as event rows, so an empty placeholder lines up where an
     * event would appear.
     */
    private class EmptyEventViewHolder internal constructor(margin: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            val marginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marginLayoutParams.topMargin = margin / 4 / 2
            marginLayoutParams.marginStart = margin
            marginLayoutParams.marginEnd = margin

            itemView.layoutParams = marginLayoutParams
        }
    }

}
