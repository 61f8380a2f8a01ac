/*
 * Shows the facility's suggested training programs in a CollectionView backed by ProgramsAdapter.
 * onCreateView creates the adapter and stores it in a fragment property so showPrograms can reach
 * it. loadData asks fendaVia for the programs and observes them with the view lifecycle owner,
 * which requires the view to exist. Both success and error end in showPrograms, which reports the
 * data, then either fills the adapter or hides the tile when the list is empty. Tapping an item
 * passes it through the adapter listener to fendaVia.onSuggestedProgramClicked.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSuggestedProgramBinding
import app.delegates.fragmentProperty
import app.home.base.FendaViaFragment
import resource.ResultCallback
import app.ui.extensions.ImageLoader
import app.ui.util.ViewUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.sdk.theme.SolnotorTheme
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * Displays the suggested programs of the facility area.
 */
internal class SuggestedProgramsFragment : FendaViaFragment<List<TrainingProgram>>() {

    /**
     * This is null until onCreateView assigns it, and showPrograms skips setItems while it is
     * null.
     */
    private var adapter by fragmentProperty<ProgramsAdapter>()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        fendaVia?.getSuggestedPrograms(requireContext(), forceFetch)?.observe(
            viewLifecycleOwner,
            object : ResultCallback<List<TrainingProgram>>() {
                // An error is treated as a result: any data that came with it is shown, otherwise
                // the empty list hides the tile.
                override fun onError(data: List<TrainingProgram>?, message: String) {
                    onSuccess(data ?: ArrayList())
                }

                override fun onSuccess(data: List<TrainingProgram>) {
                    showPrograms(data)
                }
            }
        )
    }

    fun showPrograms(data: List<TrainingProgram>) {
        // onDataLoaded runs for every result, including an empty list, before the visibility
        // changes.
        super.onDataLoaded(data)
        if (data.isNotEmpty()) {
            view?.let { ViewUtils.show(it) }
            adapter?.setItems(data)
        } else {
            view?.let { ViewUtils.hide(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing or empty title falls back to featured_programs, which is also the title passed
        // to the click handler.
        var title = arguments?.getString("title") ?: ""
        if (title.isEmpty()) {
            title = getString(R.string.featured_programs)
        }
        val view = CollectionView(requireContext())
        if (shouldStyleView()) {
            styleView(view)
        }
        // The adapter is stored inside apply so later loads can update it. The listener captures
        // the resolved title.
        view.bind(title, ProgramsAdapter().apply {
            adapter = this
            listener = { program ->
                fendaVia?.onSuggestedProgramClicked(requireActivity(), title, program)
            }
        })
        return view
    }

    /**
     *  Adapter for the programs list
     */
    private class ProgramsAdapter : RecyclerView.Adapter<ProgramsAdapter.ProgramViewHolder>() {

        private var items: List<TrainingProgram> = emptyList()
        var listener: ((TrainingProgram) -> Unit)? = null

        fun setItems(value: List<TrainingProgram>) {
            items = value
            // The list is kept as given and every row is redrawn.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProgramViewHolder(ItemSuggestedProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
            holder.bind(items[position])
        }

        internal inner class ProgramViewHolder(
            private val binding: ItemSuggestedProgramBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: TrainingProgram) {
                // A blank URL passes null to ImageLoader for this row, so the view holder never
                // shows an image left over from an earlier item.
                if (item.pictureUrl.isNotBlank()) {
                    val imageUrl = item.pictureUrl
                    // The theme's corner radius is truncated to an Int, so for example 8.7 becomes
                    // 8, with a margin of 0.
                    val radius = SolnotorTheme.from(itemView.context).cornerRadius.toInt()
                    ImageLoader.load(
                        binding.image,
                        imageUrl,
                        listOf(RoundedCornersTransformation(radius, 0))
                    )
                } else {
                    ImageLoader.load(binding.image, null)
                }

                binding.title.text = item.name
                // Joined with one space, for example "12" and "weeks" give "12 weeks". An empty
                // part leaves a leading or trailing space.
                binding.subtitle.text = item.detail + " " + item.detailSuffix
                binding.root.setOnClickListener { onItemClicked(item) }
            }

            private fun onItemClicked(item: TrainingProgram) {
                // The listener is optional, so no tap reaches fendaVia until onCreateView sets it.
                listener?.invoke(item)
            }
        }
    }
}
