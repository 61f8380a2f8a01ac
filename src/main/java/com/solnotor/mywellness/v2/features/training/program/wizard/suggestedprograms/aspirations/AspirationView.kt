/*
 * Draws one aspiration as a horizontal row split by weight. The left 60% is a frame holding the
 * name on the accent colour with a thin action-coloured line along its bottom. The right 40% holds
 * the formatted description in the aspiration's own text and background colours. Assigning
 * aspiration rebuilds every child view, and init fixes the orientation and weight sum that the
 * weights rely on.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import formatting.AspirationFormatter
import extensions.applyStyleValue
import extensions.setBackgroundColorValue
import extensions.setTextColorValue
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.aspirations.model.Aspiration
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import utils.ViewUtils

class AspirationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * All three colours are resolved once, at construction, from the view's context.
     */
    private val accentColor: Int = ContextCompat.getColor(context, R.color.accent_colour)
    private val mainColor: Int = ContextCompat.getColor(context, R.color.main_colour)
    private val actionColor: Int = ContextCompat.getColor(context, R.color.action_colour)

    /**
     * Every assignment first removes all children, so setting a value twice never stacks rows, and
     * assigning null leaves the view empty.
     */
    var aspiration: Aspiration? = null
        set(value) {
            removeAllViews()
            field = value
            value?.let {
                // Row height grows with the aspiration level
                val height = ViewUtils.dpToPx(this, 16 + it.getLevel() * 3)
                val frameLayout = FrameLayout(context).apply {
                    // A width of 0 with weight 0.6 takes 60% of the width because weightSum is 1.
                    layoutParams = LayoutParams(0, height, 0.6f)
                }

                // The name label fills the whole frame, and the divider is added after it so that
                // it draws on top.
                frameLayout.addView(MyWellnessTextView(frameLayout.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    text = it.getName()
                    setTextColorValue(mainColor)
                    setBackgroundColorValue(accentColor)
                    gravity = Gravity.CENTER
                    applyStyleValue(MyWellnessStyle.StyleValue.StandardBold)
                    includeFontPadding = false
                })

                // The divider's height is read from R.dimen.divider_height, and its bottom gravity
                // pins it to the bottom edge of the label.
                frameLayout.addView(View(frameLayout.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        ViewUtils.getDimensionPixelSize(
                            view = this,
                            resId = R.dimen.divider_height
                        )
                    ).apply {
                        gravity = Gravity.BOTTOM
                    }
                    setBackgroundColorValue(actionColor)
                })

                addView(frameLayout)


                addView(MyWellnessTextView(context).apply {
                    // The second child takes the remaining 0.4 of the width, at the same height as
                    // the frame.
                    layoutParams = LayoutParams(0, height, 0.4f)
                    text = AspirationFormatter.describe(it)
                    // Color.parseColor throws IllegalArgumentException when getTextColor or
                    // getColor returns a string it cannot parse.
                    setTextColorValue(Color.parseColor(it.getTextColor()))
                    setBackgroundColorValue(Color.parseColor(it.getColor()))
                    gravity = Gravity.CENTER
                    applyStyleValue(MyWellnessStyle.StyleValue.StandardBold)
                    includeFontPadding = false
                })
            }
        }

    /**
     * A weightSum of 1 lets the children's weights of 0.6 and 0.4 act as fractions of the row.
     */
    init {
        orientation = HORIZONTAL
        weightSum = 1f
    }
}
