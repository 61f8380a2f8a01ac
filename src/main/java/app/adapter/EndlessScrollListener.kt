package app.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** Asks for the next page when the list is scrolled to its last row (the footer rows not counted). */
abstract class EndlessScrollListener(private val footer: ItemAdapter<*>) : RecyclerView.OnScrollListener() {
    abstract fun onLoadMore(startPos: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val rows = manager.itemCount - footer.adapterItemCount
        if (dy > 0 && manager.findLastVisibleItemPosition() >= rows - 1) onLoadMore(rows)
    }
}
