/*
 * A fragment whose view is one padded TextView showing the workout in progress from
 * SessionManager, or a "none" string. The text is filled when the view is created and again each
 * time REFRESH is posted on EventBus. It subscribes in onViewCreated and unsubscribes in
 * onDestroyView.
 */
package com.solnotor.mywellness.v2.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.session.SessionManager
import com.solnotor.mywellness.fijisportclub.R
import events.EventBus

/** The workout session in progress (name and details), reloaded when [REFRESH] is posted. */
class CurrentWorkoutFragment : Fragment() {
    /**
     * Kept in a field so unsubscribe receives the very instance that was subscribed; the posted
     * string is ignored.
     */
    private val refresh: (String) -> Unit = { show() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext()).apply { setPadding(48, 48, 48, 48) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show()
        EventBus.subscribe(REFRESH, refresh)
    }

    override fun onDestroyView() {
        EventBus.unsubscribe(REFRESH, refresh)
        super.onDestroyView()
    }

    private fun show() {
        // After the view is destroyed, view is null and nothing is written.
        val text = view as? TextView ?: return
        val workout = SessionManager.getInstance(requireContext()).getWorkoutSession()
        // Both a current workout id and a session are needed; otherwise the present fields among
        // name, details and duration are shown one per line.
        text.text = if (SessionManager.getInstance(requireContext()).getCurrentWorkoutId() == null || workout == null) getString(R.string.current_workout_none)
        else listOfNotNull(workout.name, workout.details, workout.duration).joinToString("\n")
    }

    companion object {
        const val REFRESH = "com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout"
    }
}
