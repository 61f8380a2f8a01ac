package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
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
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import styleable.StyleableAttributes
import app.ui.util.ViewUtils
import extensions.applyStyleValue

/**
 *
 * MyWellnessToolbar è una barra di navigazione personalizzata da posizionare nella parte alta delle Activity.
 *
 */
class MyWellnessToolbar : LinearLayout {


    /* <editor-fold desc="Local variables"> */

    private var backgroundColor: Int
    /**
     * Both colours are read by addCustomLayout and applyTint, so they must be assigned before
     * readAttributes runs in the constructor.
     */
    private var tintColor: Int

    private var selectableBackgroundResId: Int = 0
    private val iconSize: Int
    private val spacing: Int

    private val iconContainer: LinearLayout
    private val homeButton: ImageView
    private val titleView: MyWellnessTextView

    /* </editor-fold> */

    /* <editor-fold desc="Listener variables"> */
    private val clickListener: View.OnClickListener = View.OnClickListener { onRootClick(it) }

    interface ToolbarListener {}
    /* </editor-fold> */

    /* <editor-fold desc="Constructor related method"> */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Set the root layout
        super.setOrientation(VERTICAL)

        // Resolve the borderless selectable background
        run {
            val outValue = TypedValue()
            // With resolveRefs true, resourceId holds the drawable resource itself. It is 0 if the
            // theme does not define the attribute.
            getContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
            selectableBackgroundResId = outValue.resourceId
        }

        // Sizes and spacing initialization
        iconSize = ViewUtils.getDimensionPx(this, R.dimen.mywellness_toolbar_icon_size)
        spacing = ViewUtils.getDimensionPx(this, R.dimen.element_spacing)

        // Set padding
        setPaddingRelative(spacing, 0, spacing, 0)

        // Create main layout
        var layoutParams: ViewGroup.LayoutParams

