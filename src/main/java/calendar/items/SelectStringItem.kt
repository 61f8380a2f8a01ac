/*
 * Renders a selectable string as a checkbox row backed by a SelectStringData. Toggling the
 * checkbox writes the new state into that data object and then notifies the SelectStringListener.
 * Data whose editable flag is false shows a disabled checkbox with no listener. SelectStringData
 * equality and hash use only name and id. An item gets an identifier only when its id is not
 * blank.
 */
package calendar.items

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import config.Constants
import adapter.FastAdapterHolders
import baseitem.AdapterItem

class SelectStringItem : AdapterItem<SelectStringItem, SelectStringItem.SelectStringViewHolder> {

    companion object {
        fun create(data: SelectStringData, listener: SelectStringListener) : SelectStringItem {
            // A blank id skips withIdentifier, so the item keeps whatever identifier it already
            // has.
            var item = SelectStringItem(data, listener)
            if (data.id.isNotBlank())
                item.withIdentifier(data.id.hashCode())
            return item
        }

        /**
         * Builds one item per data entry in input order.
         */
        fun createList(list: List<SelectStringData>, listener: SelectStringListener): List<SelectStringItem> {
            val result = mutableListOf<SelectStringItem>()
            for (item in list) {
                result.add(create(item, listener))
            }
            return result
        }
    }

    /**
     * This is the same object the caller passed to create, so selection changes made in
     * onCheckedChanged are visible to anyone holding it.
     */
    val data: SelectStringData
    val listener: SelectStringListener

    constructor(data: SelectStringData, listener: SelectStringListener) {
        this.data = data
        this.listener = listener
    }

    override fun getType(): Int {
        return R.id.fastadapter_selectstringitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_select_string
    }

    override fun createViewHolder(view: View): SelectStringViewHolder {
        return SelectStringViewHolder(view)
    }

    interface SelectStringListener {
        fun onValueChanged(data: SelectStringData)
    }

    /**
     * selected can change after construction, while editable is fixed by the constructor because
     * its setter is private.
     */
    class SelectStringData {
        val name: String
        val id: String
        var selected: Boolean
        var editable: Boolean
            private set

        constructor(name: String, id: String, selected: Boolean = false, editable: Boolean = true) {
            this.name = name
            this.id = id
            this.selected = selected
            this.editable = editable
        }

        /**
         * selected and editable are ignored, so a selected and an unselected entry with the same
         * name and id are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as SelectStringData
            if (name != other.name) return false
            if (id != other.id) return false
            return true
        }

        /**
         * Matches equals by hashing only name and id, as 31 * name.hashCode() + id.hashCode().
         */
        override fun hashCode(): Int {
            return name.hashCode() * 31 + id.hashCode()
        }
    }

    class SelectStringViewHolder : FastAdapterHolders.AdapterViewHolder<SelectStringItem> {

        private val view: View
        private val valueView: TextView
        private val checkBox: CheckBox

        constructor(view: View) : super(view) {
            this.view = view
            valueView = itemView.findViewById(R.id.select_string_value)
            checkBox = itemView.findViewById(R.id.select_string_checkbox)

            val colors = Constants.secondaryColor
            // The unchecked state (the negated state_checked) and the checked state get the same
            // tint, so the box keeps one colour either way.
            checkBox.buttonTintList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(colors, colors))
        }

        override fun bindView(item: SelectStringItem, payloads: List<Any>) {
            valueView.text = item.data.name
            // The listener is removed before isChecked is set, so restoring the bound state does
            // not fire onCheckedChanged with the holder's previous item.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.data.selected
            if (item.data.editable) {
                checkBox.isEnabled = true
                checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(item, buttonView, isChecked) }
            } else {
                // The listener stays null from the clear above, so a disabled box never reports
                // changes.
                checkBox.isEnabled = false
            }
        }

        /**
         * Removes the listener so later state changes on the recycled view do not reach this item.
         */
        override fun unbindView(item: SelectStringItem) {
            checkBox.setOnCheckedChangeListener(null)
        }

        /**
         * The data is updated before the listener is called, so onValueChanged already sees the
         * new selected value.
         */
        private fun onCheckedChanged(item: SelectStringItem, buttonView: CompoundButton?, isChecked: Boolean) {
            item.data.selected = isChecked
            item.listener.onValueChanged(item.data)
        }
    }
}
