/*
 * Shows a list of ClassItem entries in a RecyclerView, one item_schedule_class row each, binding
 * each item's calendarEvent into a CalendarEventView with the shared click listener. The list can
 * be replaced wholesale or have one event updated in place, and both trigger a full refresh.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import timetable.ClassItem

open class CalendarEventAdapter(
    values: MutableList<ClassItem>,
    private val listener: CalendarEventView.OnEventClickListener
) : RecyclerView.Adapter<CalendarEventAdapter.EventViewHolder>() {

    /**
     * Same list object the caller passed in, not a copy, so replaceEvents also changes the
     * caller's list.
     */
    private val events: MutableList<ClassItem> = values

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val eventView = LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_class, parent, false)
        return EventViewHolder(eventView)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val c = events[position]
        holder.eventView.bind2(c.calendarEvent, false, listener, false)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    fun updateEvent(event: CalendarEvent) {
        // Only the first item with a matching id is updated; if none matches, nothing changes and
        // no refresh happens.
        val foundControl = events.firstOrNull { it.calendarEvent.id == event.id }
        if (foundControl != null) {
            foundControl.calendarEvent = event
            notifyDataSetChanged()
        }
    }

    fun replaceEvents(classes: List<ClassItem>) {
        events.clear()
        events.addAll(classes)
        notifyDataSetChanged()
    }

    inner class EventViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val eventView: CalendarEventView = mView.findViewById(R.id.viewCalendarEvent)
    }
}
