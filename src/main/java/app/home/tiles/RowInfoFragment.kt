/*
 * Builds one info row from id, title, content and icon arguments and passes taps on to fendaVia
 * together with the id. newInstance packs the bundle, and onCreateView reads it back with empty
 * and zero defaults. A fragment created without arguments therefore shows empty text and calls
 * setImage(0).
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.base.FendaViaFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.RowInfoView
import extensions.dimen

class RowInfoFragment : FendaViaFragment<Unit>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        var title = ""
        var content = ""
        var icon = 0
        var id = ""
        arguments?.let {
            id = it.getString("id", "")
            title = it.getString("title", "")
            content = it.getString("content", "")
            // The icon is read as an Int and is passed unchanged to setImage.
            icon = it.getInt("icon", 0)
        }
        return RowInfoView(requireContext()).apply {
            setImage(icon)
            binding.title.text = title
            binding.subtitle.text = content
            setOnClickListener {
                // The click passes the stored id on and does nothing while fendaVia is null.
                fendaVia?.onInfoFragmentClicked(requireActivity(), id)
            }
            // Horizontal padding uses element_spacing, top padding uses the bottom-space
            // dimension, and there is no bottom padding.
            setPadding(
                dimen(R.dimen.element_spacing),
                dimen(R.dimen.v2_fendavia_bottom_space_s),
                dimen(R.dimen.element_spacing),
                0
            )
        }
    }

    companion object {

        /**
         * The keys written here are the ones onCreateView reads.
         */
        fun newInstance(id: String, title: String, content: String, icon: Int) =
            RowInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("title", title)
                    putString("content", content)
                    putInt("icon", icon)
                }
            }

    }
}
