/*
 * Pages through the activities of one workout in a ViewPager, in one of four modes chosen by the
 * static starters and stored as the workout type. onCreate picks the source from that type:
 * ExerciseSearchLoader for type 1, PerformedWorkoutLoader for type 3, the Program handed over in
 * memory for type 2, otherwise a WorkoutLoader by id. Each path ends in showActivities, which
 * fills the pager adapter and page indicator and selects the start page once. The heart-rate
 * helper runs between onStart and onStop when it is active and feeds readings into the binding.
 * For type 1, local broadcasts received while resumed raise a dialog whose completion closes the
 * screen with a result, while rest timers move on to the next pending activity and turning to
 * landscape opens the selected activity's video.
 */
package com.solnotor.mywellness.workout.activity.workout;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import app.binding.WorkoutSessionExercisesBinding;
import app.home.BaseActivity;
import app.workout.fragment.PhysicalActivityFragment;
import app.workout.fragment.FragmentCallbacks;

import sessionloader.PerformedWorkoutLoader;

import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.Program;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;
import com.solnotor.sdk.btleheartrate.BleHeartRateService;

import config.Constants;
import dialog.MessageDialog;
import heartrate3.HrHelper;
import pelrovio.HrWorkoutDialogFragment;
import java.lang.ref.WeakReference;
import hrdevice.HrData;
import app.analytics.Analytics;
import app.workout.loader.ExerciseSearchLoader;
import loader.WorkoutLoader;
import app.workout.model.ActivityItem;
import app.workout.model.ActivityList;
import app.broadcast.LocalBroadcastManagerHelper;
import adapter.WorkoutPagerAdapter;

