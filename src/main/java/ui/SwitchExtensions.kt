package ui

import android.content.res.ColorStateList
import androidx.appcompat.widget.SwitchCompat

/** Colours the switch's thumb and track for its checked and unchecked states. */
fun SwitchCompat.setSwitchTintColors(
    checkedThumbColor: Int,
    checkedTrackColor: Int,
    uncheckedThumbColor: Int,
    uncheckedTrackColor: Int
) {
    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
    thumbTintList = ColorStateList(states, intArrayOf(checkedThumbColor, uncheckedThumbColor))
    trackTintList = ColorStateList(states, intArrayOf(checkedTrackColor, uncheckedTrackColor))
}
