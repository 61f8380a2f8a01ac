/*
 * Shows one saved calendar event filter as a row with its name, a one-line summary of its criteria
 * and an edit icon. The edit icon appears only when the filter is editable. A tap on the row calls
 * onFilterSelect and a tap on the icon calls onFilterEdit, both through the FilterListener given
 * at creation. Styling picks the enabled or disabled theme variant from the item's isEnabled. The
 * row identifier is the hash of the filter id.
 */
package calendar.items

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.sdk.theme.SolnotorTheme
import config.Constants
import adapter.FastAdapterHolders
import extensions.hide
import extensions.show
import theming.applyCorner
import theming.applyThemeType
import baseitem.AdapterItem

class FilterItem : AdapterItem<FilterItem, FilterItem.FilterViewHolder> {

    companion object {
        fun create(filter: CalendarEventFilter, listener: FilterListener) : FilterItem {
            // Two filters with equal ids get the same identifier.
            return FilterItem(filter, listener).withIdentifier(filter.id.hashCode())
        }

        fun createList(list: List<CalendarEventFilter>, listener: FilterListener) : List<FilterItem> {
            return list.map { create(it, listener) }
        }
    }

    var filter: CalendarEventFilter
        private set
    val listener: FilterListener

    constructor(filter: CalendarEventFilter, listener: FilterListener) {
        this.filter = filter
        this.listener = listener
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_calendar_event_filter
    }

    override fun getType(): Int {
        return R.id.fastadapter_calendareventfilteritem_id
    }

    override fun createViewHolder(view: View): FilterViewHolder {
        return FilterViewHolder(view)
    }

    /**
     * Implemented by the screen that owns the list. Each callback receives the filter that was
     * bound when the click happened.
     */
    interface FilterListener {
        fun onFilterSelect(filter: CalendarEventFilter)
        fun onFilterEdit(filter: CalendarEventFilter)
    }

    class FilterViewHolder : FastAdapterHolders.AdapterViewHolder<FilterItem> {

        private val view: View
        private val nameView : TextView
        private val infoView : TextView
        private val editView : ImageView

        constructor(view: View) : super(view) {
            this.view = view
            nameView = itemView.findViewById(R.id.filter_name)
            infoView = itemView.findViewById(R.id.filter_info)
            editView = itemView.findViewById(R.id.filter_edit)
        }

        override fun bindView(item: FilterItem, payloads: List<Any>) {

            // Apply styles
            itemView.applyCorner(SolnotorTheme.CornerType.Item)
            // Each themed element gets its enabled or disabled variant. The name and the info text
            // share the title style.
            itemView.applyThemeType(if (item.isEnabled) SolnotorTheme.Type.ItemEnabledBackground else SolnotorTheme.Type.ItemDisabledBackground)
            itemView.applyThemeType(if (item.isEnabled) SolnotorTheme.Type.ItemEnabledCorner else SolnotorTheme.Type.ItemDisabledCorner)
            editView.applyThemeType(if (item.isEnabled) SolnotorTheme.Type.ItemEnabledIcon else SolnotorTheme.Type.ItemDisabledIcon)
            nameView.applyThemeType(if (item.isEnabled) SolnotorTheme.Type.ItemEnabledTitle else SolnotorTheme.Type.ItemDisabledTitle)
            infoView.applyThemeType(if (item.isEnabled) SolnotorTheme.Type.ItemEnabledTitle else SolnotorTheme.Type.ItemDisabledTitle)

            // Bind data
            val filter = item.filter
            nameView.text = filter.name
            // The info text is the summary built by buildSummary.
            infoView.text = buildSummary(infoView.context, item.filter)

            // Bind click
            if (filter.isEditable) {
                editView.show()
                editView.setOnClickListener { onEditClicked(item, filter, it) }
            } else {
                editView.hide()
                editView.setOnClickListener(null)
            }
            // The row click is wired whatever isEnabled is.
            itemView.setOnClickListener { onItemClicked(item, filter, it) }
        }

        /**
         * Clears both listeners so a detached holder no longer calls back with the old item.
         */
        override fun unbindView(item: FilterItem) {
            itemView.setOnClickListener(null)
            editView.setOnClickListener(null)
        }

        private fun onItemClicked(item: FilterItem, filter: CalendarEventFilter, view: View) {

            // Notify listener
            item.listener.onFilterSelect(filter)
        }

        private fun onEditClicked(item: FilterItem, filter: CalendarEventFilter, view: View) {

            // Notify listener
            item.listener.onFilterEdit(filter)
        }

        /**
         * A non-editable filter starts with Constants.SELECTED_FACILITY_NAME. Then each non-empty
         * list among groups, trainers, types and tags is added, in that order. Everything is
         * joined with the default ", " separator. For example, an editable filter with groups
         * [Yoga], no trainers, types [Spin, Row] and no tags gives "Yoga, Spin, Row". An editable
         * filter with all lists empty gives an empty string.
         */
        private fun buildSummary(context: Context, filter: CalendarEventFilter) : String {
            val strings = mutableListOf<String>()
            if (!filter.isEditable) {
                strings.add(Constants.SELECTED_FACILITY_NAME)
            }
            for (list in listOf(filter.groups, filter.trainers, filter.types, filter.tags).filter { it.isNotEmpty() }) {
                // Each element is turned into text with toString and the elements are joined with
                // ", ".
                strings.add(list.joinToString { it.toString() })
            }
            return strings.joinToString()
        }
    }
}
