/*
 * Builds a themed toolbar as a vertical LinearLayout whose first child is a fixed-height row
 * holding a home button, a title and a right-aligned icon container. Layouts added later with
 * addCustomLayout stack below that row. Both constructors call init, which creates the row and
 * then applies the XML attributes, so the setters find their views already set. Home and title
 * clicks, and icon clicks that have no handler of their own, go to one ToolbarListener; icons
 * report the id they were added with. Colors come from SolnotorTheme at the moment each view is
 * created or added.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.ui.util.ViewUtils
import typography.TextStyleUtils
import extensions.dimenPx
import extensions.hide
import extensions.show

class SolnotorToolbar : LinearLayout {

    /**
     * Both constructors build the same view tree; the two-argument one passes 0 as the default
     * style.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    interface ToolbarListener {
        fun onHomeClick()
        fun onTitleClick()
        /**
         * Receives the idIcon given to addIconResource or addIconDrawable, since icons use it as
         * their view id.
         */
        fun onIconClick(idIcon: Int)
    }

    /**
     * Adapter with empty home and title click handlers
     */
    abstract class ToolbarListenerAdapter : ToolbarListener {
        override fun onHomeClick() { }
        override fun onTitleClick() { }
    }

    /**
     * Null until setOnMyWellnessToolbarListener is called; clicks before then are dropped by the
     * safe calls.
     */
    private var listener: ToolbarListener? = null

    private lateinit var titleView: SolnotorTextView
    private lateinit var homeButton: ImageView
    private lateinit var iconContainer: SolnotorLinearLayout

    private var selectableBackgroundRes: Int = 0

    private var iconSize: Int = 0
    private var spacing: Int = 0

    /**
     * One shared instance for all icons; it forwards the clicked view's id.
     */
    private val iconClickListener = View.OnClickListener { v -> listener?.onIconClick(v.id) }

    private fun init(context: Context?, attrs: AttributeSet?, defStyle: Int) {

        // Calls the superclass directly because this class's own setOrientation always throws.
        super.setOrientation(VERTICAL)

        // Resolve the selectable item background resource
        val outValue = TypedValue()
        // Resolving with references followed gives a resource id that addIconDrawable uses as
        // every icon's background.
        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        selectableBackgroundRes = outValue.resourceId

        // Get size and spacing parameters
        iconSize = dimenPx(R.dimen.mywellness_toolbar_icon_size)
        spacing = dimenPx(R.dimen.element_spacing)

        val horizontalPadding = spacing
        // Equal start and end padding, the same spacing used between icons and after the home
        // button.
        setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0)

        // Get the current theme
        val theme = SolnotorTheme.from(getContext())

        // Set the background color
        setBackgroundColor(theme.backgroundColor())

        // Create a layout to stack the elements
        val layout = SolnotorRelativeLayout(getContext())
        val height = dimenPx(R.dimen.mywellness_toolbar_height)
        // Added first, so this row stays on top and addCustomLayout views are appended beneath it.
        addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))

        // Create the container of the icons in the right
        val rightLayout = SolnotorLinearLayout(getContext())
        // Needs an id so the title can be placed START_OF it; the home button's id serves END_OF
        // in the same way.
        rightLayout.id = R.id.mywellness_toolbar_icon_container
        rightLayout.orientation = LinearLayout.HORIZONTAL
        rightLayout.gravity = Gravity.CENTER_VERTICAL or Gravity.END
        val rightLayout_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightLayout_params.alignWithParent = true
        rightLayout_params.addRule(RelativeLayout.ALIGN_PARENT_END)
        rightLayout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        rightLayout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layout.addView(rightLayout, rightLayout_params)
        iconContainer = rightLayout

        // Add the home button
        val homeButton = SquareImageView(getContext())
        homeButton.id = R.id.mywellness_toolbar_home_button
        homeButton.setColorFilter(theme.iconColor())
        homeButton.setOnClickListener { listener?.onHomeClick() }
        val homeBtn_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        homeBtn_params.addRule(RelativeLayout.ALIGN_PARENT_START)
        homeBtn_params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        homeBtn_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Keeps a gap of spacing between the home button and the title.
        homeBtn_params.marginEnd = spacing
        layout.addView(homeButton, homeBtn_params)
        this.homeButton = homeButton

        // Add the title element
        val title = SolnotorTextView(getContext())
        title.id = R.id.mywellness_toolbar_title
        title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Long titles wrap to at most two lines, then end with an ellipsis.
        title.maxLines = 2
        title.ellipsize = TextUtils.TruncateAt.END
        title.setTextColor(theme.textColor())
        TextStyleUtils.applyStyle(title, SolnotorStyle.Style.Extra)
        title.setOnClickListener { listener?.onTitleClick() }
        val title_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // If the home button or icon container is GONE, the title aligns to the parent edge
        // instead of that anchor.
        title_params.alignWithParent = true
        title_params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        title_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        title_params.addRule(RelativeLayout.END_OF, R.id.mywellness_toolbar_home_button)
        title_params.addRule(RelativeLayout.START_OF, R.id.mywellness_toolbar_icon_container)
        layout.addView(title, title_params)
        titleView = title

        // Must come last: the setters it calls use titleView, homeButton and iconContainer, which
        // are lateinit and would throw if not yet assigned.
        readStyledAttributes(context, attrs, defStyle)
    }

    /**
     * Set the tint to the icons contained in root elements
     * (Searches in sub-containers)
     */
    private fun tintChildren(root: ViewGroup) {
        // Set the icons tint and text colors
        val theme = SolnotorTheme.from(context)
        val count = root.childCount
        for (i in 0..count) {
            val child = root.getChildAt(i)
            // Branches are tried in order, and recursion into ViewGroups reaches nested containers
            // at any depth.
            when (child) {
                is ImageView -> child.setColorFilter(theme.iconColor())
                is TextView -> child.setTextColor(theme.textColor())
                is ViewGroup -> tintChildren(child)
            }
        }

    }

    /**
     * Retrieve all the custom styleable attributes from the layout
     */
    private fun readStyledAttributes(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        // The finally block recycles the TypedArray on both normal and failing paths.
        var styledAttributes: TypedArray? = null
        try {
            // Read all the attributes, if any
            styledAttributes = context?.obtainStyledAttributes(attrs, R.styleable.SolnotorToolbar, defStyle, 0)

            // Title
            styledAttributes!!.getString(4)?.let { title -> setTitle(title) }

            // Home Button
            if (styledAttributes.getBoolean(3, false)) {
                // The home button is hidden unless the boolean attribute is true, since it
                // defaults to false.
                showHomeButton()
            } else {
                hideHomeButton()
            }

            // Home Button resource
            styledAttributes.getResourceId(2, 0).let { resId ->
                if (resId != 0) setHomeButtonResource(resId)
            }

            // Custom layout for area right of the button
            styledAttributes.getResourceId(1, 0).let { resId ->
                if (resId != 0) {
                    // Inflated against iconContainer so the root gets layout params matching that
                    // container, but not attached, because addCustomView attaches it.
                    val view = LayoutInflater.from(context).inflate(resId, iconContainer, false)
                    addCustomView(view)
                }
            }

            // Custom layout for the entire toolbar area
            styledAttributes.getResourceId(0, 0).let { resId ->
                if (resId != 0) {
                    // Runs after the icon-area layout, so this layout appears below the row.
                    addCustomLayout(resId)
                }
            }

        } finally {
            styledAttributes?.recycle()
        }
    }

    // ---------------------------------------------------------------------------------------------

    fun addCustomView(view: View) {
        // Appended after any existing icons, with no margin or tint applied, unlike
        // addIconDrawable.
        iconContainer.addView(view)
    }

    /**
     * Inflate a layout and add it below the toolbar row
     */
    fun addCustomLayout(@LayoutRes layout: Int) {
        // Inflated with this toolbar as parent so its layout params fit a LinearLayout; the view
        // gets the theme background, ViewGroup roots are tinted recursively, and it is appended
        // below the row and any earlier custom layouts.
        val _view = LayoutInflater.from(context).inflate(layout, this, false)
        // Get the current theme
        val theme = SolnotorTheme.from(context)
        // Set the background color
        _view.setBackgroundColor(theme.backgroundColor())

        // Set the tint to the icons
        if (_view is ViewGroup) tintChildren(_view)

        // Add the resulting view to the toolbar
        addView(_view)
    }

    fun addIconResource(@DrawableRes icon: Int, idIcon: Int, onClick: ((Int) -> Unit)? = null) {
        // The drawable is tinted here, and addIconDrawable also sets a color filter on the view.
        val drawable = ViewUtils.getTintedDrawable(context, icon, SolnotorTheme.from(context).iconColor())
        addIconDrawable(drawable, idIcon, onClick)
    }

    fun addIconDrawable(drawable: Drawable, idIcon: Int, onClick: ((Int) -> Unit)?) {
        // Icons appear left to right in call order, packed toward the end edge by the container's
        // gravity.
        val view = SquareImageView(context)
        view.id = idIcon
        // These values are raw pixels, not dp.
        view.setPadding(8, 8, 8, 8)
        view.setImageDrawable(drawable)
        view.setOnClickListener(iconClickListener)
        view.setBackgroundResource(selectableBackgroundRes)

        val theme = SolnotorTheme.from(view.context)
        view.setColorFilter(theme.iconColor())

        // Square slot of iconSize on each side with spacing before it; LinearLayout turns these
        // params into its own type and keeps the margins.
        val params = ViewGroup.MarginLayoutParams(iconSize, iconSize)
        params.marginStart = spacing

        iconContainer.addView(view, params)
        // When given, onClick handles the clicks of this icon only. The toolbar listener set with
        // setOnMyWellnessToolbarListener still receives the home and title clicks.
        if (onClick != null) view.setOnClickListener { onClick(idIcon) }
    }

    // ---------------------------------------------------------------------------------------------

    fun hideViewById(@IdRes idIcon: Int) = findViewById<View>(idIcon).hide()

    /**
     * findViewById searches the whole toolbar tree, so it reaches icons and views inside custom
     * layouts.
     */
    fun showViewById(@IdRes idIcon: Int) = findViewById<View>(idIcon).show()

    // ---------------------------------------------------------------------------------------------

    fun hideHomeButton() = homeButton.hide()

    fun showHomeButton() = homeButton.show()

    /**
     * Overloaded with the Drawable form below; both change the button's image but leave its color
     * filter as it was.
     */
    fun setHomeButtonResource(@DrawableRes id: Int) = homeButton.setImageResource(id)

    fun setHomeButtonResource(@NonNull drawable: Drawable) = homeButton.setImageDrawable(drawable)

    // ---------------------------------------------------------------------------------------------

    fun setTitle(@NonNull title: String) {
        // Replaces the text from the XML title attribute if one was set.
        titleView.text = title
    }

    // ---------------------------------------------------------------------------------------------

    fun setOnMyWellnessToolbarListener(listener: ToolbarListener) {
        // Holds only one listener; a new call replaces the previous one.
        this.listener = listener
    }

    /**
     * Toolbar can't change orientation
     */
    override fun setOrientation(orientation: Int) {
        // Every call throws; init sets the orientation through super.
        throw IllegalAccessError("You can't change the MyWellnessToolbar orientation")
    }

    // ---------------------------------------------------------------------------------------------

    /** An Image View which is a square */
    private class SquareImageView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Uses the height value for both dimensions, which is what makes the view square.
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
        }
    }
}
