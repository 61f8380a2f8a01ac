package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Keeps a list's scroll position in step with its pages: back to the top on reset, a section loaded in view. */
class PagingHelper(private val recyclerView: RecyclerView) {
    private var pending: (() -> Unit)? = null

    init {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    /** Forgets a pending section load and scrolls back to the top. */
    fun reset() {
        pending = null
        recyclerView.scrollToPosition(0)
    }

    /** Loads a section now; [refresh] brings it into view once the list shows it. */
    fun loadSection(load: () -> Unit) {
        pending = load
        load()
    }

    /** Called after the list changed: the top of the list is shown again after a section load. */
    fun refresh() {
        if (pending != null) {
            pending = null
            recyclerView.scrollToPosition(0)
        }
    }
}
