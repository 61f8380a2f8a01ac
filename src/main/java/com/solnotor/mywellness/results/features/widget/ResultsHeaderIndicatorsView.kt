/*
 * Inflates the indicators header layout into this frame and writes two whole numbers, calories and
 * minutes, into its two text views as plain decimal text.
 */
package com.solnotor.mywellness.results.features.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.results.binding.IndicatorsHeaderBinding

/** The calories and minutes figures under the results header. */
class ResultsHeaderIndicatorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached to this view during construction, so both text views exist before any
     * setter runs.
     */
    private val binding = IndicatorsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCalories(value: Int) { binding.textCalories.text = value.toString() }

    fun setMinutes(value: Int) { binding.textMinutes.text = value.toString() }
}
