/*
 * Builds a home picture tile that opens the video-on-demand list. Texts and image come from the
 * arguments set by newInstance. An empty title or description falls back to string resources, and
 * a blank image falls back to a default drawable. Both tile and button taps log tappedOnVod and
 * call openVodContentBox with the resolved title.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import config.Constants
import app.home.base.FendaViaFragment
import app.modules.openVodContentBox
import extensions.hide
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

class VodTileFragment : FendaViaFragment<Unit>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logged on every view creation, so recreating the view logs the tile again.
        Analytics.getInstance().logEvent("showVodTile")

        var headerText = ""
        var titleText = ""
        var descriptionText = ""
        var imageUrl = ""
        var buttonText = ""

        // Without arguments all five texts stay empty. That hides the header and button and uses
        // both text fallbacks.
        arguments?.let {
            headerText = it.getString(HEADER, "")
            titleText = it.getString(TITLE, "")
            descriptionText = it.getString(DESC, "")
            imageUrl = it.getString(IMAGE, "")
            // Unlike the title, the button label has no fallback, so a blank action hides the
            // button.
            buttonText = it.getString(ACTION, "")
        }

        // ifEmpty only replaces an empty string. A title of three spaces is kept, then fails the
        // isBlank check below and hides the title view.
        val title = titleText.ifEmpty { getString(R.string.vods) }
        val description = descriptionText.ifEmpty { getString(R.string.vods_description) }

        val pictureInfoView = PictureInfoView(requireContext())
        // Replace image
        pictureInfoView.setImage(imageUrl)
        // Replace header
        if (headerText.isBlank()) pictureInfoView.binding.header.hide()
        else pictureInfoView.binding.header.text = headerText
        // Replace button text
        if (buttonText.isBlank()) pictureInfoView.binding.button.hide()
        else pictureInfoView.binding.button.text = buttonText
        // Replace title
        if (title.isBlank()) pictureInfoView.binding.title.hide()
        else pictureInfoView.binding.title.text = title
        // Replace subtitle
        if (description.isBlank()) pictureInfoView.binding.subtitle.hide()
        else pictureInfoView.binding.subtitle.text = description

        // Redirect user to vod list
        pictureInfoView.setOnClickListener {
            Analytics.getInstance().logEvent("tappedOnVod")
            // Receives the resolved title, so with no title argument the list opens under the vods
            // resource string.
            requireActivity().openVodContentBox(title, Constants.SELECTED_FACILITY_ID)
        }
        // Also through the button
        pictureInfoView.binding.button.setOnClickListener {
            Analytics.getInstance().logEvent("tappedOnVod")
            requireActivity().openVodContentBox(title, Constants.SELECTED_FACILITY_ID)
        }

        // Bottom padding follows the base class decision, as in the other tiles.
        if (shouldApplyBottomPadding()) {
            applyBottomPadding(pictureInfoView)
        }

        // If image hasn't exist yet, use the default one
        if (imageUrl.isBlank()) pictureInfoView.setImage(R.drawable.ic_baseline_hourglass_top_24)

        return pictureInfoView
    }

    companion object {
        /**
         * Stores each value under its own key, and the action string becomes the button label.
         */
        fun newInstance(header: String, title: String, description: String, image: String, action: String): VodTileFragment {
            val fragment = VodTileFragment()
            fragment.arguments = Bundle().apply {
                putString(HEADER, header)
                putString(TITLE, title)
                putString(DESC, description)
                putString(IMAGE, image)
                putString(ACTION, action)
            }
            return fragment
        }

        private const val HEADER = "header"
        private const val TITLE = "title"
        private const val DESC = "description"
        private const val IMAGE = "image"
        private const val ACTION = "action"
    }
}
