package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** One row of the add-activity form: the chosen value, tappable to change it. */
class AddActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val valueView = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(valueView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setValue(value: CharSequence?) { valueView.text = value }

    fun updateValue(value: CharSequence?) = setValue(value)

    fun setOnClick(action: () -> Unit) = setOnClickListener { action() }
}
