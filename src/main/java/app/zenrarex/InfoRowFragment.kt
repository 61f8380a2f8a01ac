/*
 * Builds one info row from the arguments set by newInstance: icon, title and text, plus the id
 * passed on when the row is tapped. Missing arguments fall back to an empty Bundle, empty strings
 * and icon 0, so the view can still be built.
 */
package app.zenrarex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.RowInfoView
import extensions.dimen
import mymovement.ui.BaseMyMovementFragment

/** A my-movement row with icon, title and text; a tap hands its id to the my-movement module. */
class InfoRowFragment : BaseMyMovementFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        // Read once when the view is built, so the click handler uses the id captured here.
        val id = args.getString("id", "")
        return RowInfoView(requireContext()).apply {
            setImage(args.getInt("icon", 0))
            binding.title.text = args.getString("title", "")
            binding.subtitle.text = args.getString("content", "")
            // A tap does nothing when getMyMovement returns null.
            setOnClickListener { getMyMovement()?.onInfoFragmentClicked(requireActivity(), id) }
            setPadding(dimen(R.dimen.element_spacing), dimen(R.dimen.v2_fendavia_bottom_space_s), dimen(R.dimen.element_spacing), 0)
        }
    }

    companion object {
        fun newInstance(id: String, title: String, content: String, icon: Int) = InfoRowFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
                putString("title", title)
                putString("content", content)
                putInt("icon", icon)
            }
        }
    }
}
