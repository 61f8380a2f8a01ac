/*
 * Shows the member's coaches as a vertical column of tappable text rows. loadData observes the
 * coaches result on the view's lifecycle and passes it to setData; on error it passes the error's
 * data, or an empty list when there is none. onDataLoaded rebuilds every row from scratch for each
 * list it receives. The container is held in list only while the view exists.
 */
package app.zenrarex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import com.solnotor.mywellness.v2.features.coach.actionplan.ActionPlanActivity
import com.solnotor.mywellness.v2.features.coach.detail.CoachActivity
import extensions.dimen
import model.Coach
import mymovement.ui.BaseMyMovementFragment
import resource.ResultCallback

/**
 * The member's coaches, one name a line under a title, then their action plan; hidden while there are none. The
 * title opens the coach list, a name the coach's profile.
 */
class CoachesFragment : BaseMyMovementFragment<List<Coach>>() {

    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dimen(R.dimen.element_spacing), dimen(R.dimen.v2_fendavia_bottom_space_s), dimen(R.dimen.element_spacing), 0)
            // Starts hidden, so nothing shows before the first list arrives.
            visibility = View.GONE
            list = this
        }

    override fun onDestroyView() {
        // Cleared so that a result arriving after the view is gone finds no container and returns
        // early.
        list = null
        super.onDestroyView()
    }

    override fun loadData(forceFetch: Boolean) {
        getMyMovement()?.getCoaches(requireContext(), forceFetch)?.observe(viewLifecycleOwner, object : ResultCallback<List<Coach>>() {
            override fun onSuccess(data: List<Coach>) = setData(data)
            // An error without data is shown as no coaches, which hides the whole block.
            override fun onError(data: List<Coach>?, message: String) = setData(data ?: emptyList())
        })
    }

    override fun onDataLoaded(data: List<Coach>) {
        val view = list ?: return
        // Old rows are removed first, so a reload does not add them twice.
        view.removeAllViews()
        view.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        if (data.isEmpty()) return
        view.addView(TextView(requireContext()).apply {
            setText(R.string.mymovement_coaches); textSize = 18f
            setOnClickListener { startActivity(CoachesActivity.newIntent(context)) }
        })
        data.forEach { coach ->
            view.addView(TextView(requireContext()).apply {
                // trim drops the separating space when one of the two names is empty.
                text = "${coach.firstName} ${coach.lastName}".trim()
                setOnClickListener { startActivity(CoachActivity.createIntent(context, coach.userId)) }
            })
        }
        view.addView(TextView(requireContext()).apply {
            setText(R.string.coach_action_plan)
            setOnClickListener { startActivity(ActionPlanActivity.newIntent(context)) }
        })
    }
}
