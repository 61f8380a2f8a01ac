/*
 * Stacks an icon, a value text, a level text and a horizontal bar with a maximum of 100 in a
 * centred column. Both progress setters follow one rule: a negative value hides the bar and leaves
 * its progress unchanged, and any other value shows it.
 */
package com.solnotor.mywellness.support.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Training intensity: icon, value, level label and a 0..100 bar (-1 hides the bar). */
class TrainingIntensityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val value = TextView(context)
    private val level = TextView(context)
    /**
     * The horizontal style attribute makes this draw as a bar rather than a spinner.
     */
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(icon); addView(value); addView(level)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setValue(text: String?) { value.text = text }

    fun setLevel(text: String?) { level.text = text }

    fun setIcon(resId: Int) { icon.setImageResource(resId) }

    fun setProgress(progress: Int) {
        bar.visibility = if (progress < 0) GONE else VISIBLE
        if (progress >= 0) bar.progress = progress
    }

    fun setProgressWithAnimation(progress: Int) {
        bar.visibility = if (progress < 0) GONE else VISIBLE
        if (progress < 0) return
        // Animates the bar's progress property from 0 up to the target over 600 ms; values above
        // 100 end at the bar's maximum.
        ObjectAnimator.ofInt(bar, "progress", 0, progress).setDuration(600).start()
    }
}
