/*
 * Inflates a bullet, title and description layout and fills it from an aspiration. The bullet is
 * tinted with the aspiration's colour, and the title is set to its name. The description is a
 * string resource found by name, and the view hides itself when no such resource exists. Assigning
 * null only stores the field and leaves the views as they were.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.aspirations.model.Aspiration
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import utils.ViewUtils

class DescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    var aspiration: Aspiration? = null
        set(value) {
            field = value
            value?.let {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views that share the same background drawable.
                findViewById<View>(R.id.viewBullet).background.mutate().setTint(Color.parseColor(it.getColor()))
                findViewById<MyWellnessTextView>(R.id.textTitle).text = it.getName()
                // The description text is looked up by the aspiration name
                val aspirationKey = "aspirationDesc_" + it.getName()
                // For example, the name "Strength" looks up aspirationDesc_Strength. getIdentifier
                // returns 0 when no such string exists.
                val identifier = resources.getIdentifier(aspirationKey, "string", context.packageName)
                if (identifier != 0)
                    findViewById<MyWellnessTextView>(R.id.textDescription).text = resources.getString(identifier)
                else
                    ViewUtils.hideView(this)
            }
        }

    init {
        // Inflating with attachToRoot true at construction puts the children in place before the
        // setter's findViewById calls run.
        LayoutInflater.from(context).inflate(R.layout.view_aspiration_description, this, true)
    }
}
