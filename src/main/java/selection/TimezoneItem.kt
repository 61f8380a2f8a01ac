/*
 * Wraps a Timezone as a selectable row, built by createItems with the matching id marked as
 * selected. It reuses the select-item layout and its text view, showing the timezone name plus a
 * trailing check icon for the selected entry. unbindView removes that icon so a recycled row does
 * not carry it over to an unselected timezone.
 */
package selection

import android.view.View
import androidx.core.content.ContextCompat
import localization.Timezone
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import adapter.FastAdapterHolders
import baseitem.AdapterItem

class TimezoneItem(val timezone: Timezone, val selected: Boolean = false) : AdapterItem<TimezoneItem, TimezoneItem.TimezoneViewHolder>() {

    companion object {
        /**
         * A row is marked when its id equals selectedId; duplicate ids mark several rows, and no
         * match marks none.
         */
        fun createItems(list: List<Timezone>, selectedId: Int): List<TimezoneItem> {
            val items = ArrayList<TimezoneItem>()
            for (item in list) {
                items.add(TimezoneItem(item, item.id == selectedId))
            }
            return items
        }
    }

    override fun getViewHolder(view: View): TimezoneViewHolder {
        return TimezoneViewHolder(view)
    }

    override fun getType(): Int {
        return R.id.fastadapter_selectitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_select
    }

    class TimezoneViewHolder(private val root: View) : FastAdapterHolders.AdapterViewHolder<TimezoneItem>(root) {

        /**
         * Looks up the language id because this item uses the same layout as LanguageItem.
         */
        private val timezoneText: MyWellnessTextView = root.findViewById(R.id.language);

        override fun bindView(item: TimezoneItem, payloads: List<Any>) {
            timezoneText.text = item.timezone.name
            if (item.selected) {
                val icConnected = ContextCompat.getDrawable(root.context, R.drawable.ic_thirdpart_connected)
                timezoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icConnected, null)
            }
        }

        override fun unbindView(item: TimezoneItem) {
            timezoneText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

    }

}
