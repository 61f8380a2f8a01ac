/*
 * Builds a promotional picture tile from the strings packed by newInstance and opens a
 * lead-generation dialog when the tile or its button is tapped. onCreateView reads the arguments,
 * puts string-resource defaults in place of an empty title and an empty sharing text, and then
 * hides each text view whose value is blank. descriptionForSharing is the only value kept past
 * view creation. It is set during onCreateView, and both click listeners read it as the dialog
 * header.
 */
package app.home.tiles

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.base.FendaViaFragment
import app.valsavel.LeadGenerationDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import extensions.hide

class PictureInfoFragment : FendaViaFragment<Unit>() {
    /**
     * Other classes can read this value but not set it; it keeps its initial value until
     * onCreateView runs.
     */
    var descriptionForSharing: String = ""
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // onCreateView runs again each time the view is recreated, so this event is logged once
        // per view and not once per fragment.
        Analytics.getInstance().logEvent("showBuySolnotorTile")

        var header = ""
        var description = ""
        var title = ""
        var image = ""
        var action = ""

        // When there are no arguments, every local stays empty, so the title and the sharing text
        // come from resources and the other views are hidden.
        arguments?.let {
            header = it.getString("header", "")
            title = it.getString("title") ?: ""
            description = it.getString("description", "")
            image = it.getString("image", "")
            action = it.getString("action", "")
            descriptionForSharing = it.getString("descriptionSharingPage", "")
        }

        // The check is isEmpty and not isBlank, so a title of only spaces such as "  " is not
        // replaced and is then hidden by the isBlank check below.
        if (title.isEmpty()) {
            title = getString(R.string.tile_lead_generation_title)
        }

        // The same isEmpty check applies here, so whitespace-only sharing text is kept and becomes
        // the dialog header.
        if (descriptionForSharing.isEmpty()) {
            descriptionForSharing = getString(R.string.form_lead_generation_description)
        }

        return PictureInfoView(requireContext()).apply {
            setImage(image)
            if (header.isBlank()) {
                binding.header.hide()
            } else {
                binding.header.text = header
            }
            if (action.isBlank()) {
                binding.button.hide()
            } else {
                binding.button.text = action
            }
            if (title.isBlank()) {
                binding.title.hide()
            } else {
                binding.title.text = title
            }
            if (description.isBlank()) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.text = description
            }
            // Tapping the tile logs the same event and opens the same dialog as the button, so any
            // change should be made to both listeners. Nothing checks for a dialog already showing
            // under this tag.
            setOnClickListener {
                Analytics.getInstance().logEvent("tappedOnBuySolnotor")
                val fragment = LeadGenerationDialog()
                fragment.headerText = descriptionForSharing
                fragment.isCancelable = true
                fragment.show(childFragmentManager, LeadGenerationDialog::class.java.name)
            }
            binding.button.setOnClickListener {
                Analytics.getInstance().logEvent("tappedOnBuySolnotor")
                val fragment = LeadGenerationDialog()
                fragment.headerText = descriptionForSharing
                fragment.isCancelable = true
                fragment.show(childFragmentManager, LeadGenerationDialog::class.java.name)
            }
            if (shouldApplyBottomPadding()) applyBottomPadding(this)
            // A blank image string has already been passed to setImage(String) above; this second
            // call then sets the bundled drawable.
            if (image.isBlank()) {
                setImage(R.drawable.v2_default_buytechnogym)
            }
        }
    }

    companion object {
        fun newInstance(
            header: String,
            title: String,
            description: String,
            image: String,
            action: String,
            descriptionSharingPage: String,
        ) =
            PictureInfoFragment().apply {
                // These keys must match the ones read in onCreateView; "descriptionSharingPage" is
                // read into descriptionForSharing.
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("description", description)
                    putString("image", image)
                    putString("action", action)
                    putString("descriptionSharingPage", descriptionSharingPage)
                }
            }
    }
}
