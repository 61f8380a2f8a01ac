package app.zenrarex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import com.solnotor.mywellness.fijisportclub.R
import mymovement.ui.BaseMyMovementFragment

/** Empty room below the last my-movement tile, so the bottom bar does not cover it. */
class SpacerFragment : BaseMyMovementFragment<Unit>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Space(requireContext()).apply {
            minimumHeight = resources.getDimensionPixelSize(R.dimen.v2_fendavia_bottom_space_s) * 4
        }
}
