/*
 * A base fragment that looks up a FendaViaInterface from its host activity during onCreate and
 * exposes it read-only to subclasses. It also offers a padding helper for their views.
 */
package app.home.base

import android.os.Bundle
import android.view.View
import app.factory.ReflectionFactory
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.fendavia.data.FendaViaInterface
import extensions.dimen
import fragments.BaseFragment

abstract class FendaViaFragment<T> : BaseFragment<T>() {

    /**
     * This stays null until onCreate runs, and only this class assigns it.
     */
    protected var fendaVia: FendaViaInterface? = null
        private set

    /**
     * Replaces all four paddings: the dimension goes on the top edge and the other edges become 0.
     */
    protected fun applyBottomPadding(view: View) {
        view.setPadding(0, dimen(R.dimen.v2_fendavia_bottom_space_s), 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws if the fragment is not attached at this point.
        fendaVia = ReflectionFactory.getFendaViaInterface(requireActivity())
    }
}
