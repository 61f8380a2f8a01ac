/*
 * Groups the row-click listener of physical-activity items; the holder class has a private
 * constructor, so it has no instances.
 */
package callbacks;

import android.view.View;

import app.workout.model.ActivityItem;

/** Callbacks of the physical-activity rows. */
public final class ActivityItemCallbacks {

    private ActivityItemCallbacks() {
    }

    public interface ActivityItemListener {
        void onItemClick(View view, ActivityItem item);
    }
}
