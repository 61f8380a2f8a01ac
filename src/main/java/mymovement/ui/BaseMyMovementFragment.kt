package mymovement.ui

import android.os.Bundle
import android.view.View
import fragments.BaseFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import app.factory.ReflectionFactory

/**
 * Base class to include MyMovement
 *
 * convenience wrapper around [BaseFragment]
 */
abstract class BaseMyMovementFragment<T> : BaseFragment<T>() {

    private var myMovement: MyMovementInterface? = null

    /** Whether the tile shows its subtitle (the module turns it off for some tiles). */
    var hasSubtitle = true

    /**
     * Instance of the My Movement module
     *
     * It is granted to be not null between lifecycle in the range [Fragment.onCreate] until
     * [Fragment.onDestroy]
     */
    protected fun getMyMovement(): MyMovementInterface? = myMovement

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so code run during the base setup already sees the
        // instance. requireActivity throws if the fragment is not attached.
        myMovement = ReflectionFactory.getMyMovementInterface(requireActivity())
        super.onCreate(savedInstanceState)
    }
    protected fun applyBottomPadding(v:View){
        val bottomPadding = resources.getDimensionPixelSize(R.dimen.v2_fendavia_bottom_space_s)
        v.setPadding(0, bottomPadding, 0, 0)
    }
}
