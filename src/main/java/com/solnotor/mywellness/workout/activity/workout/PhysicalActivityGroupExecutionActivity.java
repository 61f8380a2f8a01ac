/*
 * Runs one circuit round at a time in a swipeable pager, with a round switcher that shows which
 * activities are added or done. The ExecutionHelper drives the flow: onRoundChanged rebuilds the
 * pager for a new round and puts up a rest fragment, and closing the rest either finishes the
 * screen once all work is done or hides the rest view. For type 1 plans a loader fills in activity
 * details before the switches are refreshed. Each switch to landscape toggles fullScreen, and a
 * switch that starts from false opens the current activity's video. The Up button returns the
 * round index reached to the calling screen.
 */
package com.solnotor.mywellness.workout.activity.workout;

import app.binding.GeneratedBinding;
import app.home.BaseActivity;
import app.workout.fragment.FragmentCallbacks;
import app.workout.fragment.PhysicalActivityFragment;
import app.ui.exercise.ExerciseHelpers;
import rest.RestFragment;
import app.workout.loader.ActivityLoader;
import execution.ExecutionHelper;
import app.workout.model.ActivityItem;
import app.workout.model.ActivityGroup;
import app.broadcast.LocalBroadcastManagerHelper;
import workout.ExercisePagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;

import java.lang.ref.WeakReference;

/**
 * Activity that host fragments that can execute one or more physical activities in a group
 */
