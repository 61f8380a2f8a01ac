/*
 * A tap passes the tile's title and subtitle, blank when absent, together with the selected
 * facility id to fendaVia. Nothing happens when fendaVia is null.
 */
package tiles

import android.os.Bundle
import androidx.core.os.bundleOf
import config.Constants
/** Third-party access-code tile: shows the member's access code for the selected facility. */
class ThirdPartyAccessCodeFragment : LinkTileFragment() {

    override fun open(args: Bundle) {
        fendaVia?.onThirdPartyAccessCodeClicked(requireActivity(), args.getString("title").orEmpty(), args.getString("subtitle").orEmpty(), Constants.SELECTED_FACILITY_ID)
    }

    companion object {
        fun create(id: String, name: String, title: String, subtitle: String, accessCode: String?): ThirdPartyAccessCodeFragment =
            ThirdPartyAccessCodeFragment().apply { arguments = bundleOf("id" to id, "name" to name, "title" to title, "subtitle" to subtitle, "accessCode" to accessCode) }
    }
}
