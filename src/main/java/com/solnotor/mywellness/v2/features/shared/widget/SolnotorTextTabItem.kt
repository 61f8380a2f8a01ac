package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView

/** A tab's title view: the selected tab's title shows bold. */
class SolnotorTextTabItem(context: Context) : AppCompatTextView(context) {
    /** A name telling the tab apart (e.g. "tab_id_0"). */
    var internalId: String? = null

    fun setTitle(title: String?) {
        text = title
    }

    fun setTabSelected(selected: Boolean) {
        isSelected = selected
        setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }
}
