package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.workout.fragment.PhysicalActivityFragment;
import app.workout.model.ActivityItem;
import app.workout.model.ActivityList;

/**
 * Pages of WorkoutSessionPhysicalActivitiesActivity: one PhysicalActivityFragment per workout item.
 * Only the current session (workout type 1) can be executed; the other sources are shown locked.
 * The page at the start position starts at once when the screen was opened to execute it.
 */
public class WorkoutPagerAdapter extends FragmentStatePagerAdapter {

    private final int startPosition;
    private final boolean executeAtPosition;
    private final boolean editPrescription;
    private final int workoutType;

    private ActivityList items = new ActivityList();
    /** The items before the latest setItems, to match the pages still showing them. */
    private ActivityList previous = new ActivityList();
    private String performedWorkoutId;

    public WorkoutPagerAdapter(FragmentManager fm, int startPosition, boolean executeAtPosition, boolean editPrescription, int workoutType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.startPosition = startPosition;
        this.executeAtPosition = executeAtPosition;
        this.editPrescription = editPrescription;
        this.workoutType = workoutType;
    }

    public ActivityList getItems() {
        return items;
    }

    /** Replaces the pages with the workout's items (performedWorkoutId: the workout they belong to). */
    public void setItems(ActivityList items, String performedWorkoutId) {
        this.previous = this.items;
        this.items = items;
        this.performedWorkoutId = performedWorkoutId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PhysicalActivityFragment.ActivityArguments args = new PhysicalActivityFragment.ActivityArguments();
        args.workoutType = workoutType;
        args.isExecutionLocked = workoutType != 1 || editPrescription;
        args.startImmediately = executeAtPosition && position == startPosition;
        PhysicalActivityFragment fragment = PhysicalActivityFragment.newInstance(args);
        fragment.session = items.get(position);
        fragment.nextItem = position + 1 < items.size() ? items.get(position + 1) : null;
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * After a reload a page stays (with its running state) while the same physical activity is
     * still at its position, now holding the reloaded item; any other page is rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        ActivityItem shown = object instanceof PhysicalActivityFragment ? ((PhysicalActivityFragment) object).session : null;
        int position = shown == null ? -1 : previous.indexOf(shown);
        if (position < 0) position = items.indexOf(shown);
        if (position < 0 || position >= items.size()) return POSITION_NONE;
        ActivityItem item = items.get(position);
        if (item == shown) return POSITION_UNCHANGED;
        String shownId = shown.getPhysicalActivity() == null ? null : shown.getPhysicalActivity().getId();
        if (shownId != null && item.getPhysicalActivity() != null && shownId.equals(item.getPhysicalActivity().getId())) {
            ((PhysicalActivityFragment) object).session = item;
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }
}
