/*
 * Builds a vertical column: a small label read from the android:text attribute, shown only when
 * that attribute is set, above a full-width content text view that setContent fills.
 */
package com.solnotor.mywellness.support.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** One line of information text, under the label its layout gives (android:text). */
open class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    protected val contentView = TextView(context)

    init {
        orientation = VERTICAL
        // Index 0 of the typed array is android.R.attr.text, the only attribute requested.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        a.getText(0)?.let { addView(TextView(context).apply { text = it; textSize = 12f }) }
        a.recycle()
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(text: CharSequence?) { contentView.text = text }
}