public class WorkoutSessionPhysicalActivitiesActivity extends BaseActivity
        implements MessageDialog.ConfirmDialogListener, PhysicalActivityFragment.ActivityListener, View.OnClickListener, FragmentCallbacks.Listener, HrHelper.HrListener, DialogInterface.OnDismissListener, MwAlertDialog.ActionListener {

    private WorkoutSessionExercisesBinding binding;
    private WorkoutPagerAdapter pagerAdapter;
    /**
     * Page to select once items arrive; showActivities sets it to -1 afterwards so later loads
     * leave the pager where it is.
     */
    private int startPosition;
    /**
     * Set by page changes and by showActivities, and read on rotation to choose the video URL.
     */
    private ActivityItem selectedActivity;
    /**
     * Flipped on each landscape change while an activity is selected; it decides whether rotation
     * starts a video and which orientation hideOverlay requests.
     */
    private boolean fullscreen = false;
    /**
     * True only when the intent allows it (a missing extra means allowed) and HrHelper reports a
     * workout being tracked; it gates the helper's start, stop and main dialog actions.
     */
    private boolean hrHelperActive;
    /**
     * True at start and after the heart-rate dialog is dismissed; onHrButtonClicked opens the
     * dialog only while it is true.
     */
    private boolean showPelroVio = true;
    /**
     * 0 from startForPrescriptionEditing, 1 from startForExecution, 2 from startWithWorkout, 3
     * from startForPerformedWorkoutCr; it selects the data source, whether items are marked
     * archived and whether session broadcasts are watched.
     */
    private int workoutType;

    private HrHelper hrHelper;
    /**
     * -1 when the intent has no such extra; read by sessionLoaderCallbacks when it builds its
     * loader.
     */
    private int performedWorkoutCrId;

    /**
     * Hands a Program to the next instance without putting it in the intent; if it has been
     * collected by the time onCreate reads it, type 2 falls back to loading by the id that is also
     * put in the intent.
     */
    private static WeakReference<Program> pendingWorkoutRef;

    /**
     * Registered only for type 1 while resumed; both receivers only show a dialog, and the screen
     * closes later in onTagCompleted.
     */
    private BroadcastReceiver sessionClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onTagCompleted matches this tag to close the screen with a result.
            showDialog("dialog_workout_session_closed", "This workout session is closed from remote device", getString(R.string.common_ok), null, null, null);
        }
    };

    /**
     * Works like the receiver above but with its own tag, which onTagCompleted handles the same
     * way.
     */
    private BroadcastReceiver sessionChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showDialog("dialog_workout_session_changed", "This workout session is closed from remote device, new session is opened", getString(R.string.common_ok), null, null, null);
        }
    };


    /**
     * Disables heart rate and starts for result with request 135, so the caller receives the close
     * result from onTagCompleted.
     */
    public static void startForPerformedWorkoutCr(Activity ctx, int position, int performedWorkoutCrId) {
        Intent intent = new Intent(ctx, WorkoutSessionPhysicalActivitiesActivity.class);
        intent.putExtra("args_open_physical_activity_at_position", position);
        intent.putExtra("args_performed_workout_id_cr", performedWorkoutCrId);
        intent.putExtra("args_workout_type", 3);
        intent.putExtra("args_hr_helper_active", false);
        ctx.startActivityForResult(intent, 135);
    }

    /**
     * No heart-rate extra is set, so it defaults to active; the prescribed id goes under the key
     * onCreate reads for the by-id loader, and type 0 always takes that path.
     */
    public static void startForPrescriptionEditing(Activity ctx, int position, String prescribedWorkoutId, boolean executeAtPosition) {
        Intent intent = new Intent(ctx, WorkoutSessionPhysicalActivitiesActivity.class);
        intent.putExtra("args_open_physical_activity_at_position", position);
        intent.putExtra("args_prescription_editing", executeAtPosition);
        intent.putExtra("args_performed_workout_id", prescribedWorkoutId);
        intent.putExtra("args_workout_type", 0);
        ctx.startActivity(intent);
    }

    /**
     * Needs no workout id, because type 1 loads the current session through ExerciseSearchLoader;
     * like the Cr starter it uses request 135.
     */
    public static void startForExecution(Activity ctx, int position, boolean executeAtPosition) {
        Intent intent = new Intent(ctx, WorkoutSessionPhysicalActivitiesActivity.class);
        intent.putExtra("args_open_physical_activity_at_position", position);
        intent.putExtra("args_execute_physical_activity_at_position", executeAtPosition);
        intent.putExtra("args_workout_type", 1);
        ctx.startActivityForResult(intent, 135);
    }

    public static void startWithWorkout(Activity ctx, int position, Program workout) {
        Intent intent = new Intent(ctx, WorkoutSessionPhysicalActivitiesActivity.class);
        intent.putExtra("args_open_physical_activity_at_position", position);

        pendingWorkoutRef = new WeakReference<>(workout);
        intent.putExtra("args_performed_workout_id", workout.getId());

        intent.putExtra("args_workout_type", 2);
        intent.putExtra("args_hr_helper_active", false);
        ctx.startActivity(intent);
    }

    private ActivityItem findNextPendingActivity(int currentPosition) {
        ActivityList list = pagerAdapter.getItems();

        for (int idx = (currentPosition + 1); idx < list.size(); idx++) {
            if (list.get(idx)
                    .isCircuit()) {
                if (list.get(idx)
                        .isDone() || idx == currentPosition) {
                    continue;
                } else {
                    return list.get(idx);
                }
            } else {
                if (list.get(idx)
                        .getPhysicalActivity()
                        .getStatus()
                        .equals(PhysicalActivityStatusTypes.ToDo)) {
                    if (idx != currentPosition) {
                        return list.get(idx);
                    }
                }
            }
        }
        // Wrap-around pass; the size check keeps a position past the end of the list from being
        // read.
        for (int idx = 0; idx <= currentPosition; idx++) {
            ActivityItem next = null;
            if (idx < list.size()) {
                next = list.get(idx);
            }
            if (next != null) {
                if (next.isCircuit()) {
                    if (next.isDone() || idx == currentPosition) {
                        continue;
                    } else {
                        return next;
                    }
                } else {
                    if (next.getPhysicalActivity()
                            .getStatus()
                            .equals(PhysicalActivityStatusTypes.ToDo)) {
                        if (idx != currentPosition) {
                            return next;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Types 2 and 0 take the URL from the exercise, others from the physical activity when one
     * exists; otherwise the result is an empty string.
     */
    private String getVideoUrl(ActivityItem item) {
        String url = "";
        if (item.getType() == 2 || item.getType() == 0) {
            url = item.getExercise()
                    .getVideoUrl();
        } else {
            if (item.getPhysicalActivity() != null) {
                url = item.getPhysicalActivity()
                        .getVideoUrl();
            }
        }
        return url;
    }

    @Override
    public void startTimer(int initialTime, int durationTime) {

    }

    @Override
    public void onCloseClicked() {

    }

    @Override
    public void onMainActionClicked(String intent) {
        // Main dialog actions are forwarded only while heart rate is active.
        if (hrHelperActive) {
            hrHelper.onDialogAction(intent);
        }
    }

    @Override
    public void onDataUpdated(HrData data) {
        // Any connection state other than 2 clears the bound reading instead of showing the new
        // one.
        if (BleHeartRateService.getConnectionState() != 2) {
            binding.setHeartRateData(null);
            return;
        }
        binding.setHeartRateData(data);
    }

    public void onConstraintDialogDismissed() {

    }

    @Override
    public ActivityItem getNextActivity(ActivityItem currentActivity) {
        // Uses the item's index as its pager position.
        return findNextPendingActivity(currentActivity.getIndex());
    }

    @Override
    public void onTagError(String tag, Bundle params) {

    }

    @Override
    public void hideOverlay() {
        // While fullscreen is false, sensor orientation lets a turn to landscape reach
        // onConfigurationChanged and start the video; once it is true the screen is held in
        // portrait.
        if (!fullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onTagUpdated(String tag, Bundle params) {

    }

    @Override
    public void onTagStarted(String tag, Bundle params) {

    }

    public void onHrButtonClicked() {
        // The overlay is shown in both branches; onDismiss hides it again.
        binding.setHrOverlayVisibility(View.VISIBLE);
        // Opens the HrWorkout dialog with slide animations and disables the button until onDismiss
        // re-enables it; in the other branch any dialog already under that tag is dismissed
        // instead.
        if (showPelroVio) {
            binding.setHrButtonEnabled(false);
            DialogFragment dialog = HrWorkoutDialogFragment.Factory.create();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
            dialog.show(transaction, "HrWorkout");
        } else {
            binding.setHrButtonEnabled(true);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("HrWorkout");
            if(fragment != null) {
                DialogFragment df = (HrWorkoutDialogFragment) fragment;
                df.dismiss();
            }
            showPelroVio = false;
        }
    }

    @Override
    public void showRestTimer(int initialRestTime) {
        // The page's item is done: move on from the current page (the argument is the rest time).
        int position = binding.viewPager.getCurrentItem();
        // Searches from the pager's current page; null means nothing is pending, so a
        // back-to-workout button appears whose click finishes the screen through onClick.
        ActivityItem nextPending = findNextPendingActivity(position);
        if (nextPending == null) {
            Button button = (Button) findViewById(R.id.button_back_to_workout);
            button.setVisibility(View.VISIBLE);
            button.setText(R.string.circuit_back_to_workout);
            button.setOnClickListener(this);
        } else {
            // Otherwise the next pending page is selected on the indicator, which onCreate
            // attached to the pager.
            binding.pageIndicator.select(nextPending.getIndex(), true);
        }
    }

    @Override
    public void setSwipeEnabled(boolean pagingEnabled) {
        binding.viewPager.setSwipeEnabled(pagingEnabled);
    }

    @Override
    public void onWorkoutStopped() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back_to_workout) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape changes with a selected activity act: the first launches the video and
        // sets fullscreen, the next clears it without launching, so they alternate.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (selectedActivity != null) {
                if (!fullscreen) {
                    Analytics.getInstance().logEvent("workoutExerciseVideo");
                    VideoPlayerActivity.startWithOptions(this, getVideoUrl(selectedActivity), false, true);
                }
                fullscreen = !fullscreen;
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as active; HR tracking must also be running for the helper to be
        // used.
        hrHelperActive = getIntent().getBooleanExtra("args_hr_helper_active", true);
        hrHelperActive = hrHelperActive && HrHelper.isTrackingWorkout(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout_session_exercises);
        binding.setHrActive(hrHelperActive);
        binding.setHrButtonEnabled(true);
        binding.pageIndicator.setSwitchOnColor(ContextCompat.getColor(this, R.color.color_facility_primary));
        // Created even when inactive, since onSecondaryActionClicked calls it without checking the
        // flag.
        hrHelper = new HrHelper(this, this);

        binding.setHandler(this);
        setupToolbarDefaultTint(binding.toolbar, true, true, true);

        startPosition = getIntent().getIntExtra("args_open_physical_activity_at_position", 0);

        workoutType = getIntent().getIntExtra("args_workout_type", 0);
        String currentPerformedWorkoutId = getIntent().getStringExtra("args_performed_workout_id");
        boolean editPrescription = getIntent().getBooleanExtra("args_prescription_editing", false);
        performedWorkoutCrId = getIntent().getIntExtra("args_performed_workout_id_cr", -1);

        // Read for every type, but only type 2 uses it.
        Program pending = null;
        if (pendingWorkoutRef != null) {
            pending = pendingWorkoutRef.get();
        }

        pagerAdapter = new WorkoutPagerAdapter(getSupportFragmentManager(),
                startPosition,
                getIntent().getBooleanExtra("args_execute_physical_activity_at_position", false),
                editPrescription,
                workoutType
        );
        // Each page change sends a local broadcast and records that page's item from the adapter
        // for the rotation video.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LocalBroadcastManagerHelper.getInstance(WorkoutSessionPhysicalActivitiesActivity.this)
                        .sendBroadcast(new Intent("WORKOUT_PHYSICAL_ACTIVITY_SELECTED"));
                selectedActivity = pagerAdapter.getItems()
                        .get(position);
            }
        });

        // Keeps two pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);

        // swipe between physical activities enabled
        binding.viewPager.setSwipeEnabled(true);

        // Custom builds take their accent from Constants, others from the app resource.
        if (Constants.isCustomApp) {
            binding.setAccentColor(Constants.primaryColor);
        } else {
            binding.setAccentColor(ContextCompat.getColor(this, R.color.accent_colour));
        }
        binding.pageIndicator.attach(this, binding.viewPager);

        // workout type 1: current session, 3: performed workout,
        // 2: workout handed over in memory, otherwise loaded by id
        if (workoutType == 1) {
            getSupportLoaderManager()
                    .initLoader(18, null, workoutLoaderCallbacks);
        } else if (workoutType == 3) {
            getSupportLoaderManager()
                    .initLoader(17, null, sessionLoaderCallbacks);
        } else {
            // When the weak reference has been cleared, type 2 falls through to the by-id loader
            // like type 0.
            if (workoutType == 2 && pending != null) {
                showActivities(ActivityList.ActivityMapper.fromCircuit(pending), pending.getName(), pending.getPerformedWorkoutId());
            } else {
                Bundle args = new Bundle();
                args.putString("args_id", currentPerformedWorkoutId);
                getSupportLoaderManager()
                        .initLoader(19, args, workoutByIdLoaderCallbacks);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three loader ids are destroyed whichever one was started; destroyLoader does nothing
        // for an id that has no loader.
        LoaderManager mgr = getSupportLoaderManager();
        mgr.destroyLoader(19);
        mgr.destroyLoader(18);
        mgr.destroyLoader(17);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the heart-rate dialog state that onHrButtonClicked set.
        showPelroVio = true;
        binding.setHrButtonEnabled(true);
        binding.setHrOverlayVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The session receivers exist only for type 1 and are unregistered here, so remote session
        // dialogs appear only while resumed.
        if (workoutType == 1) {
            LocalBroadcastManagerHelper.getInstance(this)
                    .unregisterReceiver(sessionClosedReceiver);
            LocalBroadcastManagerHelper.getInstance(this)
                    .unregisterReceiver(sessionChangedReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (workoutType == 1) {
            LocalBroadcastManagerHelper.getInstance(this)
                    .registerReceiver(sessionChangedReceiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_OLD_START_NEW_SESSION"));
            LocalBroadcastManagerHelper.getInstance(this)
                    .registerReceiver(sessionClosedReceiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_IS_DEAD"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The helper connects between onStart and onStop only when heart rate is active.
        if (hrHelperActive) {
            hrHelper
                    .onStartAndConnect(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hrHelperActive) {
            hrHelper
                    .onStop();
        }
    }

    @Override
    public void onDeviceStateChanged(int state, BluetoothDevice device) {

    }

    @Override
    public void onSecondaryActionClicked(String action) {
        hrHelper.onDialogNavigate(action);
    }

    @Override
    public void onDeviceDetected(BluetoothDevice device, int rssi) {

    }

    @Override
    public void onTagCompleted(String tag, Bundle params) {
        // Both remote session dialogs end here: the caller gets RESULT_OK with the close action
        // before the screen finishes.
        if ("dialog_workout_session_closed".equals(tag) ||
                "dialog_workout_session_changed".equals(tag)) {
            Intent finishIntent = new Intent();
            finishIntent.setAction("result_action_close_activity");
            setResult(RESULT_OK, finishIntent);
            finish();
        }
    }

    /**
     * Used for type 1; the loader takes no arguments and its result already holds the mapped
     * activities, with the workout id passed on as the performed workout id.
     */
    private LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult> workoutLoaderCallbacks = new LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult>() {
        @Override
        public Loader<ExerciseSearchLoader.ExerciseSearchResult> onCreateLoader(int id, Bundle args) {

            return new ExerciseSearchLoader(WorkoutSessionPhysicalActivitiesActivity.this);

        }

        @Override
        public void onLoadFinished(Loader<ExerciseSearchLoader.ExerciseSearchResult> loader, ExerciseSearchLoader.ExerciseSearchResult data) {
            if (data != null && data.workout != null) {
                // show activities in view pager
                showActivities(data.activities, data.workout.getName(), data.workout.getId());
            }
        }

        @Override
        public void onLoaderReset(Loader<ExerciseSearchLoader.ExerciseSearchResult> loader) {

        }
    };
    /**
     * Used for type 0 and for type 2 when the weak reference is gone; the Program is mapped with
     * fromProgram and passed with its performed workout id.
     */
    private LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutResult> workoutByIdLoaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutResult>() {
        private String workoutId;

        @Override
        public Loader<WorkoutLoader.WorkoutResult> onCreateLoader(int id, Bundle args) {
            workoutId = args.getString("args_id");
            return new WorkoutLoader(WorkoutSessionPhysicalActivitiesActivity.this, workoutId);
        }

        @Override
        public void onLoadFinished(Loader<WorkoutLoader.WorkoutResult> loader, WorkoutLoader.WorkoutResult data) {
            if (data != null && data.workout != null) {
                // show activities in view pager
                showActivities(ActivityList.ActivityMapper.fromProgram(data.workout), data.workout.getName(), data.workout.getPerformedWorkoutId());
            }
        }

        @Override
        public void onLoaderReset(Loader<WorkoutLoader.WorkoutResult> loader) {

        }
    };
    private LoaderManager.LoaderCallbacks<PerformedWorkoutLoader.PerformedWorkoutResult> sessionLoaderCallbacks = new LoaderManager.LoaderCallbacks<PerformedWorkoutLoader.PerformedWorkoutResult>() {
        @Override
        public Loader<PerformedWorkoutLoader.PerformedWorkoutResult> onCreateLoader(int id, Bundle args) {
            // Uses performedWorkoutCrId, which onCreate sets before starting loader 17.
            return new PerformedWorkoutLoader(WorkoutSessionPhysicalActivitiesActivity.this, null, 0L, performedWorkoutCrId);
        }

        @Override
        public void onLoadFinished(Loader<PerformedWorkoutLoader.PerformedWorkoutResult> loader, PerformedWorkoutLoader.PerformedWorkoutResult data) {
            if (data != null && data.performedWorkout != null) {
                // show activities in view pager
                showActivities(ActivityList.ActivityMapper.fromPerformedWorkout(data.performedWorkout.getSession()), data.performedWorkout.getSession()
                        .getName(), data.performedWorkout.getSession()
                        .getId());
            }
        }

        @Override
        public void onLoaderReset(Loader<PerformedWorkoutLoader.PerformedWorkoutResult> loader) {

        }
    };


    /**
     * Null items are dropped before the adapter gets the list; the page indicator is then switched
     * per position and the toolbar titled.
     */
    private void showActivities(ActivityList list, String title, String performedWorkoutId) {
        // create new result without null items
        ActivityList filteredByNullList = new ActivityList();
        for (int i = 0; i < list.size(); i++) {
            ActivityItem item = list.get(i);
            if (item != null) {
                filteredByNullList.add(item);
            }
        }
        // update view pager with data
        pagerAdapter.setItems(filteredByNullList, performedWorkoutId);
        binding.pageIndicator.addListener(this);
        for (int i = 0; i < list.size(); i++) {
            ActivityItem item = list.get(i);
            // when executing or rating, circuit items follow their own flag
            // and added or done activities are marked as archived;
            // otherwise nothing is marked as archived
            boolean archived = false;
            if (workoutType == 1 || workoutType == 3) {
                if (item.isCircuit()) {
                    archived = item.isDone();
                } else {
                    archived = PhysicalActivityStatusTypes.Added.equals(item.getPhysicalActivity()
                            .getStatus()) ||
                            PhysicalActivityStatusTypes.Done.equals(item.getPhysicalActivity()
                                    .getStatus()) ||
                            PhysicalActivityStatusTypes.DoneAsModified.equals(item.getPhysicalActivity()
                                    .getStatus());
                }
            }
            // Archived positions are switched on in the indicator and all others off, so a reload
            // also clears earlier marks.
            if (archived) {
                binding.pageIndicator.switchOn(i);
            } else {
                binding.pageIndicator.switchOff(i);
            }
        }

        getSupportActionBar().setTitle(title);

        // The start position is applied only once, and only when it lies within the list.
        if (startPosition != -1 && startPosition < list.size()) {
            binding.pageIndicator.select(startPosition, false);
            selectedActivity = list.get(startPosition);
            startPosition = -1;
        }
        // The loading view is replaced with the content once items are shown.
        findViewById(R.id.contentLoading).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
    }
}
