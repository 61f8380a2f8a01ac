/*
 * A home tile shows a picture, header, title, description and button in a PictureInfoView, and
 * navigates to facility services when tapped. newInstance packs the texts and facility ids into a
 * Bundle, and onCreateView reads them back under the same keys. Any blank text hides its view. The
 * whole view and its button share the same navigation rule: exactly one id opens that service's
 * details, and any other count opens a service list for the ids.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.base.FendaViaFragment
import app.modules.openServiceDetails
import app.modules.openServiceList
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import config.Constants
import extensions.hide

open class FacilityTileFragment : FendaViaFragment<Void>() {

    /**
     * Read by the click listeners. While it is null, taps do nothing.
     */
    private var facilityIds: Array<String>? = null

    companion object {
        /**
         * These argument keys must match the ones read in onCreateView. The ids list is stored as
         * a String array.
         */
        fun newInstance(header: String, title: String, description: String, picture: String, ids: List<String>): FacilityTileFragment {
            val tile = FacilityTileFragment()
            val args = Bundle()
            args.putString("header", header)
            args.putString("title", title)
            args.putString("description", description)
            args.putString("picture", picture)
            args.putStringArray("ids", ids.toTypedArray())
            tile.arguments = args
            return tile
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var header = ""
        var title = ""
        var description = ""
        var picture = ""

        // Without arguments, all texts stay empty and are hidden below, and facilityIds keeps its
        // previous value.
        arguments?.let {
            facilityIds = it.getStringArray("ids")
            header = it.getString("header", "")
            title = it.getString("title", "")
            description = it.getString("description", "")
            picture = it.getString("picture", "")
        }

        val ctx = requireContext()
        val infoView = PictureInfoView(ctx)
        val buttonText = getString(R.string.tile_discover_title)
        infoView.image = picture

        // For example, a header of "" hides the header view, while "Gym" is shown as its text.
        if (header.isNullOrBlank()) infoView.binding.header.hide() else infoView.binding.header.text = header
        // buttonText comes from a resource, so the button is hidden only if that resource string
        // is blank.
        if (buttonText.isNullOrBlank()) infoView.binding.button.hide() else infoView.binding.button.text = buttonText
        if (title.isNullOrBlank()) infoView.binding.title.hide() else infoView.binding.title.text = title
        if (description.isNullOrBlank()) infoView.binding.subtitle.hide() else infoView.binding.subtitle.text = description

        infoView.setOnClickListener {
            if (facilityIds != null) {
                // For example, ids ["7"] opens the details for "7", while ["7","9"] or an empty
                // array opens the list with SELECTED_FACILITY_ID and the whole array.
                if (facilityIds?.size == 1) {
                    facilityIds?.let { requireActivity().openServiceDetails(it[0]) }
                } else {
                    facilityIds?.let { facilityIds -> requireActivity().openServiceList(Constants.SELECTED_FACILITY_ID, facilityIds) }
                }
            }
        }
        // The button repeats the view's rule, so tapping either one leads to the same screen.
        infoView.binding.button.setOnClickListener {
            if (facilityIds != null) {
                if (facilityIds?.size == 1) {
                    facilityIds?.let { requireActivity().openServiceDetails(it[0]) }
                } else {
                    facilityIds?.let { facilityIds -> requireActivity().openServiceList(Constants.SELECTED_FACILITY_ID, facilityIds) }
                }
            }
        }

        if (shouldApplyBottomPadding())
            // The inherited helper sets the top padding of the info view and zeroes its other
            // edges.
            applyBottomPadding(infoView)

        return infoView
    }
}
