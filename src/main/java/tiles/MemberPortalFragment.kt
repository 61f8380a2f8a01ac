/*
 * Opens the url argument in a custom tab and does nothing when it is missing or blank. Unless
 * authMode is TYPE_AUTH_NONE, the account's access token is added as a token query parameter,
 * keeping any query already present. A null token leaves the url unchanged.
 */
package tiles

import android.os.Bundle
import androidx.core.os.bundleOf
import android.net.Uri
import app.account.AccountHelper
import app.ui.extensions.openInCustomTab
/** Member-portal tile: opens the club's portal page, signed in with the member's token unless the auth mode is TYPE_AUTH_NONE. */
class MemberPortalFragment : LinkTileFragment() {

    override fun open(args: Bundle) {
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
