/*
 * Shows a swipeable pager of promotional pictures built from a list of image URLs, plus an
 * optional info area with the facility address. onCreateView reads the list from the arguments,
 * falls back to one bundled picture when the list is empty, and links the page indicator. It also
 * loads the facility profile to fill in the address text. Taps on a picture or the info button are
 * forwarded to fendaVia; if fendaVia is null, nothing happens. PicturesAdapter inflates one image
 * view per page, loads it with Picasso and reports clicks through a single listener that is set
 * after construction.
 */
package app.home.tiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.viewpager.widget.PagerAdapter
import facilityapi.FacilityApiClient
import app.binding.FragmentPromotionalPicturesBinding
import app.delegates.viewBinding
import app.ui.util.ViewUtils
import app.home.base.FendaViaFragment
import app.player.PlayerLibraryInfo
import facilityrepository.FacilityRepository
import resource.ResultCallback
import app.utils.drawableUri
import app.utils.isNotNullOrEmpty
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile

class PromotionalPicturesFragment :
    FendaViaFragment<Void>() {
    companion object {
        /**
         * The list is stored as a string array because onCreateView reads it back with
         * getStringArray.
         */
        fun newInstance(images: List<String>): PromotionalPicturesFragment =
            PromotionalPicturesFragment().apply { arguments = bundleOf("images" to images.toTypedArray()) }
    }
    // region Members

    private var binding: FragmentPromotionalPicturesBinding? by viewBinding()

    // endregion

    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPromotionalPicturesBinding.inflate(inflater, container, false)
        // Requires the images argument set by newInstance; without it the non-null assertion
        // throws.
        val images: Array<String> = arguments?.getStringArray("images")!!
        if (images.isNotEmpty()) {
            binding?.pager?.adapter = PicturesAdapter(requireContext(), images.toList()).setOnItemClickListener(pictureClickListener)
        } else {
            // An empty list still yields one page, which shows the bundled promotional picture.
            binding?.pager?.adapter = PicturesAdapter(requireContext(), listOf(resources.drawableUri(R.drawable.ic_promotional_picture).toString())).setOnItemClickListener(pictureClickListener)
        }

        binding?.pagerIndicator?.setViewPager(binding?.pager)
        // Uses the argument count, not the adapter count. With 0 or 1 images the indicator is
        // hidden, and with 2 or more it is shown.
        binding?.pagerIndicator?.let { ViewUtils.setVisible(it, images.size > 1) }
        binding?.infoLayout?.visibility = if (resources.getBoolean(R.bool.facility_show_clubinfo)) View.VISIBLE else View.GONE
        binding?.infoButton?.setOnClickListener { onInfoClicked(it) }
        // A new repository is built each time the view is created. It is observed with the view
        // lifecycle owner, so updates stop once this view is destroyed, and only a successful
        // result changes the text.
        FacilityRepository(
            FacilityApiClient(
                requireContext(),
                PlayerLibraryInfo
            ),
            FacilityStorage(requireContext())
        ).getFacilityProfile()
            .observe(viewLifecycleOwner, object : ResultCallback<FacilityPublicProfile>() {
                override fun onSuccess(data: FacilityPublicProfile) {
                    // Builds the address lines. With address A, zip Z and city C the text is A, a
                    // newline, then "Z C". With no zip it is A, a newline, then C. With only a
                    // city it is a newline followed by C.
                    var address = if (data.address.isNotEmpty()) data.address else ""
                    if (data.zipCode.isNotEmpty()) {
                        address = address + "\n" + data.zipCode
                    }
                    if (data.city.isNotEmpty()) {
                        address = address + (if (data.zipCode.isEmpty()) "\n" else " ") + data.city
                    }
                    binding?.infoText?.text = address
                }
            })

        return binding?.root
    }

    // endregion

    // region Implementation
    private val pictureClickListener =
        object : PicturesAdapter.PictureClickListener {
            override fun onPictureClick(tile: String) {
                // Receives the page's string, which for the fallback page is the drawable URI.
                fendaVia?.onPromotionalPicturesClicked(requireContext(), tile)
            }
        }

    private fun onInfoClicked(view: View) {
        fendaVia?.onPromotionalPicturesInfoClicked(requireContext())
    }

    // endregion

    // region Adapter

    class PicturesAdapter(
        context: Context,
        private val items: List<String>
    ) : PagerAdapter() {
        private val inflater = LayoutInflater.from(context)
        private var listener: PictureClickListener? = null

        override fun getCount(): Int = if (items.isNotNullOrEmpty()) items.size else 0

        override fun isViewFromObject(
            view: View,
            `object`: Any
        ): Boolean = view == `object`

        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            val tile = items[position]
            val view = inflater.inflate(R.layout.item_promotional_pictures, container, false)
            // Each page's click handler captures that page's own string.
            view.setOnClickListener { handleItemClick(tile, it) }
            // An empty string loads the bundled gym icon instead of a URL.
            if (tile.isNotEmpty()) {
                Picasso.with(view.context)
                    .load(tile)
                    .into(view.findViewById<ImageView>(R.id.image))
            } else {
                Picasso.with(view.context)
                    .load(R.drawable.icon_gym_padding)
                    .into(view.findViewById<ImageView>(R.id.image))
            }
            // The view must be added to the container before it is returned; destroyItem removes
            // it again.
            container.addView(view)
            return view
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            container.removeView(`object` as View)
        }

        private fun handleItemClick(
            tile: String,
            view: View
        ) {
            // Does nothing until setOnItemClickListener has been called.
            listener?.onPictureClick(tile)
        }

        /**
         * Returns the adapter so the call can be chained onto its construction.
         */
        fun setOnItemClickListener(listener: PictureClickListener): PicturesAdapter {
            this.listener = listener
            return this
        }

        interface PictureClickListener {
            fun onPictureClick(tile: String)
        }
    }
}
// endregion
