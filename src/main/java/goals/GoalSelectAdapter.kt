/*
 * Shows a fixed list of sport models as rows, each with the model's name and, when the icon mapper
 * gives a picture address, a background image. Tapping a row passes that row's model to the
 * listener. The list is never changed after construction, so the item count and positions stay
 * stable.
 */
package goals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSpecificGoalBinding
import app.sport.icon.SportIconMapper
import app.ui.extensions.loadImage
import com.solnotor.mywellness.sdk.android.training.model.SportModel

/** The wellness goals of the wizard, one picture row each; a tap hands the goal to [listener]. */
class GoalSelectAdapter(
    private val items: List<SportModel>,
    private val listener: (SportModel) -> Unit,
) : RecyclerView.Adapter<GoalSelectAdapter.GoalViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GoalViewHolder(ItemSpecificGoalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.name
        SportIconMapper.imageUrl(item)?.let { holder.binding.imageBackground.loadImage(it) }
        // The click listener is set again on each bind, so a recycled holder reports the item now
        // at its position.
        holder.itemView.setOnClickListener { listener(item) }
    }

    class GoalViewHolder(val binding: ItemSpecificGoalBinding) : RecyclerView.ViewHolder(binding.root)
}
