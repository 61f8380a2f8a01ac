package app.util.format

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/** One list showing the sections one after another. */
fun concatAdapters(vararg sections: ItemAdapter<*>): FastAdapter<IItem<*, *>> =
    FastAdapter.with(sections.map { @Suppress("UNCHECKED_CAST") (it as ItemAdapter<IItem<*, *>>) })
