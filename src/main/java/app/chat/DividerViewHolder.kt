package app.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a chat day header (item_chat_divider_date). */
class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
