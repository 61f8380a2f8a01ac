package app.adapter

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** One section of a FastAdapter list; setting items replaces the section's content. */
open class SectionAdapter<T : IItem<*, *>> : ItemAdapter<T>() {
    fun setItems(items: List<T>) {
        set(items)
    }

    fun setItemsArray(vararg items: T) {
        set(items.toList())
    }

    fun replaceItems(items: List<T>) {
        set(items)
    }

    fun addItems(items: Array<out T>) {
        add(items.toList())
    }

    fun itemCount(): Int = adapterItemCount

    /** Redraws the whole list this section belongs to. */
    fun refresh() {
        fastAdapter?.notifyAdapterDataSetChanged()
    }
}
