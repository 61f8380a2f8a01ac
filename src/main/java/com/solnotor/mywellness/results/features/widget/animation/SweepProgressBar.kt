package com.solnotor.mywellness.results.features.widget.animation

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The ring that sweeps in before the results progress fills up. */
class SweepProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressBar(context, attrs, defStyleAttr)
