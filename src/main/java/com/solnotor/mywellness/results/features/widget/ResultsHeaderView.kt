/*
 * A header view that shows a progress count against a total, coloured with the facility, secondary
 * and main colours from the context. Setting max counts the total text up or down over one second,
 * but only while progress is still zero. Setting progress animates the overflow bar, and its
 * second callback bursts confetti over confettiFrame and briefly shows the solid "great job"
 * layout. Confetti bitmaps are drawn once at construction and picked at random for each piece, and
 * no confetti appears while confettiFrame is null.
 */
package com.solnotor.mywellness.results.features.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import extensions.animatedValueAs
import com.solnotor.mywellness.fijisportclub.results.R
import confetti.ConfettiAnimation
import confetti.Interpolators
import confetti.Location
import confetti.NotificationListener
import confettipiece.BitmapConfettiPiece
import app.results.binding.ResultsHeaderBinding
import app.util.NumberRounder
import app.ui.extensions.getFacilityColor
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import java.util.Random

class ResultsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val firstColor: Int = context.getFacilityColor()
    private val textColor: Int = context.getSecondaryColor()
    /**
     * Alpha 85 of 255 gives the text colour at about one third opacity.
     */
    private val accentColor: Int = ColorUtils.setAlphaComponent(textColor, 85)
    private val iconTint: Int = context.getMainColor()

    private var binding: ResultsHeaderBinding? =
        ResultsHeaderBinding.inflate(LayoutInflater.from(context), this, true).apply {
            textValueTitle?.setTextColor(textColor)
            textValue?.setTextColor(textColor)
            textTotalTitle?.setTextColor(textColor)
            textTotal?.setTextColor(textColor)
            textMessage?.setTextColor(textColor)
            textTitle?.setTextColor(textColor)
            imageSolid?.setColorFilter(iconTint)
        }

    var confettiFrame: ViewGroup? = null
    /**
     * Property initialisers run in order, so the three colours above must exist before this array
     * is built and the generator below is created from it.
     */
    private val confettiColors = intArrayOf(
        firstColor,
        textColor,
        accentColor
    )
    private val confettiGenerator: NotificationListener = createConfettiGenerator(confettiColors)

    var max = 0
        set(value) {
            if (progress == 0) {
                ValueAnimator().apply {
                    setObjectValues(field, value)
                    addUpdateListener {
                        binding?.textTotal?.text = it.animatedValueAs<Int>().toString()
                    }
                    // Linear interpolation passed through NumberRounder.round to give the Int
                    // shown; at fraction 0.5 between 0 and 20 the raw value is 10f.
                    setEvaluator(TypeEvaluator<Int> { fraction: Float, startValue: Int, endValue: Int ->
                        NumberRounder.round(startValue + fraction * (endValue - startValue))
                    })
                    duration = 1000
                    start()
                }
            }
            field = value
            binding?.progressOverflow?.max = max
        }

    var progress: Int = 0
        set(value) {
            field = value
            // The first callback writes each value it receives to textValue and refreshes the
            // total; the second fires the confetti and the great-job banner with the value it
            // receives.
            binding?.progressOverflow?.animateTo(value, {
                binding?.textValue?.text = it.toString()
                binding?.textTotal?.text = max.toString()
            }, {
                createConfetti(confettiGenerator)?.animate()
                showGreatJob(it, firstColor)
            })
        }

    private fun showGreatJob(laps: Int, @ColorInt flagColor: Int) {
        binding?.textTitle?.text =
            context.getString(com.solnotor.mywellness.fijisportclub.R.string.my_progress_great_job)
        binding?.layoutSolid?.visibility = View.VISIBLE
        // Only a duration and a listener are set, so nothing visibly animates; the end listener
        // hides layoutSolid again about one second after it was shown.
        binding?.layoutSolid?.animate()?.apply {
            duration = 1000L
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding?.layoutSolid?.visibility = View.GONE
                }
            })
        }?.start()
    }

    // Confetti bursts from the centre of this view, drawn inside the confetti frame
    private fun createConfetti(confettiGenerator: NotificationListener): ConfettiAnimation? {
        return confettiFrame?.let { frame ->
            val emitX =
                x.toInt() - ((layoutParams as? MarginLayoutParams)?.marginStart ?: 0) + width / 2
            val emitY =
                y.toInt() - ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + height / 2
            val emitLoc = Location(emitX, emitY)
            ConfettiAnimation(context, confettiGenerator, emitLoc, frame)
                .emitAngle(90)
                .angleRange(0f, 315f)
                .rotationRange(-360f, 270f)
                .speedRange(530f, 180f)
                .fadeDuration(450f)
                .emitRate(180, 180)
                .rotationSpeedRange(360f, 180f)
                .rotationAngle(360f)
                .setEmitArea(
                    Rect(
                        emitX - CONFETTI_SPRAY_WIDTH / 2,
                        emitY - CONFETTI_SPRAY_HEIGHT / 2,
                        emitX + CONFETTI_SPRAY_WIDTH / 2,
                        emitY + CONFETTI_SPRAY_HEIGHT / 2
                    )
                ).withInterpolator(Interpolators.standard())
        }
    }

    private fun createConfettiGenerator(colors: IntArray): NotificationListener {
        // Dimensions are truncated to whole pixels before they are used as bitmap sizes.
        val (confW, confH) = resources.getDimension(R.dimen.confettiWidth)
            .toInt() to resources.getDimension(R.dimen.confettiHeight).toInt()
        // One bitmap per colour, so three here; the path covers the whole bitmap, so each is a
        // solid rectangle.
        val confetti = colors.map { color ->
            val bitmap = Bitmap.createBitmap(confW, confH, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val path = Path().apply {
                moveTo(0F, 0F)
                lineTo(confW.toFloat(), 0F)
                lineTo(confW.toFloat(), confH.toFloat())
                lineTo(0f, confH.toFloat())
                close()
            }
            val paint = Paint().apply {
                this.color = color
            }
            canvas.drawPath(path, paint)
            bitmap
        }
        // Each piece gets a random index from 0 to size − 1, and pieces of the same colour share
        // one bitmap.
        return NotificationListener { random: Random ->
            BitmapConfettiPiece(confetti[random.nextInt(confetti.size)])
        }
    }

}

/**
 * Used as Rect coordinates for the emit area, so in pixels.
 */
private const val CONFETTI_SPRAY_WIDTH = 1000
private const val CONFETTI_SPRAY_HEIGHT = 1400
