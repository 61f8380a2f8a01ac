/*
 * Builds a filter row in code, without a layout file: a round badge at the start, an arrow button
 * at the end, a bold title beside the badge, and small grey right-aligned info text placed between
 * the title and the arrow. The init block creates and places the four children first and only then
 * calls applyAttributes, so the XML values reach views that already exist. After that, callers
 * change the row through the public setters, which update the badge text and visibility, the title
 * and the info text.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import extensions.colorCompat
import extensions.dimenPx
import extensions.hide
import extensions.show

class CalendarEventFilterTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * These four fields are assigned in init before applyAttributes runs, because the setters it
     * calls read them.
     */
    private val roundIndicatorView: MyWellnessTextView
    private val iconButton: ImageButton
    private val nameView: MyWellnessTextView
    private val infoView: MyWellnessTextView
    init {
        val size = dimenPx(R.dimen.icon_size_24dp)
        val margin = dimenPx(R.dimen.element_spacing)
        val spacing8 = dimenPx(R.dimen.element_spacing_8dp)

        // The row gets start padding of element_spacing and bottom padding of 8dp, with no top or
        // end padding.
        setPaddingRelative(margin, 0, 0, spacing8)

        // The badge is a size-by-size square pinned to the parent's start and centred vertically,
        // with 8dp of space after it.
        val indicatorParams = RelativeLayout.LayoutParams(size, size).also {
            it.addRule(ALIGN_PARENT_START)
            it.addRule(CENTER_VERTICAL)
            it.marginEnd = spacing8
        }
        roundIndicatorView = MyWellnessTextView(context)
        // The name view's END_OF rule finds the badge through this id, so the badge must have it.
        roundIndicatorView.id = R.id.filter_classes_indicator
        roundIndicatorView.setBackgroundResource(R.drawable.circle_facility_red)
        roundIndicatorView.gravity = Gravity.CENTER
        roundIndicatorView.textSize = 11f
        roundIndicatorView.setTypeface(roundIndicatorView.typeface, Typeface.BOLD)
        roundIndicatorView.setTextColor(colorCompat(R.color.color_facility_secondary))
        addView(roundIndicatorView, indicatorParams)
        // isInEditMode is true only in the layout editor preview, which shows this sample text in
        // place of real data.
        if (isInEditMode) {
            roundIndicatorView.text = "3"
        }

        val iconParams = RelativeLayout.LayoutParams(size, size).also {
            it.addRule(ALIGN_PARENT_END)
            it.addRule(CENTER_VERTICAL)
            it.marginEnd = spacing8
        }
        iconButton = ImageButton(context)
        iconButton.setColorFilter(Color.BLACK)
        // The info view's START_OF rule finds the button through this id.
        iconButton.id = R.id.filter_classes_icon
        iconButton.setBackgroundColor(Color.TRANSPARENT)
        iconButton.setImageResource(R.drawable.ic_next_new)
        addView(iconButton, iconParams)

        val nameParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.addRule(END_OF, R.id.filter_classes_indicator)
            it.addRule(CENTER_VERTICAL)
            // With alignWithParent set, the parent becomes the anchor when the badge is GONE, so
            // the title then lines up with the parent's start.
            it.alignWithParent = true
        }
        nameView = MyWellnessTextView(context)
        nameView.setTextColor(Color.BLACK)
        nameView.id = R.id.filter_classes_name
        nameView.textSize = 20f
        nameView.setTypeface(nameView.typeface, Typeface.BOLD)
        addView(nameView, nameParams)
        if (isInEditMode) {
            nameView.text = "Class"
        }

        val infoParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.addRule(END_OF, R.id.filter_classes_name)
            // The info view sits between the title and the arrow, and gravity END pushes its text
            // against the arrow.
            it.addRule(START_OF, R.id.filter_classes_icon)
            it.addRule(CENTER_VERTICAL)
            it.marginEnd = spacing8
            it.marginStart = spacing8
        }
        infoView = MyWellnessTextView(context)
        infoView.textSize = 11f
        infoView.setTextColor(colorCompat(R.color.cool_grey_two))
        infoView.gravity = Gravity.END
        addView(infoView, infoParams)
        if (isInEditMode) {
            infoView.text = "Body Pump, Cross Training, Group Cycle"
        }
        // This runs last so the XML attributes override the defaults set above.
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        // Indices follow the order of the R.styleable array: 0 info, 1 name, 2 indicator
        // text, 3 indicator visible (hidden by default).
        val styleAttrs = context.obtainStyledAttributes(attrs, R.styleable.CalendarEventFilterTypeView, defStyleAttr, 0)
        // A missing string attribute becomes an empty string, which clears that text.
        setRoundIndicatorText(styleAttrs.getString(2) ?: "")
        setNameText(styleAttrs.getString(1) ?: "")
        setInfoText(styleAttrs.getString(0) ?: "")
        if (styleAttrs.getBoolean(3, false)) {
            showRoundIndicator()
        } else {
            hideRoundIndicator()
        }
        // The TypedArray is recycled once every attribute has been read.
        styleAttrs.recycle()
    }

    fun hideRoundIndicator() {
        roundIndicatorView.hide()
    }

    fun showRoundIndicator() {
        roundIndicatorView.show()
    }

    fun setInfoText(text: String) {
        infoView.text = text
    }

    fun setNameText(text: String) {
        nameView.text = text
    }

    fun setRoundIndicatorText(text: String) {
        roundIndicatorView.text = text
    }
}
