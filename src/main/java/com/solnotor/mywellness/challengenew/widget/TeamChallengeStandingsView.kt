package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Team standings block of the challenge detail. */
class TeamChallengeStandingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
