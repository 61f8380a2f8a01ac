/*
 * Extends CalendarEventAdapter with sticky headers: items sharing a header id are grouped under
 * one header row that shows their formatted date.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import utils.DateFormatter
import stickyheaders.HeaderAdapter
import timetable.ClassItem

/**
 * values is the same list handed to the parent as its events, so header lookups see the changes
 * made by replaceEvents and updateEvent.
 */
class CalendarHeaderAdapter(
    private val values: MutableList<ClassItem>,
    listener: CalendarEventView.OnEventClickListener
) : CalendarEventAdapter(values, listener), HeaderAdapter<CalendarHeaderAdapter.HeaderViewHolder> {

    override fun getHeaderId(position: Int): Long {
        // The header id is the event date in epoch milliseconds, so only items with identical
        // timestamps share a header; a null date throws here.
        return values[position].calendarEvent.date!!.time
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_schedule_class_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder?, position: Int) {
        holder?.textView?.text = DateFormatter.format(values[position].calendarEvent.date, "MMM dd',' EEE")
    }

    inner class HeaderViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val textView: TextView = mView.findViewById(R.id.textClassHeader)
    }
}
