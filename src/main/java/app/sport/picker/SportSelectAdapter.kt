/*
 * Lists sports in a RecyclerView with one marked as selected. Each bind compares the item with
 * selected by equality to pick the background and icon opacity. A tap calls the listener, stores
 * the new selection and rebinds all rows.
 */
package app.sport.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpecificSportItemBinding
import app.sport.icon.SportIconMapper
import app.ui.extensions.loadImage
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.SportModel

class SportSelectAdapter(
    private val values: List<SportModel>,
    private var selected: SportModel?,
    private val listener: (SportModel) -> Unit
) : RecyclerView.Adapter<SportSelectAdapter.SportViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SportViewHolder {
        // The adapter field is overwritten by each inflation. Rows are drawn through the binding
        // each holder keeps.
        binding = SpecificSportItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SportViewHolder(binding)
    }

    override fun getItemCount() = values.size

    override fun onBindViewHolder(
        holder: SportViewHolder,
        position: Int
    ) {
        val item = values[position]

        with(holder) {
            titleView.text = item.name
            iconView.loadImage(SportIconMapper.getIcon(item))
            // Inside with(holder), binding resolves to the holder's own property. A null selected
            // matches no item, so every row then gets the plain background and a half-transparent
            // icon.
            binding.root.background =
                binding.root.context.getDrawable(
                    when (item) {
                        selected -> R.drawable.bg_specific_sport_selected
                        else -> R.drawable.bg_specific_sport
                    }
                )
            iconView.alpha =
                when (item) {
                    selected -> 1.0f
                    else -> 0.5f
                }
            itemView.run {
                // The tag and click listener are replaced on every bind, so a reused row reports
                // its current sport.
                tag = item
                setOnClickListener {
                    onItemClick(item, it)
                }
            }
        }
    }

    inner class SportViewHolder(
        val binding: SpecificSportItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val container: View = binding.layoutContent
        val titleView: TextView = binding.textTitle
        val iconView: ImageView = binding.imageIcon
    }

    private fun onItemClick(
        item: SportModel,
        view: View
    ) {
        // The listener runs before selected changes. notifyDataSetChanged redraws every row
        // because both the old and the new selection change appearance.
        listener(item)
        selected = item
        notifyDataSetChanged()
    }

    private lateinit var binding: SpecificSportItemBinding
}
