package com.solnotor.mywellness.v2.features.user.activity.add

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.common.model.PropertyConstraints
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import dialogs.PickerDialog

/** One row of the add-activity form: its label and the chosen value, tappable to change it. */
class AddActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val valueView = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The row's label is the android:text its layout gives; the value stands after it.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        addView(TextView(context).apply { text = a.getText(0) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        a.recycle()
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setValue(value: CharSequence?) { valueView.text = value }

    fun updateValue(value: CharSequence?) = setValue(value)

    fun setOnClick(action: () -> Unit) = setOnClickListener { action() }

    /** The activity's first property of [types]; the row is hidden when it has none. */
    private fun findProperty(activity: PhysicalActivity, types: List<PhysicalPropertyTypes>): PhysicalProperty? =
        activity.properties.firstOrNull { it.type in types }.also { visibility = if (it == null) GONE else VISIBLE }

    /** A whole-number value in the property's range, picked on tap and handed to [onSelect]. */
    fun bindProperties(activity: PhysicalActivity, properties: List<PhysicalPropertyTypes>, viewId: Int, onSelect: (PhysicalProperty) -> Unit) {
        val property = findProperty(activity, properties) ?: return
        onSelect(property)
        setOnClick {
            val range = property.constraints.discreteRange
            val section = PickerSection(range.min.toInt(), range.max.toInt(), property.displayValue.toInt())
            PickerDialog(context, arrayListOf(section), {
                property.value = section.values[section.selectedIndex].toDouble()
                onSelect(property)
            }).show()
        }
    }

    /** A value picked on wheels that [onBind] builds; [onChanged] gets the starting value, [onSelected] the picked one. */
    fun bindPicker(
        activity: PhysicalActivity,
        propertyTypes: List<PhysicalPropertyTypes>,
        onBind: (PhysicalProperty, PropertyConstraints) -> List<PickerSection>,
        onChanged: (PhysicalProperty) -> Unit,
        onSelected: (PhysicalProperty, PropertyConstraints) -> Unit
    ) {
        val property = findProperty(activity, propertyTypes) ?: return
        onChanged(property)
        setOnClick {
            PickerDialog(context, ArrayList(onBind(property, property.constraints)), { onSelected(property, property.constraints) }).show()
        }
    }
}
