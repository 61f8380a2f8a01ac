/*
 * Renders a home picture tile from header, title, content and image arguments. A blank title or
 * content is replaced by string resources, and a blank image is replaced by a default drawable.
 * Tapping the tile or its button logs viewSolnotorTile and requests a link from the inherited
 * fendaVia. TileLinkResultHandler then opens that link in a custom tab, or shows a toast when the
 * result carries no data.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.Analytics
import resource.Resource
import resource.dataOrNull
import resource.errorMessage
import app.home.base.FendaViaFragment
import app.ui.extensions.openInCustomTab
import extensions.hide
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

/**
 * Picture card that, when tapped, asks fendaVia for the facility's access link and opens it.
 * The displayed texts come from the arguments written by newInstance.
 */
class SolnotorTileFragment : FendaViaFragment<Void?>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = arguments
        // Stays uninitialised here and is set in both branches below, so it is empty when the
        // fragment has no arguments.
        var headerText: String
        var titleText = ""
        var subtitleText = ""
        var imageSrc = ""
        if (arguments != null) {
            headerText = arguments.getString(HEADER, "")
            titleText = arguments.getString(TITLE, "")
            subtitleText = arguments.getString(CONTENT, "")
            imageSrc = arguments.getString(IMAGE, "")
            arguments.getString(URL, "")
        } else {
            headerText = ""
        }

        // Because of these fallbacks, the title and subtitle views below are hidden only when the
        // resource strings themselves are blank.
        if (titleText.isBlank()) titleText = getString(R.string.tgapp_tile_title)
        if (subtitleText.isBlank()) subtitleText = getString(R.string.tgapp_tile_desc)

        // The image is set from the argument even when blank; the blank case is overwritten with
        // the default drawable just before returning.
        val pictureInfoView = PictureInfoView(requireContext())
        // Replace image
        pictureInfoView.setImage(imageSrc)
        // Replace header
        if (headerText.isBlank()) pictureInfoView.binding.header.hide()
        else pictureInfoView.binding.header.text = headerText
        // Replace button text
        val buttonText = ""
        if (buttonText.isBlank()) {
            pictureInfoView.binding.button.hide()
        } else {
            pictureInfoView.binding.button.text = buttonText
        }
        // Replace title
        if (titleText.isBlank()) pictureInfoView.binding.title.hide()
        else pictureInfoView.binding.title.text = titleText
        // Replace subtitle
        if (subtitleText.isBlank()) pictureInfoView.binding.subtitle.hide()
        else pictureInfoView.binding.subtitle.text = subtitleText

        // Open the Solnotor app access link of the facility
        pictureInfoView.setOnClickListener {
            Analytics.getInstance().logEvent("viewSolnotorTile")
            // Each tap adds another observer to what getTgAppAccessLinkByFacility returns, bound
            // to the view lifecycle. If fendaVia is null, the tap only records the analytics
            // event.
            fendaVia?.getTgAppAccessLinkByFacility(requireContext())?.observe(viewLifecycleOwner, Observer(TileLinkResultHandler(this)::handleLinkResult))
        }
        // Also through the button
        pictureInfoView.binding.button.setOnClickListener {
            // Repeats the tile's tap handling, so both paths log the same event and open the link
            // the same way.
            Analytics.getInstance().logEvent("viewSolnotorTile")
            fendaVia?.getTgAppAccessLinkByFacility(requireContext())?.observe(viewLifecycleOwner, Observer(TileLinkResultHandler(this)::handleLinkResult))
        }

        // Whether to pad is decided by the FendaViaFragment base, and the padding is applied to
        // the tile view itself.
        if (shouldApplyBottomPadding()) {
            applyBottomPadding(pictureInfoView)
        }

        // If image hasn't exist yet, use the default one
        if (imageSrc.isBlank()) pictureInfoView.setImage(R.drawable.vod_tile_default_image)

        return pictureInfoView
    }

    /**
     * Keeps only a Fragment reference so it can use that fragment's context and activity when a
     * result arrives.
     */
    private class TileLinkResultHandler(private val fragment: Fragment) {
        fun handleLinkResult(result: Resource<String>) {
            // Any result whose dataOrNull is null takes the error path. The toast then shows
            // errorMessage if present, otherwise the generic error string.
            when (val url = result.dataOrNull()) {
                null -> {
                    val message = result.errorMessage() ?: fragment.getString(R.string.common_error)
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    fragment.requireActivity().openInCustomTab(url)
                }
            }
        }
    }

    companion object {
        /**
         * Writes all five strings under the keys below, and onCreateView reads them back with an
         * empty-string default.
         */
        fun newInstance(header: String, title: String, content: String, image: String, url: String): SolnotorTileFragment {
            val fragment = SolnotorTileFragment()
            val args = Bundle()
            args.putString(URL, url)
            args.putString(HEADER, header)
            args.putString(TITLE, title)
            args.putString(CONTENT, content)
            args.putString(IMAGE, image)
            fragment.arguments = args
            return fragment
        }

        private const val HEADER = "header"
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val IMAGE = "image"
        private const val URL = "url"
    }
}
