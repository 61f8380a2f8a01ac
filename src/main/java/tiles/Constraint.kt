/*
 * Builds an instruction tile in code: a picture card made from the image, title and message
 * arguments with its header hidden, plus a close button pinned over the card's top end corner
 * inside a FrameLayout. Tapping the card or its button passes the tile id to fendaVia's info
 * action, while the close button passes it to the dismiss action. When fendaVia is null, both taps
 * do nothing.
 */
package tiles

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import app.home.base.FendaViaFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import extensions.hide

/**
 * Instruction tile (e.g. MovesInstructions): tapping it asks the facility area to explain [id]
 * (onInfoActionClicked); its close button dismisses it for good (onInfoActionDismissClicked).
 */
class Constraint : FendaViaFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A missing id becomes an empty string, and that empty string is still passed to both
        // actions.
        val id = args.getString("id").orEmpty()
        val info = PictureInfoView(requireContext()).apply {
            setImage(args.getInt("image"))
            binding.header.hide()
            binding.title.text = args.getString("title").orEmpty()
            binding.subtitle.text = args.getString("message").orEmpty()
            binding.button.text = getString(R.string.tile_discover_title)
            val open = View.OnClickListener { fendaVia?.onInfoActionClicked(requireContext(), id) }
            setOnClickListener(open)
            binding.button.setOnClickListener(open)
        }
        val close = ImageButton(requireContext()).apply {
            setImageResource(R.drawable.ic_round_close)
            // A transparent background removes the default button frame, so only the close icon
            // shows over the picture.
            setBackgroundColor(0)
            contentDescription = getString(android.R.string.cancel)
            setOnClickListener { fendaVia?.onInfoActionDismissClicked(requireContext(), id) }
        }
        return FrameLayout(requireContext()).apply {
            addView(info)
            // Added after the card, the button is drawn on top of it and gets touches in its own
            // area before the card does.
            addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            if (shouldApplyBottomPadding()) applyBottomPadding(this)
        }
    }

    companion object {
        fun create(id: String, title: String, message: String, @DrawableRes image: Int): Constraint =
            Constraint().apply { arguments = bundleOf("id" to id, "title" to title, "message" to message, "image" to image) }
    }
}
