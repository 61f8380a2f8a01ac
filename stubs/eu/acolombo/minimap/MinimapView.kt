// Stand-in for minimap (eu.acolombo.minimap): MinimapView draws a scaled outline of a RecyclerView's content with a
// frame around the part on screen; RecyclerView.attachMinimap links the two. Sized wrap_content, it takes the outline's
// size (a fifth of the content's, within the room it is given).
package eu.acolombo.minimap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MinimapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val background = Paint().apply { color = 0x33000000 }
    private val indicator = Paint().apply {
        style = Paint.Style.STROKE; strokeWidth = 2 * resources.displayMetrics.density; color = Color.WHITE
    }
    private var recycler: RecyclerView? = null

    fun setMapBackgroundColor(color: Int) { background.color = color; invalidate() }
    fun setIndicatorColor(color: Int) { indicator.color = color; invalidate() }

    internal fun attach(recyclerView: RecyclerView) {
        recycler = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // called after each layout too: a content of another size asks for a new size
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) = if (needed() != measured) requestLayout() else invalidate()
        })
        invalidate()
    }

    private var measured = 0 to 0
    private fun needed() = recycler?.let { it.computeHorizontalScrollRange() / SCALE to it.computeVerticalScrollRange() / SCALE } ?: (0 to 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measured = needed()
        setMeasuredDimension(resolveSize(measured.first, widthMeasureSpec), resolveSize(measured.second, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val rv = recycler ?: return
        val w = rv.computeHorizontalScrollRange().coerceAtLeast(1).toFloat()
        val h = rv.computeVerticalScrollRange().coerceAtLeast(1).toFloat()
        val s = minOf(width / w, height / h)
        canvas.drawRect(0f, 0f, w * s, h * s, background)
        val l = rv.computeHorizontalScrollOffset() * s
        val t = rv.computeVerticalScrollOffset() * s
        canvas.drawRect(l, t, l + rv.computeHorizontalScrollExtent() * s, t + rv.computeVerticalScrollExtent() * s, indicator)
    }

    private companion object { const val SCALE = 5 }
}

fun RecyclerView.attachMinimap(minimap: MinimapView) = minimap.attach(this)
