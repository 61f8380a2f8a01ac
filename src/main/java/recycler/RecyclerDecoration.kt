/*
 * Draws sticky section headers over a RecyclerView. getItemOffsets reserves a header's height
 * above each row that starts a section. onDrawOver paints the header of the first child with a
 * valid adapter position pinned at the top, plus a header above every other section start in view.
 * Header views come from a map keyed by header id. header() creates, binds and measures each one
 * on first use and reuses it until invalidateHeaders empties the map.
 */
package recycler

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import stickyheaders.HeaderAdapter

/**
 * Sticky section headers from a [HeaderAdapter]: the first row of each header id gets room above it
 * for its header, and the header of the top visible row stays pinned until the next section pushes it.
 */
class RecyclerDecoration<VH : RecyclerView.ViewHolder>(private val adapter: HeaderAdapter<VH>) : RecyclerView.ItemDecoration() {

    /**
     * Header holders by header id. Each is bound only once, with the position that first asked for
     * its id.
     */
    private val headers = HashMap<Long, VH>()

    /** Drops the measured headers, so they are built again from the adapter's rows. */
    fun invalidateHeaders() = headers.clear()

    /**
     * A row starts a section when it is first or its header id differs from the row above; e.g.
     * ids 7, 7, 9 start sections at positions 0 and 2.
     */
    private fun startsSection(position: Int) =
        position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)

    private fun header(parent: RecyclerView, position: Int): View {
        val id = adapter.getHeaderId(position)
        val holder = headers.getOrPut(id) {
            adapter.onCreateHeaderViewHolder(parent).also { h ->
                adapter.onBindHeaderViewHolder(h, position)
                val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                // Width is fixed to the parent's width; height is unspecified so the header takes
                // its natural height.
                val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                val lp = h.itemView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Padding is taken off the parent's size, and the layout params (match width and
                // wrap height when none are set) decide the final specs.
                h.itemView.measure(ViewGroup.getChildMeasureSpec(width, parent.paddingLeft + parent.paddingRight, lp.width),
                    ViewGroup.getChildMeasureSpec(height, parent.paddingTop + parent.paddingBottom, lp.height))
                // Laid out at the origin; onDrawOver places it by translating the canvas.
                h.itemView.layout(0, 0, h.itemView.measuredWidth, h.itemView.measuredHeight)
            }
        }
        return holder.itemView
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Positions that are stale or past the adapter's count get no offset.
        outRect.top = if (position != RecyclerView.NO_POSITION && position < adapter.itemCount && startsSection(position))
            header(parent, position).height else 0
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var pinnedDone = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) continue
            // The first valid child draws the pinned header; later children draw one only when
            // they start a section.
            if (!pinnedDone || startsSection(position)) {
                val header = header(parent, position)
                // The header sits just above its row, clamped at 0 so the pinned one stays at the
                // top.
                var top = maxOf(child.top - header.height, 0)
                if (!pinnedDone) {
                    // the pinned header is pushed up by the first row of the next section
                    val next = (position + 1 until adapter.itemCount).firstOrNull { startsSection(it) }
                    val nextChild = next?.let { n -> (0 until parent.childCount).map { parent.getChildAt(it) }
                        .firstOrNull { parent.getChildAdapterPosition(it) == n } }
                    // Example: with a 40 px header and the next section's row at top 60, top
                    // becomes min(0, 60 - 80) = -20, so the pinned header slides up.
                    if (nextChild != null) top = minOf(top, nextChild.top - header.height * 2)
                    pinnedDone = true
                }
                // Save and restore keep each translation from carrying into the next header.
                c.save()
                c.translate(parent.paddingLeft.toFloat(), top.toFloat())
                header.draw(c)
                c.restore()
            }
        }
    }
}
