/*
 * Maps flat adapter positions onto sections and their items: each section takes one header row
 * plus its item rows. Because locate walks the sections on every type query and bind, subclasses
 * only supply the counts and the per-section creation and binding.
 */
package app.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of sections, each shown as a header row followed by its item rows. */
abstract class SectionedAdapter<S : RecyclerView.ViewHolder, I : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getSectionCount(): Int
    abstract fun getSectionItemCount(section: Int): Int
    abstract fun onCreateSectionViewHolder(parent: ViewGroup, viewType: Int): S
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): I
    abstract fun onBindSectionViewHolder(holder: S, section: Int)
    abstract fun onBindItemViewHolder(holder: I, section: Int, position: Int)

    /** Section and position in it (-1 for the header) of an adapter position. */
    private fun locate(adapterPosition: Int): Pair<Int, Int> {
        var start = 0
        for (section in 0 until getSectionCount()) {
            // Example: sections of 2 and 0 items give sizes 3 and 1. Position 0 is (0, -1), 2 is
            // (0, 1), 3 is (1, -1), and 4 throws.
            val size = getSectionItemCount(section) + 1
            if (adapterPosition < start + size) return section to adapterPosition - start - 1
            start += size
        }
        throw IndexOutOfBoundsException("position $adapterPosition")
    }

    override fun getItemCount() = (0 until getSectionCount()).sumOf { getSectionItemCount(it) + 1 }

    /**
     * Header versus item is decided only by locate, so every call costs a walk over the sections.
     */
    override fun getItemViewType(position: Int) = if (locate(position).second < 0) TYPE_SECTION else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_SECTION) onCreateSectionViewHolder(parent, viewType) else onCreateItemViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, index) = locate(position)
        if (index < 0) onBindSectionViewHolder(holder as S, section) else onBindItemViewHolder(holder as I, section, index)
    }

    companion object {
        const val TYPE_SECTION = 0
        const val TYPE_ITEM = 1
    }
}
