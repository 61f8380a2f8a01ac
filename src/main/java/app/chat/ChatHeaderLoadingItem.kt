/*
 * Defines a header row with no message and no binding logic; only its type id and layout tell it
 * apart from other rows.
 */
package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import com.mikepenz.fastadapter.items.AbstractItem

class ChatHeaderLoadingItem :
    AbstractItem<ChatHeaderLoadingItem, ChatHeaderLoadingItem.ChatHeaderLoadingViewHolder>() {
    /**
     * Having a type id separate from the other items means the adapter reuses this layout only for
     * rows of the same kind.
     */
    override fun getType(): Int = R.id.fastadapter_header_loading_id

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_chat_header_loading

    override fun getViewHolder(v: View): ChatHeaderLoadingViewHolder {
        return ChatHeaderLoadingViewHolder(v)
    }

    class ChatHeaderLoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
