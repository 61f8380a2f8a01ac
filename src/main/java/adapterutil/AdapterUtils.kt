package adapterutil

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.expandable.ExpandableExtension

object AdapterUtils {
    /** A FastAdapter over [adapter] whose expandable items open and close on click. */
    @JvmStatic
    fun <T : IItem<*, *>> getFastAdapter(adapter: IAdapter<T>): FastAdapter<T> =
        FastAdapter.with<T, IAdapter<T>>(adapter).addExtension(ExpandableExtension<T>())
}
