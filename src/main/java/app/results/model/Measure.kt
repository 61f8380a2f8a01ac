package app.results.model

import androidx.recyclerview.widget.DiffUtil
import app.utils.ListDiff

/** A biometric of the member (e.g. Weight) with its measured values, oldest first. */
data class Measure(val id: String, val type: String, val values: List<Double>) {

    /** Rows of [old] turned into [newList]: the same measure when the ids match, the same content when equal. */
    class Diff(override val newList: List<Measure>, private val old: List<Measure>) : DiffUtil.Callback(), ListDiff<Measure> {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].id == newList[newItemPosition].id
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == newList[newItemPosition]
    }
}
