package com.solnotor.mywellness.hr.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Heart-rate sensor connection row of the training program info. */
class HrConnectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
