package app.workout.edit;

import app.workout.set.SetDetailFragment;

/**
 * The rest timer the exercise screen's timer menu opens over the whole screen: the rest time
 * counts down at once and the timer closes itself when it is over or skipped.
 */
public class EditSetFragment extends SetDetailFragment {

    /** restTime in seconds. */
    public static EditSetFragment newInstance(int restTime) {
        EditSetFragment fragment = new EditSetFragment();
        fragment.setArguments(arguments(restTime, false));
        return fragment;
    }
}
