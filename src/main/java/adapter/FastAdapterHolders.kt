package adapter

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

object FastAdapterHolders {
    /** A holder that FastAdapter binds with its item. */
    abstract class AdapterViewHolder<Item : IItem<*, *>>(view: View) : FastAdapter.ViewHolder<Item>(view)
}
