/*
 * Shows a description clipped to three centred lines, with a read-more link beneath it. Tapping
 * the link expands the text, hides the link, then notifies the listener with this view. The
 * LayoutTransition animates that change. setContent replaces the text and listener but leaves the
 * current expanded or collapsed state unchanged.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import extensions.dimenPx
import extensions.applyStyleValue

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val description: MyWellnessTextView
    val readMore: MyWellnessTextView

    /**
     * Null means a tap only expands the text.
     */
    var listener: ExpandListener? = null

    init {

        val elementSpacing = dimenPx(R.dimen.element_spacing)
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        setPadding(elementSpacing, elementSpacing, elementSpacing, elementSpacing)

        description = MyWellnessTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.main_colour))
            applyStyleValue(MyWellnessStyle.StyleValue.Standard)
            maxLines = 3
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            setLineSpacing(0.5f, 1.5f)
            // Added first, so the description sits above the link in the vertical layout.
            addView(this)
        }
        readMore = MyWellnessTextView(context).apply {
            setPadding(0, elementSpacing, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.action_colour))
            applyStyleValue(MyWellnessStyle.StyleValue.SmallBold)
            text = context.getString(R.string.read_more)
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            addView(this)
        }.also {
            // showFullText runs before the listener, so the listener sees the expanded view; this
            // refers to the ExpandableTextView, not the link.
            it.setOnClickListener { view ->
                showFullText()
                listener?.onReadMore(this)
            }
        }

    }

    fun showFullText() {
        // GONE rather than INVISIBLE frees the link's space.
        description.maxLines = Integer.MAX_VALUE
        readMore.visibility = View.GONE
    }

    fun setContent(description: String, listener: ExpandListener) {
        this.description.text = description
        this.listener = listener
    }

    interface ExpandListener {
        fun onReadMore(view: ExpandableTextView)
    }
}