        // mainLayout is the first child of the vertical root and has the fixed toolbar height.
        // Custom layouts added later stack beneath it.
        val mainLayout = RelativeLayout(getContext())
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getDimensionPx(this, R.dimen.mywellness_toolbar_height))
        addView(mainLayout, layoutParams)

        // Create icon container and initialize it
        iconContainer = LinearLayout(getContext())
        // These ids are the anchors for the title's END_OF and START_OF rules. They must be set
        // before those rules are resolved at layout.
        iconContainer.id = R.id.mywellness_toolbar_icon_container
        iconContainer.orientation = LinearLayout.HORIZONTAL
        iconContainer.gravity = Gravity.END or Gravity.CENTER_VERTICAL

        // Set icon container parameters into the proper container widget
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            alignWithParent = true
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        mainLayout.addView(iconContainer, layoutParams)

        // Create navigation icon wrapper button and initialize the proper image view
        homeButton = SquareImageView(getContext())
        homeButton.id = R.id.mywellness_toolbar_home_button
        homeButton.setOnClickListener { onHomeButtonClick(it) }

        // Set navigation icon parameters into the proper container widget
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            // Keeps a gap between the home button and the title that starts right after it.
            marginEnd = spacing
        }

        mainLayout.addView(homeButton, layoutParams)

        // Create title text view
        titleView = MyWellnessTextView(getContext())
        titleView.id = R.id.mywellness_toolbar_title
        titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The title wraps to at most two lines, then is cut with an ellipsis at the end.
        titleView.setMaxLines(2)
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.applyStyleValue(MyWellnessStyle.StyleValue.Extra)
        titleView.setOnClickListener { onTitleClick(it) }

        // Set title parameters into the proper container widget
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // If an anchor view is GONE, the title aligns to that parent edge instead of to the
            // missing sibling.
            alignWithParent = true
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.END_OF, R.id.mywellness_toolbar_home_button)
            addRule(RelativeLayout.START_OF, R.id.mywellness_toolbar_icon_container)
        }

        mainLayout.addView(titleView, layoutParams)

        // Set colour properties
        backgroundColor = getContext().getMainColor()
        tintColor = getContext().getSecondaryColor()

        // Colours are applied before readAttributes, so layouts added from XML get the same
        // background and tint.
        setBackgroundColor(backgroundColor)
        titleView.setTextColor(tintColor)
        homeButton.setColorFilter(tintColor)

        // Read XML attributes
        readAttributes(context, attrs, defStyleAttr)
    }

    /* </editor-fold> */

    /* <editor-fold desc="Event & UI callback"> */

    private fun onRootClick(v: View?) {

    }

    private fun onHomeButtonClick(v: View) {

    }

    private fun onTitleClick(v: View) {

    }

    /* </editor-fold> */

    /* <editor-fold desc="Local utils"> */
    private fun applyTint(container: ViewGroup) {
        var child: View?
        for (i in 0..container.childCount) {
            child = container.getChildAt(i)
            // Only nested ViewGroups are descended into. Other views that are neither images nor
            // text keep their own colours.
            if (child is ImageView) {
                child.setColorFilter(tintColor)
            } else if (child is TextView) {
                child.setTextColor(tintColor)
            } else if (child is ViewGroup) {
                applyTint(child)
            }
        }
    }

    /**
     * Indices are positions within StyleableAttributes.MyWellnessToolbar and must follow its
     * attribute order.
     */
    private fun readAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // Obtain typed array of attributes
        val typedArray = context?.obtainStyledAttributes(attrs, StyleableAttributes.MyWellnessToolbar, defStyleAttr, 0)

        try {
            // An absent title leaves the current text unchanged.
            var property: String? = typedArray!!.getString(4)
            if (property != null)
                setTitle(property)

            // The home button is hidden unless attribute 3 is true.
            if (typedArray.getBoolean(3, false))
                showHomeButton()
            else
                hideHomeButton()

            // A resource id of 0 means the attribute is not set, so the current image is kept.
            val homeButtonResource = typedArray.getResourceId(2, 0)
            if (homeButtonResource != 0)
                setHomeButtonResource(homeButtonResource)

            var iconLayout = typedArray.getResourceId(1, 0)
            if (iconLayout != 0) {
                // The layout is inflated against iconContainer so it gets LinearLayout params. It
                // is attached only by addIconView.
                val icon: View = LayoutInflater.from(context).inflate(iconLayout, iconContainer, false)
                addIconView(icon)
            }

            iconLayout = typedArray.getResourceId(0, 0)
            if (iconLayout != 0)
                // A layout from attribute 0 is added below the main row, not inside it.
                addCustomLayout(iconLayout)
        } finally {
            // Recycled in finally, so the array is returned even if a setter throws.
            typedArray?.recycle()
        }
    }

    fun setOnMyWellnessToolbarListener(listener: ToolbarListener?) {

    }

    override fun setOrientation(orientation: Int) {
        // The constructor calls super.setOrientation to bypass this override. Any later call
        // throws, so added layouts always stack vertically.
        throw IllegalAccessError("You can't change the MyWellnessToolbar orientation")
    }
    /* </editor-fold> */

    /* <editor-fold desc="Public API"> */
    /**
     * Imposta il testo del titolo visualizzato dalla toolbar
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Aggiunge in fondo alla toolbar un layout personalizzato, con il colore di sfondo
     * e il tint della toolbar.
     */
    fun addCustomLayout(layout: Int) {
        // Inflating against this toolbar gives the view LinearLayout params. Tint is applied only
        // when the root is a ViewGroup, so a single-view root keeps its colours.
        val view = LayoutInflater.from(getContext()).inflate(layout, this, false)
        view.setBackgroundColor(backgroundColor)
        if (view is ViewGroup)
            applyTint(view)
        addView(view)
    }

    /**
     * Aggiunge una view tramite il quale è possibile interagire con il layout costruito dall'utente
     *
     * @param view View da aggiungere alla fine della toolbar
     */
    fun addIconView(view: View) {
        // Icons line up horizontally at the end of the row, in insertion order.
        iconContainer.addView(view)
    }

    /**
     * Nasconde il bottone per la navigazione a sinistra della Toolbar
     */
    fun hideHomeButton() {
        // If this makes the button GONE, alignWithParent moves the title to the start edge.
        ViewUtils.hide(homeButton)
    }

    /**
     * Mostra il bottone per la navigazione a sinistra della Toolbar
     */
    fun showHomeButton() {
        ViewUtils.show(homeButton)
    }

    /**
     * Imposta in maniera dinamica la resource del bottone di navigazione
     * @param resource ID della resource interna dell'app
     */
    fun setHomeButtonResource(resource: Int) {
        homeButton.setImageResource(resource)
    }

    /**
     * Imposta in maniera dinamica la resource del bottone di navigazione
     * @param drawable Drawable da impostare
     */
    fun setHomeButtonResource(drawable: Drawable) {
        homeButton.setImageDrawable(drawable)
    }
    /* </editor-fold> */

    /* <editor-fold desc="Public listener interface & custom region"> */
    /**
     * Una [android.widget.ImageView] misurata sempre come un quadrato, con lato pari all'altezza
     */
    private class SquareImageView : ImageView {
        constructor(context: Context) : super(context)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    }
    /* </editor-fold> */

}
