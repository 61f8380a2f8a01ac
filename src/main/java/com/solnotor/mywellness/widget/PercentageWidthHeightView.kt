package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Coloured bar of a heart-rate band row. */
class PercentageWidthHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
