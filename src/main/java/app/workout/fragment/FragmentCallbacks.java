package app.workout.fragment;

import app.workout.model.ActivityItem;

/** What a PhysicalActivityFragment asks of the screen that pages it. */
public final class FragmentCallbacks {

    private FragmentCallbacks() {
    }

    public interface Listener {
        /** The item that follows this one in the execution order, or null when it is the last. */
        ActivityItem getNextActivity(ActivityItem activity);

        /** Turns paging between the items on or off. */
        void setSwipeEnabled(boolean isEnabled);
    }
}
