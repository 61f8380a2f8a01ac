// Stand-in for the maker's UI kit proportional collection (com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionProportionalView):
// a section header above a fixed number of cells that share the width (or height) equally. A cell tap goes to the
// Cell.Listener held by the cell's model (CellModel.original); "see all" goes to its openLeaderboard.
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.cells.CellModel
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import com.squareup.picasso.Picasso

class CollectionProportionalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val header = SectionHeaderView(context)
    private val loading = ProgressBar(context).apply { visibility = View.GONE }
    private val cells = LinearLayout(context)
    private var items: List<CellModel> = emptyList()
    private var visibleItems = 1

    init {
        orientation = VERTICAL
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL })
        addView(cells, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        header.setListener {
            (items.firstOrNull()?.original as? Cell.Listener)?.openLeaderboard("", null, header.contentDescription?.toString(), null, null, null)
        }
    }

    fun setup(items: List<CellModel>, type: Cell.Type, seeAll: String?, title: String?,
              orientation: Collection.Orientation = Collection.Orientation.HORIZONTAL, visibleItems: Int = items.size) {
        header.setTitle(title)
        header.contentDescription = title
        header.setSeeAllText(seeAll)
        cells.orientation = if (orientation == Collection.Orientation.HORIZONTAL) HORIZONTAL else VERTICAL
        this.visibleItems = visibleItems.coerceAtLeast(1)
        updateItems(items)
    }

    fun showLoading(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
        cells.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** Shows the first visibleItems cells (score cells: rank, picture, name and score), each taking an equal share. */
    fun updateItems(items: List<CellModel>) {
        showLoading(false)
        this.items = items
        cells.removeAllViews()
        cells.weightSum = visibleItems.toFloat()
        header.setSeeAllVisibility(items.isNotEmpty())
        val horizontal = cells.orientation == HORIZONTAL
        items.take(visibleItems).forEach { item ->
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                if (item.isHighlighted) setBackgroundColor(Color.argb(40, Color.red(item.colorPrimary ?: Color.GRAY),
                    Color.green(item.colorPrimary ?: Color.GRAY), Color.blue(item.colorPrimary ?: Color.GRAY)))
                addView(TextView(context).apply { text = item.rank?.toString() ?: "" })
                addView(ImageView(context).apply {
                    val size = (56 * resources.displayMetrics.density).toInt()
                    layoutParams = LayoutParams(size, size)
                    if (!item.imageUrl.isNullOrEmpty()) Picasso.with(context).load(item.imageUrl).into(this)
                })
                addView(TextView(context).apply { text = item.primaryText })
                addView(TextView(context).apply { text = item.subtitle })
                setOnClickListener {
                    (item.original as? Cell.Listener)?.onCellClicked(item.id, item.imageUrl, item.primaryText, item.subtitle, item.info, item.original)
                }
            }
            cells.addView(cell, if (horizontal) LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f) else LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
