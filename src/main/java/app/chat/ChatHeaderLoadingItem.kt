package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.fijisportclub.R
import ob.a_2

/**
 * Header row that binds no data and sets no listeners, so only its layout's own content shows.
 */
class ChatHeaderLoadingItem :
    a_2<ChatHeaderLoadingItem, ChatHeaderLoadingItem.ChatHeaderLoadingViewHolder>() {
    override fun getType(): Int = R.id.fastadapter_header_loading_id

    // Layout resource of the item
    override fun l(): Int = R.layout.item_chat_header_loading

    override fun u(v: View): ChatHeaderLoadingViewHolder {
        return ChatHeaderLoadingViewHolder(v)
    }

    class ChatHeaderLoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