public class PhysicalActivityGroupExecutionActivity extends BaseActivity implements
        PhysicalActivityFragment.ActivityListener, ExecutionHelper.ExecutionListener, ViewPager.OnPageChangeListener, RestFragment.RestListener, View.OnClickListener, FragmentCallbacks.Listener {

    /**
     * Static weak hand-off from startForResult to onCreate. If the item is collected before
     * onCreate, the screen finishes.
     */
    private static WeakReference<ActivityItem> pendingActivity;

    private GeneratedBinding binding;

    private ActivityItem roundPlan;

    /**
     * Starts as the round index sent by the caller, moves to the new round on each later round
     * change, and is returned by the Up button.
     */
    private int currentPosition = -1;
    /**
     * Last round shown in the pager. A value of -1 means none yet, so the first round change sets
     * up the pager without a rest screen.
     */
    private int previousPosition = -1;

    private ExecutionHelper executionHelper;

    private ExercisePagerAdapter pagerAdapter;
    private RestFragment restFragment;

    private ActivityItem currentActivity;

    /**
     * Toggled on every switch to landscape. onConfigurationChanged uses it to open the video on
     * alternate switches, and hideOverlay uses it to pick the allowed orientation.
     */
    private boolean fullScreen = false;


    private String getVideoUrlFor(ActivityItem activity) {
        // Types 2 and 0 take the video from the exercise. Every other type takes it from the
        // physical activity.
        if (activity.getType() == 2 || activity.getType() == 0) {
            return activity.getExercise().getVideoUrl();
        } else {
            return activity.getPhysicalActivity().getVideoUrl();
        }
    }

    private LoaderManager.LoaderCallbacks<ActivityLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<ActivityLoader.Result>() {
        private int fromPosition;
        private int toPosition;

        @Override
        public void onLoadFinished(Loader<ActivityLoader.Result> loader, ActivityLoader.Result result) {
            fromPosition = ExerciseHelpers.PositionRange.from(roundPlan);
            toPosition = ExerciseHelpers.PositionRange.to(roundPlan);
            // Accepts results only when their count matches the inclusive range. For example, 0 to
            // 11 expects 12.
            if (result != null && result.activities != null && result.activities.size() == toPosition - fromPosition + 1) {
                // Store results into activity cache
                for (ActivityGroup group : roundPlan.getGroups()) {
                    for (ActivityItem item : group.getItems()) {
                        // Flat index is roundIndex × items in that round + positionInRound. For
                        // example, round 1 of a 3-item round at position 2 reads index 5.
                        item.setActivity(result.activities.get(item.getRoundIndex() * group.getItems().size() + item.getPositionInRound()));
                    }
                }

                // Refresh the round switches
                updateSwitches(previousPosition);
            }
        }

        @Override
        public void onLoaderReset(Loader<ActivityLoader.Result> loader) {

        }

        @Override
        public Loader<ActivityLoader.Result> onCreateLoader(int id, Bundle args) {
            toPosition = args.getInt("args_position_to", 0);
            fromPosition = args.getInt("args_position_from", 0);

            return new ActivityLoader(PhysicalActivityGroupExecutionActivity.this, fromPosition, toPosition);
        }
    };


    private void closeRestFragment() {
        // Does nothing when the lifecycle state is negative or no rest fragment was ever added.
        if (getLifecycleState() >= 0 && restFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(restFragment).commit();

            // Check if our execution is over
            if (executionHelper.isAllDone()) {
                // Close execution
                setResult(RESULT_OK);

                finish();
            } else {
                binding.setRestVisible(Boolean.FALSE);
            }
        }
    }

    private void setupRound(int position) {
        // Clearing the adapter before setting it again makes the pager rebuild its pages for the
        // new group.
        binding.pager.setAdapter(null);

        // Replace group in the pager
        pagerAdapter.setGroup(roundPlan.getGroups().get(position), currentPosition);
        binding.pager.setAdapter(pagerAdapter);
        binding.roundSwitcher.addListener(this);
        // Page number and activity number are shown counting from 1.
        binding.setPageNumber(position + 1);
        binding.setTotalCount(pagerAdapter.getCurrentGroup().getItems().size());

        updateSwitches(position);
    }

    @Override
    public void startTimer(int totalTime, int completedTime) {
        // The timer started belongs to the page shown.
        executionHelper.startTimer(binding.pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Listeners are notified before the helper selects the page.
        LocalBroadcastManagerHelper.getInstance(this).sendBroadcast(new Intent("WORKOUT_PHYSICAL_ACTIVITY_SELECTED"));

        executionHelper.selectActivity(position);

        // This is the activity whose video onConfigurationChanged passes to the video player.
        currentActivity = pagerAdapter.getCurrentGroup().getItems().get(position);
    }

    @Override
    public ActivityItem getNextActivity(ActivityItem activity) {
        if (activity == null) {
            return null;
        }

        // The pair is read as (round, position). (-1, -1) means there is no next activity.
        Pair<Integer, Integer> pair = executionHelper.findPosition(activity.getRoundIndex(), activity.getPositionInRound(), true, true);

        if (pair.first == -1 && pair.second == -1) {
            return null;
        } else {
            // Any other pair indexes roundPlan directly.
            return roundPlan.getGroups().get(pair.first).getItems().get(pair.second);
        }
    }

    @Override
    public void onRestStarted() {
        // Rest started by the helper shows no activity details.
        showRest(null);
    }

    @Override
    public void onBackStackChanged(int backStackEntryCount) {
        // Only a negative count closes the rest fragment.
        if (backStackEntryCount < 0) {
            closeRestFragment();
        }
    }

    @Override
    public void onRoundChanged(int roundIndex, int groupIndex, int position) {
        // Only a real change of round rebuilds the pager. For example, going from round 0 to 1
        // sets currentPosition to 1 and shows rest for round 1's item at position. The very first
        // call skips the rest because previousPosition is -1.
        if (previousPosition != roundIndex) {
            if (previousPosition > -1) {
                // Round section has changed. Show the rest screen
                currentPosition = roundIndex;
                showRest(roundPlan.getGroups().get(currentPosition).getItems().get(position));
            }

            previousPosition = roundIndex;

            // Setup the round view
            setupRound(roundIndex);
        }

        // The switcher selection and activity number are updated on every call, even when the
        // round is unchanged.
        binding.roundSwitcher.select(position, false);
        binding.setActivityNumber(position + 1);
    }

    @Override
    public void showRestTimer(int seconds) {
    }

    private void showRest(ActivityItem activity) {
        // Skipping when the lifecycle state is negative avoids starting a fragment transaction.
        if (getLifecycleState() < 0) {
            return;
        }

        restFragment = RestFragment.newInstance(getString(R.string.circuit_round), false);

        // The fragment is kept in restFragment so closeRestFragment can remove it.
        getSupportFragmentManager().beginTransaction().add(R.id.rest_frame, restFragment).commit();

        if (activity != null) {
            binding.titleText.setText(activity.getPhysicalActivity().getName());

            // The activity's duration is formatted with a second argument of 0.
            binding.descriptionText.setText(ExerciseHelpers.DurationFormat.format(ExerciseHelpers.DurationFormat.durationOf(activity.getPhysicalActivity()), 0));

            Picasso.with(this).load(activity.getPhysicalActivity().getImageUrl()).into(binding.imageView);
            binding.setDetailsVisible(Boolean.TRUE);
        } else {
            binding.setDetailsVisible(Boolean.FALSE);
        }

        binding.setRestVisible(Boolean.TRUE);
    }

    /**
     * For types 1 and 3, the switch is on when the status is Added, Done or DoneAsModified, and
     * off for any other status. Every other type is always off.
     */
    private void updateSwitches(int position) {
        for (int i = 0; i < roundPlan.getGroups().get(position).getItems().size(); i++) {
            ActivityItem activity = roundPlan.getGroups().get(position).getItems().get(i);

            if (activity.getType() == 1 || activity.getType() == 3) {

                PhysicalActivityStatusTypes activityType = activity.getPhysicalActivity().getStatus();

                if (PhysicalActivityStatusTypes.Added.equals(activityType) || PhysicalActivityStatusTypes.Done.equals(activityType) || PhysicalActivityStatusTypes.DoneAsModified.equals(activityType)) {
                    binding.roundSwitcher.switchOn(i);
                } else {
                    binding.roundSwitcher.switchOff(i);
                }
            } else {
                binding.roundSwitcher.switchOff(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any click this screen receives closes the rest screen.
        closeRestFragment();
    }

    @Override
    public void hideOverlay() {
        // Outside full screen the sensor may rotate the screen, which lets a turn to landscape
        // open the video. In full screen the screen is held in portrait.
        if (!fullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setSwipeEnabled(boolean isEnabled) {
        binding.pager.setSwipeEnabled(isEnabled);
    }

    @Override
    public void onWorkoutStopped() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each landscape switch toggles fullScreen, and the video opens only when it was false. So
        // the first switch opens it and sets true, and the next switch opens nothing and sets
        // false.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The video player is opened only on every other switch to landscape
            if (!fullScreen) {
                VideoPlayerActivity.startWithOptions(this, getVideoUrlFor(currentActivity), false, true);
            }

            fullScreen = !fullScreen;
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_physical_activity_group_execution);

        binding.setListener(this);
        binding.setPageNumber(0);
        binding.setActivityNumber(0);
        binding.setTotalCount(0);

        roundPlan = pendingActivity != null ? pendingActivity.get() : null;

        if (roundPlan == null) {
            finish();
            return;
        }

        binding.setRoundName(getString(R.string.circuit_round));
        // Round index sent by the list screen, or -1 when absent.
        currentPosition = getIntent().getIntExtra("args_executable_round_index", -1);

        binding.toolbar.setTitle(roundPlan.getCircuit().getName());

        setupToolbarDefaultTint(binding.toolbar, true, true, true);

        int initialPosition = getIntent().getIntExtra("args_physical_activity_index", -1);
        boolean executeAtPosition = getIntent().getBooleanExtra("args_execute_physical_activity_at_position", false);

        // The adapter gets the whole plan, the starting page, the starting round and the
        // executeAtPosition flag.
        pagerAdapter = new ExercisePagerAdapter(getSupportFragmentManager(), roundPlan, null, initialPosition, currentPosition, executeAtPosition);

        binding.pager.addOnPageChangeListener(this);

        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setSwipeEnabled(true);

        binding.roundSwitcher.setSwitchOnColor(ContextCompat.getColor(this, R.color.color_facility_primary));
        binding.roundSwitcher.attach(this, binding.pager);

        executionHelper = ExecutionHelper.create(this, roundPlan, this);
        // The helper reads the intent extras written by startForResult, plus any saved state.
        executionHelper.restoreState(getIntent().getExtras(), savedInstanceState);

        // Do we want to load a complete round?
        if (roundPlan.getType() == 1) {
            // Start the load
            Bundle args = new Bundle();

            args.putInt("args_position_from", ExerciseHelpers.PositionRange.from(roundPlan));
            args.putInt("args_position_to", ExerciseHelpers.PositionRange.to(roundPlan));

            // Loader id 111 is separate from the list screen's 110.
            LoaderManager.getInstance(this).initLoader(111, args, loaderCallbacks);
        } else {
            updateSwitches(previousPosition);
        }

        // Set here so onConfigurationChanged has an activity before any page is selected. It uses
        // the initial index from the intent.
        currentActivity = pagerAdapter.getCurrentGroup().getItems().get(initialPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (executionHelper != null) {
            executionHelper.release();
        }

        // destroyLoader has no effect when loader 111 was never started, as with plans that are
        // not type 1.
        LoaderManager.getInstance(this).destroyLoader(111);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Respond to the action bar's Up/Home button
            // Add round result
            Intent result = new Intent();
            // The list screen reads this into its currentRound.
            result.putExtra("on_back_executable_round_index", currentPosition);

            setResult(RESULT_OK, result);

            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (executionHelper != null) {
            executionHelper.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (executionHelper != null) {
            executionHelper.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (executionHelper != null) {
            executionHelper.saveState(outState);

        }
    }

    public static void startForResult(Activity context, ActivityItem group, int currentRound, int groupIndex, int activityIndex, boolean executePosition) {
        // Does nothing for items that are not startable. onCreate and the execution helper read
        // these extras, and the result arrives under request code 146.
        if (group.isStartable()) {
            Intent intent = new Intent(context, PhysicalActivityGroupExecutionActivity.class);

            pendingActivity = new WeakReference<>(group);

            intent.putExtra("args_executable_round_index", currentRound);
            intent.putExtra("args_execute_physical_activity_at_position", executePosition);
            intent.putExtra("args_round_index", groupIndex);
            intent.putExtra("args_physical_activity_index", activityIndex);

            context.startActivityForResult(intent, 146);
        }
    }
}
