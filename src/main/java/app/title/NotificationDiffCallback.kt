package app.title

import androidx.recyclerview.widget.DiffUtil
import model.NotificationItem

/** Rows are the same notification when their ids match; unchanged when also their read state matches. */
class NotificationDiffCallback(private val old: List<NotificationItem>, private val new: List<NotificationItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].id == new[newPosition].id
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
        old[oldPosition].isRead == new[newPosition].isRead && old[oldPosition].title == new[newPosition].title
}
