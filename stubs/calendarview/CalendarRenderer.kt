// Part of the calgenda stand-in (com.marozzi.calgenda): makes and fills the day cells of the calendar strip.
package calendarview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendarmodel.CalendarDayItem

interface CalendarRenderer {
    fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder
    fun bindViewHolder(item: CalendarDayItem, holder: RecyclerView.ViewHolder)
}
