// Part of the calgenda stand-in (com.marozzi.calgenda): how the agenda list of a CalgendaView makes and fills its rows.
package agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import agendaitems.DayItem
import agendaitems.EventItem

interface AdapterDelegate {
    fun createDayViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    fun createEventViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    fun createEmptyEventViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    /** A day header with the day's events (empty when it has none). */
    fun bindDayViewHolder(dayItem: DayItem, eventItems: List<EventItem>, holder: RecyclerView.ViewHolder)
    fun bindEventViewHolder(eventItem: EventItem, holder: RecyclerView.ViewHolder)
    /** The row under a day without events. */
    fun bindEmptyViewHolder(holder: RecyclerView.ViewHolder)
}
