/*
 * A horizontal compound view that shows a title next to three rating icons (negative, neutral,
 * positive), which act as a toggle group. The title text and the selected and unselected tint
 * colours are read once from styled attributes while the properties are being initialised. Tapping
 * an icon selects that rating, or clears it if it is already selected. It then repaints all three
 * icons and tells the registered listener the new value, which may be null.
 */
package com.solnotor.mywellness.v2.features.user.feedback.shared.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.utils.style.MyWellnessStyle
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.v2.data.user.local.model.UserRating
import utils.ActivityThemeUtils

class UserRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Attribute indices: 0 selected colour, 1 title, 2 unselected colour
    private val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserRatingView)
    private val titleText = typedArray.getString(1) ?: ""
    /**
     * When the attribute is missing, the colour falls back to main_colour for selected and
     * action_colour for unselected icons.
     */
    private val selectedColour = typedArray.getColor(
        0,
        ActivityThemeUtils.getColorCompat(context, R.color.main_colour)
    )
    private val unselectedColour = typedArray.getColor(
        2,
        ActivityThemeUtils.getColorCompat(context, R.color.action_colour)
    )
    /**
     * Null means no rating is chosen. It starts null, so every icon begins with its outline
     * drawable and the unselected tint.
     */
    private var userRating: UserRating? = null
    private val titleView = createTitle(titleText)
    /**
     * Property initialisers run top to bottom. These icons must come after the colour fields,
     * which createIcon reads, and before smilesLayout, whose builder adds them as children;
     * reordering would pass null icons to addView.
     */
    private val negativeIcon = createIcon(UserRating.Negative, R.id.userratingview_rating_negative, R.drawable.ic_rating_bad)
    private val neutralIcon = createIcon(UserRating.Neutral, R.id.userratingview_rating_neutral, R.drawable.ic_rating_neutral)
    private val positiveIcon = createIcon(UserRating.Positive, R.id.userratingview_rating_positive, R.drawable.ic_rating_good)
    private val smilesLayout = getSmilesLayout()
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // With a weight sum of 1 and a weight of 0.5 on each child, the title and the icon row
        // each take half the width.
        weightSum = 1.0f
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)
        addView(titleView, layoutParams)
        addView(smilesLayout, layoutParams)
        // This runs after every property initialiser above, so all attribute reads are finished
        // before the array is recycled.
        typedArray.recycle()
    }

    /**
     * Each icon starts in the unselected state, and its click handler routes into setUserRating
     * with the rating it was built for.
     */
    private fun createIcon(rating: UserRating, id: Int, drawableId: Int): ImageView {
        return ImageView(context).also { imageView ->
            imageView.id = id
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setImageResource(drawableId)
            imageView.setColorFilter(unselectedColour)
            imageView.setOnClickListener {
                setUserRating(rating)
            }
            imageView.resources.getDimensionPixelSize(R.dimen.icon_size_30dp).let { size ->
                imageView.maxWidth = size
                imageView.maxHeight = size
            }
        }
    }

    private fun createTitle(titleText: String): MyWellnessTextView {
        return MyWellnessTextView(context).also { textView ->
            textView.id = R.id.userratingview_title_id
            textView.text = titleText
            textView.setMyWellnessStyle(MyWellnessStyle.StyleValue.Large)
            textView.setTextColor(ActivityThemeUtils.getColorCompat(textView.context, R.color.main_colour))
        }
    }

    /**
     * Both the tint and the drawable change, so a selected icon shows its filled variant in
     * selectedColour.
     */
    private fun updateIcon(imageView: ImageView, selected: Boolean, selectedResource: Int, deselectedResource: Int) {
        imageView.setColorFilter(if (selected) selectedColour else unselectedColour)
        imageView.setImageResource(if (selected) selectedResource else deselectedResource)
    }

    /**
     * All three icons are repainted on every change, so the previous selection is reset without
     * being tracked separately.
     */
    private fun updateIcons() {
        updateIcon(
            negativeIcon,
            (userRating == UserRating.Negative),
            R.drawable.ic_rating_bad_full,
            R.drawable.ic_rating_bad
        )
        updateIcon(
            neutralIcon,
            (userRating == UserRating.Neutral),
            R.drawable.ic_rating_neutral_full,
            R.drawable.ic_rating_neutral
        )
        updateIcon(
            positiveIcon,
            (userRating == UserRating.Positive),
            R.drawable.ic_rating_good_full,
            R.drawable.ic_rating_good
        )
    }

    /**
     * One LayoutParams object is shared by the three icons, giving each the same weight of 1 and
     * the same 8dp margins inside a right-aligned row.
     */
    private fun getSmilesLayout(): LinearLayout {
        return LinearLayout(context).also { layout ->
            layout.id = R.id.userratingview_rating_container
            layout.orientation = HORIZONTAL
            layout.gravity = Gravity.END
            val margin = layout.resources.getDimensionPixelSize(R.dimen.element_spacing_8dp)
            val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            layoutParams.setMargins(margin, margin, margin, margin)
            layout.addView(negativeIcon, layoutParams)
            layout.addView(neutralIcon, layoutParams)
            layout.addView(positiveIcon, layoutParams)
        }
    }

    /**
     * The rating toggles. For example, if Neutral is selected and Neutral is tapped, the rating
     * becomes null; if Positive is tapped instead, it becomes Positive. The listener is called on
     * every tap, including when the rating is cleared.
     */
    private fun setUserRating(value: UserRating) {
        userRating = if (userRating == value) null else value
        updateIcons()
        ratingListener?.onUserRatingChanged(this, userRating)
    }

    fun setTitle(res: Int) {
        titleView.setText(res)
    }

    /**
     * This is optional. Without a listener, taps still update the icons.
     */
    private var ratingListener: RatingSelectedListener? = null

    fun setUserRatingSelectedListener(userRatingListener: RatingSelectedListener) {
        ratingListener = userRatingListener
    }

    fun setTitle(text: String) {
        titleView.text = text
    }

    interface RatingSelectedListener {
        fun onUserRatingChanged(view: UserRatingView, userRating: UserRating?)
    }
}
