/*
 * Shows featured classes as a home tile and hides the tile when there are none. loadData requests
 * the list through fendaVia and sends success and error results alike to showClasses. showClasses
 * stores the list with setData and fills the adapter created in onCreateView. Each row shows a
 * rounded picture and a title. A tap goes to a ClassClickHandler built with the tile header.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SuggestedClassItemBinding
import app.delegates.fragmentProperty
import app.home.base.FendaViaFragment
import app.ui.extensions.ImageLoader
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.sdk.theme.SolnotorTheme
import resource.ResultCallback
import extensions.hide
import extensions.show
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import facilitymodel.FeaturedClass as SuggestedClass

class SuggestedClassesFragment : FendaViaFragment<List<SuggestedClass>>() {

    private var adapter by fragmentProperty<ClassesAdapter>()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        fendaVia?.apply {
            // The callback is tied to viewLifecycleOwner, so this must run while the fragment has
            // a view, since the Fragment API throws otherwise.
            this.getFeaturedClasses(requireContext(), forceFetch)?.observe(viewLifecycleOwner, object : ResultCallback<List<SuggestedClass>>() {
                // With no data the empty list reaches showClasses and the tile is hidden.
                override fun onError(data: List<SuggestedClass>?, message: String) {
                    // Show whatever came with the error, or nothing
                    onSuccess(data ?: arrayListOf())
                }

                override fun onSuccess(data: List<SuggestedClass>) {
                    showClasses(data)
                }
            })
        }
    }

    /**
     * If the view and adapter do not exist yet, only setData receives the list.
     */
    fun showClasses(data: List<SuggestedClass>) {
        super.setData(data)
        if (data.isNotEmpty()) {
            view?.show()
            adapter?.setItems(data)
        } else {
            view?.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or empty "title" argument falls back to the featured classes string. The
        // chosen header serves both as the list heading and as input to the click handler.
        val header = arguments?.getString("title").orEmpty().ifEmpty {
            getString(R.string.featured_classes_title)
        }
        return CollectionView(requireContext()).apply {
            if (shouldApplyBottomPadding()) {
                applyBottomPadding(this)
            }
            val classesAdapter = ClassesAdapter().apply {
                onItemClick = ClassClickHandler(header, this@SuggestedClassesFragment)
            }
            this@SuggestedClassesFragment.adapter = classesAdapter
            setup(header, classesAdapter)
        }
    }

    private class ClassesAdapter : RecyclerView.Adapter<ClassesAdapter.ClassViewHolder>() {
        var onItemClick: ((SuggestedClass) -> Unit)? = null
        /**
         * Changed only through setItems, which rebinds every row.
         */
        private var items: List<SuggestedClass> = emptyList()

        override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
            val binding = SuggestedClassItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ClassViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        fun setItems(value: List<SuggestedClass>) {
            items = value
            notifyDataSetChanged()
        }

        inner class ClassViewHolder(private val binding: SuggestedClassItemBinding) : RecyclerView.ViewHolder(binding.root) {

            private fun handleItemClick(
                adapter: ClassesAdapter,
                item: SuggestedClass,
                view: View
            ) {
                adapter.onItemClick?.invoke(item)
            }

            fun bind(item: SuggestedClass) {
                // A blank URL loads null into the image view. Rounding uses the theme's image
                // corner radius, not the card radius used by challenge rows.
                if (item.pictureUrl.isNotBlank()) {
                    val cornersRadius = SolnotorTheme.get(itemView.context).imageCornerRadius()
                    ImageLoader.load(binding.imageView, item.pictureUrl, listOf(RoundedCornersTransformation(cornersRadius.toInt(), 0)))
                } else {
                    ImageLoader.load(binding.imageView, null)
                }
                binding.titleView.text = item.title
                // Set again on each bind so that recycled rows report the class they currently
                // show; the clicked view itself is ignored.
                binding.root.setOnClickListener { handleItemClick(this@ClassesAdapter, item, it) }
            }
        }
    }
}
