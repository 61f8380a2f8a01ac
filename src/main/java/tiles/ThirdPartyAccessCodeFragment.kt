package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.home.base.FendaViaFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import extensions.hide
import config.Constants
/** Third-party access-code tile: shows the member's access code for the selected facility. */
class ThirdPartyAccessCodeFragment : FendaViaFragment<Unit>() {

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

    private fun open(args: Bundle) {
        fendaVia?.onThirdPartyAccessCodeClicked(requireActivity(), args.getString("title").orEmpty(), args.getString("subtitle").orEmpty(), Constants.SELECTED_FACILITY_ID)
    }

    companion object {
        fun create(id: String, name: String, title: String, subtitle: String, accessCode: String?): ThirdPartyAccessCodeFragment =
            ThirdPartyAccessCodeFragment().apply { arguments = bundleOf("id" to id, "name" to name, "title" to title, "subtitle" to subtitle, "accessCode" to accessCode) }
    }
}
