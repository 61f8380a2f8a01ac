// Stand-in for the maker's UI kit collection (com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionView):
// a section header above a list of cells, each inflated from a layout and filled by a CellBinder (see Collection.create).
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binders.CellBinder
import app.ui.cells.CellModel
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView

open class CollectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val header = SectionHeaderView(context)
    private var adapter: CellAdapter? = null

    init {
        orientation = VERTICAL
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    internal fun attach(list: RecyclerView, items: List<CellModel>, layoutRes: Int, binder: CellBinder) {
        adapter = CellAdapter(layoutRes, binder).also { it.items = items; list.adapter = it }
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Replaces the cells shown. */
    fun setItems(items: List<CellModel>) {
        adapter?.let { it.items = items; it.notifyDataSetChanged() }
    }

    private class CellAdapter(private val layoutRes: Int, private val binder: CellBinder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CellModel> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            binder.bindCell(holder.itemView, item)
            holder.itemView.setOnClickListener { _: View ->
                (item.original as? Cell.ClickListener)?.onCellClick(item.id, item.imageUrl, item.primaryText, item.subtitle, item.info, item.original)
            }
        }

        override fun getItemCount() = items.size
    }
}
