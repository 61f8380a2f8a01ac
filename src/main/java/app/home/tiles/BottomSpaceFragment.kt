/*
 * A fragment whose whole view is an empty, full-width spacer. Its height is taken from the
 * v2_fendavia_bottom_space_s dimension.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.base.FendaViaFragment
import com.solnotor.mywellness.fijisportclub.R
import extensions.pixelSize

class BottomSpaceFragment : FendaViaFragment<Void?>() {

    /**
     * Builds a plain View in code instead of inflating a layout. The inflater and container are
     * not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val spaceView = View(requireContext())
        spaceView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            pixelSize(spaceView, R.dimen.v2_fendavia_bottom_space_s))
        return spaceView
    }
}
