/*
 * Builds a two-row vertical view describing one permission category: a top row with a 20dp themed
 * icon beside a single-line bold title, and a smaller second row listing facility names. The
 * constructor creates and themes the three child views once. setPermission then fills them from a
 * PermissionCategory, choosing the icon and title by matching the category type against the string
 * form of ExecutionMode values.
 */
package com.solnotor.mywellness.v2.features.payments.shared

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.utils.dpToPx as dip
import theming.applyThemeStyle as setTextStyle
import theming.setThemeType
import app.payments.model.PermissionCategory

class PermissionView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : SolnotorLinearLayout(context, attrs, defStyleAttr) {

    val icon: SolnotorImageView
    val title: SolnotorTextView
    val name: SolnotorTextView

    init {
        icon = SolnotorImageView(context)
        title = SolnotorTextView(context)
        name = SolnotorTextView(context)
        orientation = VERTICAL

        // first line
        LinearLayout(context).apply {
            orientation = HORIZONTAL
            // The horizontal row is added to this layout before the name view is, so it sits above
            // the facility line in the vertical stack.
            this@PermissionView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            val iconSize = this@PermissionView.dip(20)
            icon.setThemeType(SolnotorTheme.Type.Icon)
            addView(icon, LayoutParams(iconSize, iconSize))
            title.setTextStyle(SolnotorStyle.Style.StandardBold)
            title.setThemeType(SolnotorTheme.Type.Title)
            title.gravity = Gravity.CENTER_VERTICAL
            title.maxLines = 1
            addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The 8dp gap after the 20dp icon separates the title from the icon.
                marginStart = this@PermissionView.dip(8)
            })
        }

        // second line
        name.setTextStyle(SolnotorStyle.Style.Small)
        name.setThemeType(SolnotorTheme.Type.Title)
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The 28dp indent is the 20dp icon plus the title's 8dp margin, so the facility line
            // starts directly under the title text.
            marginStart = dip(28)
        })
    }

    fun setPermission(category: PermissionCategory) {
        // Facility names are joined with a spaced middle dot, so ["Gym", "Pool"] becomes "Gym ·
        // Pool"; an empty list gives empty text.
        name.text = category.facilities.joinToString(" \u00b7 ")
        // The type string is compared with ExecutionMode names; if it matches none of the three,
        // the icon and title keep whatever they were last set to.
        when (category.type) {
            ExecutionMode.Vod.toString() -> {
                icon.setImageResource(R.drawable.ic_payments_vod)
                title.text = context.getString(R.string.payments_execution_vod)
            }
            ExecutionMode.InFacility.toString() -> {
                icon.setImageResource(R.drawable.ic_payments_in_facility)
                title.text = context.getString(R.string.payments_execution_infacility)
            }
            ExecutionMode.Live.toString() -> {
                icon.setImageResource(R.drawable.ic_payments_live)
                title.text = context.getString(R.string.payments_execution_live)
            }
        }
    }
}
