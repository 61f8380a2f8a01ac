package adapters

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

/** Replaces the rows of a FastAdapter list. */
object ItemAdapterUtils {
    @JvmStatic
    fun <T : IItem<*, *>> setItems(adapter: FastItemAdapter<T>?, items: List<T>) {
        adapter?.set(items)
    }
}
