/*
 * Builds a picture-card tile from its arguments, hiding the header, title or subtitle when it is
 * blank and always hiding the action button, so the whole card is the tap target. A tap hands the
 * same argument bundle to open, which each subclass implements. The bundle therefore carries both
 * the texts shown and whatever open reads.
 */
package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.base.FendaViaFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import extensions.hide

/** A facility-area tile that shows the name, title and subtitle of its arguments and acts on a tap through [open]. */
abstract class LinkTileFragment : FendaViaFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val view = PictureInfoView(requireContext())
        val header = args.getString("name").orEmpty()
        val title = args.getString("title").orEmpty()
        val subtitle = args.getString("subtitle").orEmpty()
        if (header.isBlank()) view.binding.header.hide() else view.binding.header.text = header
        if (title.isBlank()) view.binding.title.hide() else view.binding.title.text = title
        if (subtitle.isBlank()) view.binding.subtitle.hide() else view.binding.subtitle.text = subtitle
        view.binding.button.hide()
        view.setOnClickListener { open(args) }
        if (shouldApplyBottomPadding()) applyBottomPadding(view)
        return view
    }

    protected abstract fun open(args: Bundle)
}
