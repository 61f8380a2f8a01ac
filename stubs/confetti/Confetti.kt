// Stand-in for the confetti library: a burst of pieces thrown from a point or area, falling and fading over a view group.
package confetti

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import confettipiece.BitmapConfettiPiece
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

/** Makes a new piece for each one emitted. */
fun interface NotificationListener {
    fun generate(random: Random): BitmapConfettiPiece
}

/** Where pieces are emitted from, in the parent's coordinates. */
class Location(val x: Int, val y: Int)

object Interpolators {
    /** The fade curve used unless another is given. */
    fun standard(): Interpolator = DecelerateInterpolator()
}

/**
 * Settings are (base, spread) pairs: each piece takes base + random * spread. Angles are in degrees, 0 pointing right
 * and 90 up; speeds in pixels per second; times in milliseconds.
 */
class ConfettiAnimation(
    context: Context,
    private val generator: NotificationListener,
    private val location: Location,
    private val parent: ViewGroup,
) {
    private var emitAngle = 90f
    private var angle = 0f to 0f
    private var rotation = 0f to 0f
    private var speed = 0f to 0f
    private var rotationSpeed = 0f to 0f
    private var maxRotation = Float.MAX_VALUE
    private var fadeMs = 0f
    private var perSecond = 0
    private var total = 0
    private var area: Rect? = null
    private var fade: Interpolator = LinearInterpolator()
    private val random = Random()
    private val overlay = Overlay(context)

    fun emitAngle(degrees: Int) = apply { emitAngle = degrees.toFloat() }
    fun angleRange(base: Float, spread: Float) = apply { angle = base to spread }
    fun rotationRange(base: Float, spread: Float) = apply { rotation = base to spread }
    fun speedRange(base: Float, spread: Float) = apply { speed = base to spread }
    fun rotationSpeedRange(base: Float, spread: Float) = apply { rotationSpeed = base to spread }
    /** The most a piece turns from its start rotation. */
    fun rotationAngle(degrees: Float) = apply { maxRotation = degrees }
    /** How long each piece takes to fade out at the end of its life. */
    fun fadeDuration(ms: Float) = apply { fadeMs = ms }
    /** Emits perSecond pieces a second until total have been thrown. */
    fun emitRate(perSecond: Int, total: Int) = apply { this.perSecond = perSecond; this.total = total }
    /** Pieces start at random points of this rectangle instead of the location. */
    fun setEmitArea(rect: Rect) = apply { area = rect }
    fun withInterpolator(interpolator: Interpolator) = apply { fade = interpolator }

    private fun Pair<Float, Float>.pick() = first + random.nextFloat() * second

    private inner class Piece(val piece: BitmapConfettiPiece, val bornMs: Long) {
        val x0 = area?.let { it.left + random.nextFloat() * it.width() } ?: location.x.toFloat()
        val y0 = area?.let { it.top + random.nextFloat() * it.height() } ?: location.y.toFloat()
        val direction = Math.toRadians((emitAngle + angle.pick()).toDouble())
        val v = speed.pick()
        val r0 = rotation.pick()
        val spin = rotationSpeed.pick()
    }

    private inner class Overlay(context: Context) : View(context) {
        val pieces = mutableListOf<Piece>()
        var nowMs = 0L

        override fun onDraw(canvas: Canvas) {
            for (p in pieces) {
                val t = (nowMs - p.bornMs) / 1000f
                val x = p.x0 + (p.v * cos(p.direction) * t).toFloat()
                val y = p.y0 - (p.v * sin(p.direction) * t).toFloat() + GRAVITY * t * t / 2
                val turn = (p.spin * t).coerceIn(-maxRotation, maxRotation)
                val left = LIFE_MS - (nowMs - p.bornMs)
                val alpha = if (left >= fadeMs) 255 else (255 * (1 - fade.getInterpolation(1 - left / fadeMs))).toInt()
                p.piece.draw(canvas, x, y, p.r0 + turn, alpha.coerceIn(0, 255))
            }
        }
    }

    /** Adds the overlay to the parent, throws the pieces and removes the overlay when the last one has faded. */
    fun animate() {
        val emitMs = if (perSecond > 0) total * 1000L / perSecond else 0L
        parent.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = emitMs + LIFE_MS
            interpolator = LinearInterpolator()
            addUpdateListener {
                overlay.nowMs = it.currentPlayTime
                val due = if (emitMs == 0L) total else minOf(total, (overlay.nowMs * perSecond / 1000).toInt() + 1)
                while (overlay.pieces.size < due) overlay.pieces += Piece(generator.generate(random), overlay.nowMs)
                overlay.pieces.removeAll { overlay.nowMs - it.bornMs > LIFE_MS }
                overlay.invalidate()
            }
            doOnEnd { parent.removeView(overlay) }
            start()
        }
    }

    private companion object {
        const val LIFE_MS = 2000L
        const val GRAVITY = 900f
    }
}
