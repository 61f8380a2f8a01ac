package tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.home.base.FendaViaFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import extensions.hide
import android.net.Uri
import app.account.AccountHelper
import app.ui.extensions.openInCustomTab
/** Member-portal tile: opens the club's portal page, signed in with the member's token unless the auth mode is TYPE_AUTH_NONE. */
class MemberPortalFragment : FendaViaFragment<Unit>() {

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
        val url = args.getString("url")?.takeIf { it.isNotBlank() } ?: return
        val context = requireContext()
        val token = if (args.getString("authMode") == "TYPE_AUTH_NONE") null
            else AccountHelper.getAccessToken(context, AccountHelper.getAccount(context))
        context.openInCustomTab(if (token == null) url else Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString())
    }

    companion object {
        fun create(type: String, url: String?, id: String, name: String, title: String, subtitle: String, authMode: String): MemberPortalFragment =
            MemberPortalFragment().apply { arguments = bundleOf("type" to type, "url" to url, "id" to id, "name" to name, "title" to title, "subtitle" to subtitle, "authMode" to authMode) }
    }
}
