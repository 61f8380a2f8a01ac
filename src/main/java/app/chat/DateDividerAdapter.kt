/*
 * Puts sticky date dividers above a chat list by wrapping a FastAdapter. Row work goes straight to
 * the wrapped adapter, and this class adds the HeaderAdapter side on top. getHeaderId turns each
 * row's message date into a day id, and rows that share an id share one divider. The divider view
 * comes from onCreateHeaderViewHolder, and onBindHeaderViewHolder fills it with a relative day
 * label. Observer registration and the stable-id flag go to both adapters, so changes that
 * FastAdapter reports also reach the RecyclerView.
 */
package app.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import app.ui.extensions.formatRelativeDay
import app.ui.extensions.inflateView
import app.ui.extensions.toDayId

/**
 * Every RecyclerView call is forwarded to the wrapped FastAdapter, so setFastAdapter must run before
 * the adapter is attached; until then the lateinit field throws
 * UninitializedPropertyAccessException.
 */
class DateDividerAdapter<Item : com.mikepenz.fastadapter.IItem<*, *>, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>(), stickyheaders.HeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Owns the items and their view holders; every override reaches it through getFastAdapter.
     */
    private lateinit var fastAdapter: com.mikepenz.fastadapter.FastAdapter<Item>

    fun getFastAdapter(): com.mikepenz.fastadapter.FastAdapter<Item> {
        return fastAdapter
    }

    /**
     * Both header methods use this, so the position must be inside getItemCount of the wrapped
     * adapter.
     */
    fun getItemAt(position: Int): Item {
        return getFastAdapter().getItem(position)
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setFastAdapter(fastAdapter: com.mikepenz.fastadapter.FastAdapter<Item>): DateDividerAdapter<Item, VH> {
        this.fastAdapter = fastAdapter
        return this
    }

    /**
     * Headers are computed over the same positions as the rows, because the count comes from the
     * wrapped adapter.
     */
    override fun getItemCount(): Int = getFastAdapter().itemCount

    override fun getItemId(position: Int): Long = getFastAdapter().getItemId(position)

    override fun getItemViewType(position: Int): Int = getFastAdapter().getItemViewType(position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        getFastAdapter().onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getFastAdapter().onBindViewHolder(holder, position)
    }

    /**
     * Row view holders only; divider holders come from onCreateHeaderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = getFastAdapter().onCreateViewHolder(parent, viewType)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        getFastAdapter().onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = getFastAdapter().onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        getFastAdapter().onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        getFastAdapter().onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        getFastAdapter().onViewRecycled(holder)
    }

    /**
     * onBindHeaderViewHolder looks up R.id.message in this view, so item_chat_divider_date must keep a view with that
     * id.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.item_chat_divider_date)
        return DividerViewHolder(view)
    }

    /**
     * Only ChatMessageItem rows write text; for any other item type the divider's text is left as
     * it was.
     */
    override fun onBindHeaderViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (getItemAt(position) as? ChatMessageItem)?.let {
            // one day and two days in milliseconds
            holder.itemView.findViewById<MyWellnessTextView>(R.id.message)
                .setText(it.model.date.formatRelativeDay(86400000L, 172800000L))
        }
    }

    /**
     * super keeps RecyclerView's own bookkeeping, and registering on FastAdapter as well lets its
     * notify calls reach the RecyclerView watching this wrapper.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        getFastAdapter().registerAdapterDataObserver(observer)
    }

    /**
     * The flag is set on both adapters because getItemId is answered by the wrapped one.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
        getFastAdapter().setHasStableIds(hasStableIds)
    }

    /**
     * Two messages from the same day get the same toDayId value and share one divider, and a
     * message from the next day gets a new id and a new divider. Non-chat items and messages with
     * no date return -1.
     */
    override fun getHeaderId(position: Int): Long {
        val item = getItemAt(position)
        return if (item is ChatMessageItem) {
            val date = item.model?.date
            if (date != null) date.toDayId() else -1
        } else {
            -1
        }
    }

    /**
     * Mirrors registerAdapterDataObserver, so both adapters drop the observer.
     */
    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        getFastAdapter().unregisterAdapterDataObserver(observer)
    }

    /**
     * Payload binds are forwarded too, so partial rebinds are handled by FastAdapter rather than
     * falling back to a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        getFastAdapter().onBindViewHolder(holder, position, payloads)
    }
}
