/*
 * Draws a circular progress gauge that counts laps. Up to max, the base ring fills; beyond max,
 * the base ring stays full while a second ring shows the remainder, and a rotating indicator marks
 * the position. Setting max and then progress updates the rings at once. animateTo instead chains
 * animators through advance and animateProgress one lap at a time, sometimes after a sweep from
 * animateToFullSweep. setOverflowing switches the ring and stroke colours, and SavedState keeps
 * progress and max across instance-state saves.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import app.results.binding.ProgressOverflowBinding
import app.ui.extensions.getFacilityColor
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import com.solnotor.mywellness.fijisportclub.results.R
import extensions.animatedProgress
import extensions.animatedValueAs
import extensions.applyStrokeDimen
import extensions.configureRotate
import extensions.tint
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Display progress in a circular view. When progress exceed max value a new circle is drawn
 * over.
 */
class OverflowProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ProgressOverflowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These private extensions give the binding's views the names used throughout the class.
     */
    private val ProgressOverflowBinding.progressBar get() = pb
    private val ProgressOverflowBinding.overProgress get() = over
    private val ProgressOverflowBinding.sweepProgress get() = sweep

    /**
     * Only the two ring bars get the new max; progress is not re-applied, so set max before
     * progress.
     */
    var max = 0
        set(value) {
            field = value
            binding.progressBar.max = value
            binding.overProgress.max = value
        }

    /**
     * The ring to update is chosen against the current max. For example, with max 100 and progress
     * 250, the base ring is full, the second ring shows 50 and the indicator turns 180 degrees.
     */
    var progress = 0
        set(value) {
            field = value
            when {
                // A zero max would divide by zero in the rotation, so progress is forced to 0 and
                // the gauge drops to the plain style.
                max == 0 -> {
                    field = 0
                    setOverflowing(false)
                }
                value < max -> {
                    binding.progressBar.progress = value
                    binding.layoutIndicator.rotation = field * 360f / max
                    // setOverflowing is called only when the state actually flips, so repeated
                    // updates in the same lap do not restyle the drawables.
                    if (overflowing) {
                        setOverflowing(false)
                    }
                }
                else -> {
                    if (binding.progressBar.progress != max) {
                        binding.progressBar.progress = max
                    }
                    // This shadows the setter parameter with the position inside the current lap.
                    val value = field % max
                    binding.overProgress.progress = value
                    binding.layoutIndicator.rotation = value * 360f / max
                    if (!overflowing) {
                        setOverflowing(true)
                    }
                }
            }
        }

    private val facilityColor = context.getFacilityColor()
    private val secondaryColor = context.getSecondaryColor()
    /**
     * An alpha of 85 out of 255 gives the dashed background and the outline a faded secondary
     * colour.
     */
    private val translucentSecondary =
            ColorUtils.setAlphaComponent(secondaryColor, 85)
    private val mainColor = context.getMainColor()
    private var overflowing = false

    /**
     * Property initializers run in declaration order, so binding and the colours already exist
     * when this block runs.
     */
    init {
        // With saving enabled, the framework calls onSaveInstanceState and onRestoreInstanceState
        // for this view when it has an id.
        isSaveEnabled = true
        binding.progressBar.tint(secondaryColor)
        binding.overProgress.tint(facilityColor)
        (binding.imageIndicator.drawable as GradientDrawable).setColor(mainColor)
        (binding.layoutBackground.background as RotateDrawable).configureRotate(
                resources.getDimensionPixelSize(R.dimen.circleStroke),
                translucentSecondary,
                resources.getDimension(R.dimen.lineWidth),
                resources.getDimension(R.dimen.dashGap))
        binding.sweepProgress.applyStrokeDimen(R.dimen.circleStroke)
        binding.progressBar.applyStrokeDimen(R.dimen.circleStroke)
        binding.overProgress.applyStrokeDimen(R.dimen.circleStroke)

        // This applies the non-overflowing strokes on the outline and indicator, which nothing
        // earlier sets.
        setOverflowing(false)
    }

    /**
     * The flag is one shared box passed through every chained step. It starts true only when
     * progress is 0, so the opening sweep plays at most once per call.
     */
    fun animateTo(targetValue: Int, onUpdate: (Int) -> Unit, onLap: (Int) -> Unit) {
        val endFlag = Ref.BooleanRef()
        endFlag.element = progress == 0
        advance(this, targetValue, endFlag, onUpdate, onLap)
    }

    private fun advance(
            view: OverflowProgressView,
            target: Int,
            endFlag: Ref.BooleanRef,
            onUpdate: (Int) -> Unit,
            onLap: (Int) -> Unit
    ) {
        // Each call animates to the nearer of the target and the next lap boundary. For example,
        // with max 100, progress 30 and target 250: step 1 goes to 100, step 2 to 200, and step 3
        // to 250, where direction becomes 0.
        val max = view.max
        when (max) {
            // With no max there is nothing to step through, so only the sweep runs and onUpdate
            // reports the unchanged progress.
            0 -> view.animateToFullSweep { onUpdate(view.progress) }
            else -> {
                val cycle = view.progress / max
                val targetCycle = target / max
                val direction = targetCycle - cycle
                val targetValue = when {
                    direction > 0 -> Math.min(target, (cycle + 1) * max)
                    // When going down, the next boundary is the start of the previous lap. For
                    // example, from 250 to 50 with max 100, the steps go to 100 and then to 50.
                    direction < 0 -> Math.max(target, (cycle - 1) * max)
                    else -> target
                }
                when (endFlag.element) {
                    true -> {
                        view.animateToFullSweep {
                            animateProgress(view, targetValue, onUpdate, direction, onLap, target, endFlag)
                        }
                        // This clears the shared flag right after the sweep starts, so later laps
                        // go straight to animateProgress.
                        endFlag.element = !endFlag.element
                    }
                    false -> animateProgress(view, targetValue, onUpdate, direction, onLap, target, endFlag)
                }
            }
        }
    }

    private fun animateProgress(
            view: OverflowProgressView,
            value: Int,
            onUpdate: (Int) -> Unit,
            direction: Int,
            onLap: (Int) -> Unit,
            target: Int,
            endFlag: Ref.BooleanRef
    ) {
        ValueAnimator().apply {
            setObjectValues(view.progress, value)
            setEvaluator(TypeEvaluator<Int> { fraction, start, end -> interpolate(fraction, start, end) })
            // A full lap of max units lasts 2000 ms. For example, 30 to 100 with max 100 takes
            // 1400 ms.
            duration = Math.abs(value - view.progress) * 2000L / view.max
            // The decelerated fraction is passed to interpolate, so each lap slows down as it
            // nears its end.
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                view.progress = animatedValueAs<Int>()
                onUpdate(view.progress)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Any lap that ends with a nonzero direction triggers the next step, and the chain
                // stops after the step whose direction was 0.
                override fun onAnimationEnd(animation: Animator) {
                    if (direction != 0) {
                        advance(view, target, endFlag, onUpdate, onLap)
                    }
                    // Only upward steps report a lap, with the completed lap count. In the
                    // 30-to-250 example, onLap receives 1 and then 2.
                    if (direction > 0) {
                        onLap(if (view.max == 0) 0 else view.progress / view.max)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }.start()
    }

    /**
     * This is a linear blend rounded to the nearest integer. For example, fraction 0.5 from 30 to
     * 100 gives 65.
     */
    private fun interpolate(fraction: Float, start: Int, end: Int) =
            (start + (end - start) * fraction).roundToInt()

    private fun animateToFullSweep(onEnd: () -> Unit) {
        // This local flag is separate from the chain's flag and guarantees that onEnd fires only
        // once per sweep.
        val endFlag = Ref.BooleanRef()
        binding.sweepProgress.progress = 0
        binding.layoutIndicator.visibility = View.GONE
        binding.sweepProgress.apply {
            val max = max
            // The ObjectAnimator drives the sweep bar's progress property up to its max. The
            // animation keeps running after onEnd has fired.
            ObjectAnimator.ofInt(this, "progress", max)
                    .setDuration(1332L)
                    .apply {
                        addUpdateListener {
                            // Once two thirds of the sweep are drawn, show the indicator and continue
                            if (!endFlag.element && it.animatedProgress > max / 3 * 2) {
                                endFlag.element = true
                                binding.layoutIndicator.visibility = View.VISIBLE
                                onEnd()
                            }
                        }
                        start()
                    }
        }
    }

    private fun setOverflowing(overflowing: Boolean) {
        when (overflowing) {
            true -> {
                // In overflow, the base ring becomes a full, half-transparent track in the
                // facility colour, and the second ring draws the current lap over it.
                binding.progressBar.progress = max
                binding.progressBar.alpha = 0.5f
                binding.progressBar.tint(facilityColor)
                (binding.imageOutline.drawable as GradientDrawable).setStroke(
                        resources.getDimensionPixelSize(R.dimen.lineWidth),
                        facilityColor)
                (binding.imageIndicator.drawable as GradientDrawable).setStroke(
                        resources.getDimensionPixelSize(R.dimen.indicatorStroke),
                        facilityColor)
            }
            false -> {
                // Leaving overflow clears the second ring, so no stale remainder stays drawn over
                // the base ring.
                binding.overProgress.progress = 0
                binding.progressBar.alpha = 1f
                binding.progressBar.tint(secondaryColor)
                (binding.imageOutline.drawable as GradientDrawable).setStroke(
                        resources.getDimensionPixelSize(R.dimen.lineWidth),
                        translucentSecondary)
                (binding.imageIndicator.drawable as GradientDrawable).setStroke(
                        resources.getDimensionPixelSize(R.dimen.indicatorStroke),
                        secondaryColor)
            }
        }
        // This flag is stored last. The progress setter reads it to decide whether a style switch
        // is needed.
        this.overflowing = overflowing
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.superState)
                // max is restored before progress because the progress setter divides by max and
                // compares against it.
                max = state.max
                progress = state.progress
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Progress and max are saved only when the superclass produced a state of its own.
        val superState = super.onSaveInstanceState() ?: return null
        return SavedState(superState, progress, max)
    }

    data class SavedState(private val parcelable: Parcelable, val progress: Int, val max: Int)
        : BaseSavedState(parcelable) {

        /**
         * The parent state is written first, then progress and then max. createFromParcel must
         * read them in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(progress)
            out.writeInt(max)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                // If the parcel yields no parent state, the empty state stands in so the
                // constructor receives a non-null value.
                override fun createFromParcel(source: Parcel) = SavedState(
                    source.readParcelable(SavedState::class.java.classLoader) ?: AbsSavedState.EMPTY_STATE,
                    source.readInt(), source.readInt())

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    companion object
}
