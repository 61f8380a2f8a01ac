/*
 * Builds its layout in code and rebuilds it on each delivery: old child fragments and views are
 * removed, then a heading, each section's title and a container with its fragment are added.
 * Errors pass whatever list came back, or an empty one, to setData, so failures take the same path
 * as data.
 */
package nextevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import extensions.dimen
import mymovement.ui.BaseMyMovementFragment
import resource.ResultCallback

/**
 * "Coming up": one block per upcoming section (classes, services, tasks) that the my-movement module
 * reports, each showing that section's fragment; hidden while there is none. Reloads when a class or
 * service is booked or a reminder set.
 */
class NextClassesFragment : BaseMyMovementFragment<List<MyMovementInterface.Section>>() {

    /**
     * Set only while the view exists; deliveries after onDestroyView find null and change nothing.
     */
    private var root: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dimen(R.dimen.element_spacing), dimen(R.dimen.v2_fendavia_bottom_space_s), dimen(R.dimen.element_spacing), 0)
            visibility = View.GONE
            root = this
        }

    override fun onDestroyView() {
        root = null
        super.onDestroyView()
    }

    override fun getRefreshActions(): List<String> = getMyMovement()?.getUpcomingSectionChanges() ?: emptyList()

    override fun loadData(forceFetch: Boolean) {
        // Observed with the view's lifecycle, so callbacks stop with it; no module means nothing
        // loads.
        getMyMovement()?.getUpcomingSections(requireContext(), forceFetch)?.observe(viewLifecycleOwner, object : ResultCallback<List<MyMovementInterface.Section>>() {
            override fun onSuccess(data: List<MyMovementInterface.Section>) = setData(data)
            override fun onError(data: List<MyMovementInterface.Section>?, message: String) = setData(data ?: emptyList())
        })
    }

    override fun onDataLoaded(data: List<MyMovementInterface.Section>) {
        val view = root ?: return
        val movement = getMyMovement() ?: return
        val transaction = childFragmentManager.beginTransaction()
        // Old section fragments are removed in the same transaction that adds the new ones, so
        // reloads do not stack them.
        childFragmentManager.fragments.forEach { transaction.remove(it) }
        view.removeAllViews()
        view.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        if (data.isNotEmpty()) view.addView(TextView(requireContext()).apply { setText(R.string.mymovement_upcoming); textSize = 18f })
        data.forEach { section ->
            view.addView(TextView(requireContext()).apply { text = section.title })
            // The module throws for a section it has no screen for: that section then shows its title only.
            val fragment = try { movement.getUpcomingSectionFragment(section) } catch (e: IllegalArgumentException) { null }
            if (fragment != null) {
                // A generated id lets the transaction target the container, which is in the layout
                // before the commit.
                val container = LinearLayout(requireContext()).apply { id = View.generateViewId() }
                view.addView(container)
                transaction.add(container.id, fragment)
            }
        }
        // Allowing state loss lets a delivery after the state is saved still apply, at the cost of
        // the change not being saved.
        transaction.commitAllowingStateLoss()
    }
}
