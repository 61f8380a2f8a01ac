package workout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.workout.fragment.PhysicalActivityFragment;
import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;

/**
 * Pages the activities of one round of a circuit, one PhysicalActivityFragment each. Rounds after
 * the executable round are shown locked; the page at initialPosition starts at once when asked.
 */
public class ExercisePagerAdapter extends FragmentStatePagerAdapter {

    private final ActivityItem circuit;
    private final PhysicalActivityFragment.ActivityArguments baseArguments;
    private final int initialPosition;
    private boolean executeAtPosition;
    private ActivityGroup group;
    private int executableRound;

    /**
     * @param baseArguments arguments every page starts from (defaults when null)
     */
    public ExercisePagerAdapter(FragmentManager fm, ActivityItem circuit, PhysicalActivityFragment.ActivityArguments baseArguments,
                                int initialPosition, int executableRound, boolean executeAtPosition) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.circuit = circuit;
        this.baseArguments = baseArguments;
        this.initialPosition = initialPosition;
        this.executeAtPosition = executeAtPosition;
        this.executableRound = executableRound;
        this.group = circuit.getGroups().get(Math.min(Math.max(executableRound, 0), circuit.getGroups().size() - 1));
    }

    /** Shows the activities of this round; executableRound is the round that can be run. */
    public void setGroup(ActivityGroup group, int executableRound) {
        this.group = group;
        this.executableRound = executableRound;
        notifyDataSetChanged();
    }

    public ActivityGroup getCurrentGroup() {
        return group;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PhysicalActivityFragment.ActivityArguments args = new PhysicalActivityFragment.ActivityArguments();
        if (baseArguments != null) {
            args.showFirstTimeExperience = baseArguments.showFirstTimeExperience;
            args.workoutType = baseArguments.workoutType;
        }
        args.groupRound = group.getIndex();
        args.isExecutionLocked = group.getIndex() > Math.max(executableRound, 0);
        args.startImmediately = executeAtPosition && position == initialPosition;
        if (args.startImmediately) executeAtPosition = false;

        PhysicalActivityFragment fragment = PhysicalActivityFragment.newInstance(args);
        fragment.session = group.getItems().get(position);
        fragment.nextItem = position + 1 < group.getItems().size() ? group.getItems().get(position + 1) : null;
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The pages belong to one round; another round rebuilds them all.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return group == null ? 0 : group.getItems().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position + 1);
    }
}
