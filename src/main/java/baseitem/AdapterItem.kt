package baseitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/** FastAdapter item base: subclasses give type, layout and their holder through createViewHolder. */
abstract class AdapterItem<Item : AdapterItem<Item, VH>, VH : RecyclerView.ViewHolder> : AbstractItem<Item, VH>() {
    open fun createViewHolder(view: View): VH = throw UnsupportedOperationException("createViewHolder")
    override fun getViewHolder(v: View): VH = createViewHolder(v)
    fun withIdentifier(id: Int): Item = withIdentifier(id.toLong())
}
