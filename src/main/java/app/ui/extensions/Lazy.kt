package app.ui.extensions

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

object Lazy {
    /** One FastAdapter showing the given sections one after another, in this order. */
    @JvmStatic
    fun fastAdapterOf(vararg sections: IAdapter<*>): FastAdapter<IItem<*, *>> =
        FastAdapter.with<IItem<*, *>, IAdapter<*>>(sections.toList())
}
