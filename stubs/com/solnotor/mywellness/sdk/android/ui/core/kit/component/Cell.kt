// Stand-in for the maker's UI kit cell (com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell):
// one cell of a collection; its click listeners and the cell kinds the app asks for.
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class Cell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Told when a cell built from a layout (Collection.create) is tapped. */
    interface ClickListener {
        fun onCellClick(id: String, imageUrl: String?, title: String?, subtitle: String?, info: String?, originalObject: Any?)
    }

    /** Told when a kit cell or card is tapped. */
    interface Listener {
        fun onCellClicked(id: String, imageUrl: String?, title: String?, subtitle: String?, info: String?, originalObject: Any?)
        fun openLeaderboard(id: String, imageUrl: String?, title: String?, subtitle: String?, info: String?, originalObject: Any?)
    }

    enum class Type { CHALLENGE_USER_SCORE_CELL }
}
