/*
 * Draws a row of tappable stars and mirrors the shown rating into a LiveData stream. The star
 * count, size, spacing, colours and starting rating come from the RatingView XML attributes, and
 * the stars are built once in init. Setting rating, color or emptyColor, or tapping a star, goes
 * through updateStars, which calls onStarClicked, repaints each star and pushes the value to
 * starValueLiveData, and filledLiveData is derived from that value.
 */
package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import utils.ActivityThemeUtils
import com.solnotor.mywellness.fijisportclub.R

class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * This array is read and then recycled during init, so it can't be used after construction.
     */
    private val attributes = context.obtainStyledAttributes(attrs, R.styleable.RatingView)
    private val starValues = MutableLiveData<Int>()
    val starValueLiveData: LiveData<Int>
        get() = starValues

    /**
     * This is true only when the emitted value is exactly 5.
     */
    val filledLiveData: LiveData<Boolean> = starValueLiveData.map { it == 5 }

    private val stars = ArrayList<ImageView>()

    private var ratingValue: Int = 0
    var rating: Int
        get() = ratingValue
        set(value) {
            ratingValue = value
            updateStars(ratingValue)
        }

    private var filledColorValue: Int = 0
    var color: Int
        get() = filledColorValue
        set(value) {
            filledColorValue = value
            updateStars(ratingValue)
        }

    private var emptyColorValue: Int = 0
    var emptyColor: Int
        get() = emptyColorValue
        set(value) {
            emptyColorValue = value
            updateStars(ratingValue)
        }

    /**
     * It starts as a no-op, and that no-op is what the call from init reaches, because no listener
     * can be set before construction ends.
     */
    private var onStarClickedValue: (Int) -> Unit = {}
    var onStarClicked: (Int) -> Unit
        get() = onStarClickedValue
        set(value) {
            onStarClickedValue = value
        }

    private var starCount: Int = 0
    private var starSize: Int = 0
    private var starSpacing: Int = 0

    init {
        // initialRating defaults to 0 and stars defaults to 5, and the rating isn't clamped to the
        // star count, so any value at or above it fills every star.
        ratingValue = attributes.getInt(R.styleable.RatingView_initialRating, 0)

        starCount = attributes.getInt(R.styleable.RatingView_stars, 5)

        emptyColorValue = attributes.getColor(R.styleable.RatingView_starEmptyColor, ActivityThemeUtils.getColorCompat(context, R.color.action_colour))

        filledColorValue = attributes.getColor(R.styleable.RatingView_starFilledColor, ActivityThemeUtils.getColorCompat(context, R.color.color_facility_primary))

        starSize = attributes.getDimensionPixelSize(R.styleable.RatingView_starSize, resources.getDimensionPixelSize(R.dimen.icon_size_30dp))

        starSpacing = attributes.getDimensionPixelSize(R.styleable.RatingView_starSpacing, resources.getDimensionPixelSize(R.dimen.element_spacing))

        // The recycle call comes after the last attribute read, because the array must not be read
        // once it is recycled.
        attributes.recycle()
        orientation = HORIZONTAL
        gravity = Gravity.START
        for (i in 0 until starCount) {
            val star = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                // Every star except the first gets a start margin, so n stars take n sizes plus
                // n-1 spacings.
                val layoutParams = LayoutParams(starSize, starSize).apply { if (i != 0) marginStart = starSpacing }
                addView(this, layoutParams)
                setOnClickListener { onStarClick(i, it) }
            }
            stars.add(i, star)
        }

        updateStars(ratingValue)
    }

    private fun onStarClick(index: Int, view: View) {
        // Tapping the third star (index 2) sets rating 3, so with five stars the first three
        // become filled and the last two stay empty.
        rating = index + 1
    }

    private fun updateStars(value: Int) {
        // This runs on every repaint, so changing color or emptyColor also reports the current
        // rating to the listener.
        onStarClicked(value)
        // Stars below the value are filled, the rest are empty
        stars.forEachIndexed { i, imageView ->
            if (i >= value) {
                setEmpty(imageView)
            } else {
                setFilled(imageView)
            }
        }
        starValues.value = value
    }

    private fun setEmpty(image: ImageView) {
        image.setImageResource(R.drawable.ic_star)
        image.setColorFilter(emptyColor)
    }

    private fun setFilled(image: ImageView) {
        image.setImageResource(R.drawable.ic_star_filled)
        image.setColorFilter(color)
    }
}
