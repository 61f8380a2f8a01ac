// Stand-in for the maker's UI SDK bottom picker column (com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection):
// the values of one wheel and the selected one.
package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

class PickerSection(val values: ArrayList<String>, var selectedIndex: Int = 0) {
    constructor(label: String) : this(arrayListOf(label))
    constructor(min: Int, max: Int, selected: Int) : this(ArrayList<String>()) { setRange(min, max, selected) }
    constructor(min: Int, max: Int, suffix: String, selected: Int, padded: Boolean) : this(ArrayList<String>()) {
        setRange(min, max, selected, suffix, padded)
    }

    /** Fills the wheel with min..max (two digits unless [padded] is false) and selects [selected]. */
    fun setRange(min: Int, max: Int, selected: Int = min, suffix: String = "", padded: Boolean = true) {
        values.clear()
        (min..max).mapTo(values) { (if (padded) "%02d".format(it) else "$it") + suffix }
        selectedIndex = (selected - min).coerceIn(0, maxOf(values.size - 1, 0))
    }
}
