/*
 * Shows a titled list of workout-of-the-day items in a CollectionView and loads them through
 * fendaVia. refresh asks for the list, and both the success and the error callbacks pass the
 * result to showWods. showWods reports the data through onDataLoaded, then shows the view and
 * fills the adapter, or hides the view when the list is empty. The adapter is created in
 * onCreateView and kept in a fragmentProperty delegate. showWods null-checks the view and the
 * adapter, so if they are null only onDataLoaded runs.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.WodItemBinding
import app.delegates.fragmentProperty
import app.home.base.FendaViaFragment
import app.ui.extensions.ImageLoader
import com.solnotor.mywellness.fijisportclub.R
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.sdk.theme.SolnotorTheme
import facilitymodel.WodItem
import resource.ResultCallback
import extensions.hide
import extensions.show

class WodListFragment : FendaViaFragment<List<WodItem>>() {

    /**
     * Set in onCreateView; showWods reads it to push new items.
     */
    private var adapter: WodAdapter? by fragmentProperty()

    /**
     * forceFetch is passed on unchanged. While fendaVia is null, nothing is requested beyond the
     * base refresh.
     */
    override fun refresh(forceFetch: Boolean) {
        super.refresh(forceFetch)
        fendaVia?.getWods(requireContext(), forceFetch)
            ?.observe(this, object : ResultCallback<List<WodItem>>() {
                // On error, any data delivered with the error is still shown. Null becomes an
                // empty list, which hides the tile.
                override fun onError(data: List<WodItem>?, message: String) {
                    showWods(data ?: emptyList())
                }

                override fun onSuccess(data: List<WodItem>) {
                    showWods(data)
                }
            })
    }

    /**
     * For example, three items show the view and give the adapter all three, while zero items hide
     * the view and leave the adapter's old items in place.
     */
    fun showWods(data: List<WodItem>) {
        onDataLoaded(data)
        if (data.isNotEmpty()) {
            view?.show()
            adapter?.setItems(data)
        } else {
            view?.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A missing or empty title falls back to the workouts-of-the-day string.
        var title = arguments?.getString(ARG_TITLE) ?: ""
        if (title.isEmpty()) {
            title = getString(R.string.facility_area_workouts_of_the_day_title)
        }
        val view = CollectionView(requireContext())
        if (shouldApplyBottomPadding()) applyBottomPadding(view)
        val wodAdapter = WodAdapter()
        adapter = wodAdapter
        // The tapped item is not used, and the dialog opens only while fendaVia is non-null.
        wodAdapter.itemClickListener = { item ->
            fendaVia?.let { PickLogWorkoutDialog.invoke(it).show(parentFragmentManager, "wod") }
        }
        view.setup(title, wodAdapter)
        return view
    }

    private class WodAdapter : RecyclerView.Adapter<WodAdapter.WodViewHolder>() {
        var itemClickListener: ((WodItem) -> Unit)? = null
        /**
         * This list is replaced as a whole by setItems and is never changed in place.
         */
        private var wods: List<WodItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WodViewHolder {
            val binding = WodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WodViewHolder(binding)
        }

        override fun onBindViewHolder(holder: WodViewHolder, position: Int) {
            holder.bind(wods[position])
        }

        override fun getItemCount(): Int = wods.size

        /**
         * The whole list is replaced and every row is marked changed, so all visible rows rebind.
         */
        fun setItems(value: List<WodItem>) {
            wods = value
            notifyDataSetChanged()
        }

        inner class WodViewHolder(private val binding: WodItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: WodItem) {
                // A blank URL skips the image load and clears the image.
                if (item.imageUrl.isNotBlank()) {
                    // The theme's corner radius is truncated to an Int, so 8.7 becomes 8. The
                    // transformation is given a margin of 0.
                    val radius = SolnotorTheme.get(itemView.context).cornerRadius.toInt()
                    ImageLoader.load(binding.image, item.imageUrl, listOf(RoundedCornersTransformation(radius, 0)))
                } else {
                    ImageLoader.load(binding.image, null)
                }
                binding.title.text = item.title
                // only the part before the first dash is shown
                binding.subtitle.text = item.subtitle.split("-").firstOrNull() ?: ""
                // The listener is set again on each bind, so a reused holder reports the item it
                // shows now.
                itemView.setOnClickListener {
                    itemClickListener?.invoke(item)
                }
            }

        }
    }

    companion object {

        fun newInstance(title: String): WodListFragment {
            val fragment = WodListFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }

        /**
         * This key is shared by newInstance and onCreateView.
         */
        private const val ARG_TITLE = "title"

    }

}
