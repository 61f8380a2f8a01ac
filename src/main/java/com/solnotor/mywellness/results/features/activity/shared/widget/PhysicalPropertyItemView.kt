/*
 * Shows one physical property as a row: it inflates a property layout into itself at a fixed 80 dp
 * height and fills three text fields. bindProperty formats the raw value for the user's
 * measurement system and passes it to showValues, which also accepts already prepared strings.
 */
package com.solnotor.mywellness.results.features.activity.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import properties.PhysicalProperty
import com.solnotor.mywellness.fijisportclub.results.R
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.ui.util.ViewUtils
import formatting.MeasurementFormatter

class PhysicalPropertyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val view = View.inflate(context, R.layout.item_property, null)
        // Inflating with a null root means layout params are set here: full width, and 80 dp
        // converted to pixels for this view's density.
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 80)))
    }

    fun bindProperty(property: PhysicalProperty, userSystemType: MeasurementSystemTypes) {
        showValues(property.name, property.unitOfMeasure, MeasurementFormatter.formatPhysicalPropertyValue(context, property.value, property.precision, property.format, userSystemType))
    }

    /**
     * Each call looks up the three text views by id again rather than caching them.
     */
    fun showValues(name: String, unitOfMeasure: String, formattedValue: String) {
        findViewById<MyWellnessTextView>(R.id.name).text = name
        findViewById<MyWellnessTextView>(R.id.unitOfMeasure).text = unitOfMeasure
        findViewById<MyWellnessTextView>(R.id.formattedValue).text = formattedValue
    }

}
