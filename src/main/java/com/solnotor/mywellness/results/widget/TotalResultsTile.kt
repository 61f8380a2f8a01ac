package com.solnotor.mywellness.results.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Tile of the total results screen (calories, moves, running or cycling distance). */
class TotalResultsTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
