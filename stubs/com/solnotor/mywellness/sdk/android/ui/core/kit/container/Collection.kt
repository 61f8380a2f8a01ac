// Stand-in for the maker's UI kit collection factory (com.solnotor.mywellness.sdk.android.ui.core.kit.container.Collection).
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binders.CellBinder
import app.ui.cells.CellModel
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView

object Collection {

    enum class Orientation { HORIZONTAL, VERTICAL }

    /**
     * A [CollectionView] with [title] and the [seeAll] action (reported to [actionListener]) above [list], whose cells are
     * [layoutRes] filled by [binder]. [itemSpacing] separates the cells, [edgeSpacing] pads the list's ends; with [snap]
     * a horizontal list stops on a cell. [subtitle], [visibleItems] and [showIndicator] are kept by the maker's kit for
     * its own drawing and are not used here.
     */
    @JvmStatic
    fun create(list: RecyclerView, items: List<CellModel>, layoutRes: Int, binder: CellBinder, seeAll: String?, title: String?,
               subtitle: String?, actionListener: SectionHeaderView.ActionListener?, itemSpacing: Int, edgeSpacing: Int,
               orientation: Orientation, visibleItems: Int, snap: Boolean, showIndicator: Boolean): CollectionView {
        val view = CollectionView(list.context)
        view.header.setTitle(title)
        view.header.setSeeAllText(seeAll)
        view.header.setSeeAllVisibility(!seeAll.isNullOrEmpty() && actionListener != null)
        view.header.setListener { actionListener?.onActionClick() }
        val horizontal = orientation == Orientation.HORIZONTAL
        list.layoutManager = LinearLayoutManager(list.context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        if (horizontal) list.setPadding(edgeSpacing, 0, edgeSpacing, 0) else list.setPadding(0, edgeSpacing, 0, edgeSpacing)
        list.clipToPadding = false
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, v: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(v) <= 0) return
                if (horizontal) outRect.left = itemSpacing else outRect.top = itemSpacing
            }
        })
        if (snap && horizontal) LinearSnapHelper().attachToRecyclerView(list)
        view.attach(list, items, layoutRes, binder)
        return view
    }
}
