/*
 * Renders a horizontal row of tappable navigation entries and keeps exactly one of them
 * highlighted by position. Callers assign items first, which rebuilds the child views, then pick a
 * selection through selectedPosition, selectedItem or setSelectedItemById. A tap on an entry's
 * view routes through the shared clickListener into selectedItem, which recomputes the position,
 * restyles every entry and then notifies listener. Image entries tint their icon with the parent's
 * colours, while profile entries fade their picture and can show a separate checked indicator.
 */
package com.solnotor.mywellness.v2.features.shared.widget.navigation

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView
import com.solnotor.sdk.theme.SolnotorTheme
import utils.ActivityThemeUtils
import app.ui.util.ViewUtils
import theme.ThemeUtils
import app.ui.extensions.ImageLoader

class MyWellnessNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Chosen once at construction: tablets and non-custom apps use the theme's primary colour,
     * other builds use the main_colour resource. A later change only affects later
     * updateSelectedState calls.
     */
    var selectedColor: Int = if (ActivityThemeUtils.isTablet(context)
        || !ActivityThemeUtils.isCustomApp(context)
    ) {
        SolnotorTheme.from(context).primaryColor
    } else {
        ActivityThemeUtils.getColorCompat(context, R.color.main_colour)
    }

    /**
     * ARGB string whose alpha byte 0x4D makes the tint about 30% opaque; image entries read it
     * once when their view is built.
     */
    var unselectedColor: Int = Color.parseColor("#4D0d0d0d")

    /**
     * The earlier list's views are removed and the new ones added in list order, so a child's
     * position matches the index used by selectedPosition. Setting the list applies no selection;
     * set selectedPosition afterwards.
     */
    var items: List<NavigationItem> = emptyList()
        set(value) {
            field = value
            removeAllViews()
            value.forEach { addView(it.view) }
        }

    var selectedPosition: Int = 0
        set(value) {
            field = value
            // Every entry is restyled, not just the old and new ones. With three items and value
            // 1, entry 1 is highlighted and entries 0 and 2 are dimmed; a value outside the list
            // leaves all of them dimmed.
            items.forEachIndexed { index, navigationItem ->
                navigationItem.selected = index == value
                navigationItem.updateSelectedState(navigationItem.selected)
            }
        }

    var selectedItem: NavigationItem?
        get() = items.getOrNull(selectedPosition)
        set(value) {
            // indexOf relies on equals, which NavigationItem does not override, so only the same
            // instance matches; null or a foreign item gives -1 and dims every entry.
            selectedPosition = items.indexOf(value)
            value?.let { listener?.invoke(value) }
        }

    /**
     * Reached only through the selectedItem setter (taps and setSelectedItemById); assigning
     * selectedPosition directly does not call it.
     */
    var listener : ((NavigationItem) -> Unit)? = null

    fun setSelectedItemById(id: String) {
        val item = items.firstOrNull { it.id == id }
        // An unknown id is ignored, so the current selection and the listener stay untouched.
        item?.let { selectedItem = it }
    }

    sealed class NavigationItem(val navigationView: MyWellnessNavigationView, val id: String) {

        abstract val view: View
        var selected: Boolean = false

        private fun onItemClicked(item: NavigationItem, view: View) {
            navigationView.selectedItem = item
        }

        abstract fun updateSelectedState(selected: Boolean)

        /**
         * Declared in the base class so it is already initialised when a subclass's view
         * initializer attaches it; base-class properties are set up before subclass ones.
         */
        val clickListener = View.OnClickListener { onItemClicked(this, it) }

        class ImageNavigationItem(parent: MyWellnessNavigationView, id: String, @DrawableRes private var iconResource: Int) : NavigationItem(parent, id) {

            override val view = ImageView(parent.context).apply {
                // Weight 1 splits the row evenly among entries, while maxWidth caps the icon
                // itself at the 24dp size.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                maxWidth = resources.getDimensionPixelSize(R.dimen.icon_size_24dp)
                setBackgroundResource(ThemeUtils.getSelectableBackground(context))
                setImageResource(iconResource)
                setColorFilter(parent.unselectedColor)
                setOnClickListener(clickListener)
            }

            override fun updateSelectedState(selected: Boolean) {
                // SRC_IN replaces the icon's colour with the tint but keeps its alpha shape.
                view.setColorFilter(
                    if (selected) PorterDuffColorFilter(navigationView.selectedColor, PorterDuff.Mode.SRC_IN) else
                        PorterDuffColorFilter(
                            navigationView.unselectedColor,
                            PorterDuff.Mode.SRC_IN
                        )
                )
            }
        }

        class ProfileNavigationItem(parent: MyWellnessNavigationView, id: String, @DrawableRes private var pictureResource: Int = R.drawable.placeholder_avatar): NavigationItem(parent, id) {

            /**
             * Must stay declared before view, whose initializer reads it; at that point it is
             * false.
             */
            private var checked: Boolean = false

            override val view: View = LayoutInflater.from(navigationView.context).inflate(R.layout.view_profile_menu_item, navigationView, false).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                setBackgroundResource(ThemeUtils.getSelectableBackground(context))
                setOnClickListener(clickListener)
                findViewById<BezelImageView>(R.id.bezelImage).setImageResource(pictureResource)
                ViewUtils.setChecked(findViewById<View>(R.id.circleIndicator), checked)
            }

            var pictureUrl: String = ""
                set(value) {
                    field = value
                    // Each assignment reloads the picture into the same bezelImage view and passes
                    // pictureResource to the loader alongside the URL.
                    ImageLoader.load(view.findViewById<ImageView>(R.id.bezelImage), value, pictureResource)
                }

            /**
             * The circle indicator is independent of selection; updateSelectedState never touches
             * it.
             */
            fun setChecked(value: Boolean) {
                checked = value
                ViewUtils.setChecked(view.findViewById<View>(R.id.circleIndicator), checked)
            }

            override fun updateSelectedState(selected: Boolean) {
                // Selection is shown by fading the whole picture frame to 30% rather than tinting
                // it.
                view.findViewById<FrameLayout>(R.id.layoutImage).alpha = if (selected) 1f else 0.3f
            }
        }
    }

}
