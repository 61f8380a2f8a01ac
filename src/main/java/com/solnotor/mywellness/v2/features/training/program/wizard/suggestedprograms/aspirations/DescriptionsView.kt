package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.aspirations.createAspirationView
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationMap

/** Column of the aspirational map's descriptions (one DescriptionView each). */
class DescriptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    init { orientation = VERTICAL }

    /** One DescriptionView per aspiration of [map], in its order. */
    fun setAspirationMap(map: AspirationMap) {
        removeAllViews()
        map.aspirations.forEach { addView(it.createAspirationView(context)) }
    }
}
