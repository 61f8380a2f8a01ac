/*
 * A tap opens the measurements screen through the hosting activity. The texts shown come from the
 * name, title and subtitle passed to create.
 */
package tiles

import android.os.Bundle
import androidx.core.os.bundleOf
import app.modules.openMeasurements
/** Custom measurement tile: opens the member's measurements. */
class MeasurementFragment : LinkTileFragment() {

    override fun open(args: Bundle) {
        requireActivity().openMeasurements()
    }

    companion object {
        fun create(type: String, id: String, name: String, title: String, subtitle: String, url: String?): MeasurementFragment =
            MeasurementFragment().apply { arguments = bundleOf("type" to type, "id" to id, "name" to name, "title" to title, "subtitle" to subtitle, "url" to url) }
    }
}
