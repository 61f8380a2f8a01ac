/*
 * Shows training programmes as rows with a picture, name and detail, and a tap hands the row's
 * programme to the callback. The list is public and mutable, so whoever appends a page must also
 * notify the adapter of the inserted range.
 */
package suggested

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSuggestedProgramBinding
import app.ui.extensions.ImageLoader
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram

/** The wizard's suggested programmes; the screen appends each loaded page to [items]. */
class ProgramsAdapter(
    val items: MutableList<TrainingProgram>,
    private val onClick: (TrainingProgram) -> Unit,
) : RecyclerView.Adapter<ProgramsAdapter.ProgramViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProgramViewHolder(ItemSuggestedProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) = holder.bind(items[position])

    /**
     * The holder is inner so bind can reach the adapter's onClick. The listener is replaced on
     * every bind, so a recycled row never reports the programme it showed before.
     */
    inner class ProgramViewHolder(private val binding: ItemSuggestedProgramBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TrainingProgram) {
            ImageLoader.load(binding.image, item.pictureUrl)
            binding.title.text = item.name
            binding.subtitle.text = item.detail
            binding.root.setOnClickListener { onClick(item) }
        }
    }
}
