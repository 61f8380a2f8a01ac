/*
 * Shows the running workout session: a loader with id 1 fetches the workout and its activities,
 * and onLoadFinished fills the header, stats and exercise list. It can also open an execution
 * screen straight away, using positions passed in launch extras. Swiping rows, tapping the stop
 * button and choosing dialog actions start async operations through AsyncOperationHelper, and
 * their results come back by operation name in onAsyncResult. That method dismisses the shared
 * loading dialog, shows errors, or closes the session and goes home. Heart-rate tracking goes
 * through HrHelper, which receives this screen's lifecycle, permission and activity-result calls.
 * Broadcast receivers are registered only while the screen is resumed.
 */
package com.solnotor.mywellness.workout.activity.workout;

import app.binding.CurrentWorkoutSessionBinding;
import app.delegates.AppBarColorListener;
import app.home.BaseActivity;
import app.player.ImageViewCallback;
import app.ui.exercise.ExerciseHelpers;
import app.ui.exercise.ExerciseSwipeCallback;
import app.ui.extensions.ContextUtilsKt;
import session.CloseWorkoutSessionOp;
import progress.ProgressDialogs;
import config.Constants;
import dialog.MessageDialog;
import analytics.AnalyticsHelper;
import heartrate.SessionDataListener;
import heartrate3.HrHelper;
import activityops.DeleteActivityOp;
import activityops.MarkActivitiesDoneOp;
import activityops.SyncPhysicalActivitiesOp;
import hrdevice.HrData;
import app.analytics.Analytics;
import app.workout.loader.ExerciseSearchLoader;
import decoration.RecyclerSpacingDecoration;
import app.workout.model.ActivityGroup;
import app.workout.model.ActivityItem;
import app.json.GsonTypeToken;
import app.broadcast.LocalBroadcastManagerHelper;
import workout.ui.ExerciseModel;
import workout.ui.WorkoutAdapter;
import app.sync.ActivitySyncScheduler;
import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.activity.workout_results.workout.ResultsWorkoutSessionRatingActivity;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSessionTypes;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity;
import com.solnotor.sdk.btleheartrate.Stopwatch;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CurrentWorkoutSessionActivity extends BaseActivity implements View.OnClickListener, ExerciseModel, SwipeRefreshLayout.OnRefreshListener, MessageDialog.ConfirmDialogListener, SearchResultListener, ExerciseSwipeCallback.ExerciseRemovalListener, SessionDataListener, HrHelper.HrListener, MwAlertDialog.ActionListener {
    /**
     * Created in onCreate with this screen as both context and listener. onStart, onStop,
     * permission results, unmatched activity results and the screen-level dialog actions are
     * forwarded to it.
     */
    private HrHelper sessionController;
    /**
     * Latest sensor data from onDataUpdated, stored only while hrConnected is true.
     */
    private HrData heartRateSensor;
    /**
     * App bar offset listener; its light mode is set from the header image palette and decides
     * whether the expanded bar is white or black.
     */
    private AppBarColorListener swipeCallback;
    private CurrentWorkoutSessionBinding binding;

    /**
     * Holds the loaded workout and its activity list; the close logic in onClick and
     * closeSessionAndSave reads completed counts from it.
     */
    private WorkoutAdapter exerciseAdapter;
    /**
     * Swipe handler attached through itemTouchHelper; it reports swipes to onExerciseRemoved and
     * is given the workout on every load.
     */
    private ExerciseSwipeCallback summaryAdapter;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Runs the async operations. It is paused and resumed with the screen and saves its state, and
     * its results are delivered to onAsyncResult.
     */
    private AsyncOperationHelper stateManager;
    /**
     * The four launch fields come from intent extras, with -1 or false meaning nothing to open.
     * onLoadFinished consumes them once and then resets them.
     */
    private boolean startImmediately;
    private int activityPosition;
    private int groupPosition;
    private int groupRound;
    /**
     * Set by markAllDoneAndClose so that a successful mark-as-done result goes on to close the
     * session instead of just dismissing the loader.
     */
    private boolean markingAllDone;
    /**
     * Set only by startWithArgsToHome; makes back navigation open the home screen before
     * finishing.
     */
    private boolean backToHome;
    /**
     * Read once in onCreate from HrHelper.isTrackingWorkout. It gates heart-rate UI updates,
     * reconnect scans and the close-dialog choice.
     */
    private boolean hrConnected = false;


    private MwAlertDialog.NoOpActionListener dialogListener = new MwAlertDialog.NoOpActionListener() {
        @Override
        public void onCloseClicked() {
            Analytics.getInstance().logEvent("workoutCloseCancel");
        }

        @Override
        public void onMainActionClicked(String param) {
            Analytics.getInstance().logEvent("workoutCloseAndSave");
            closeSessionAndSave();
        }

        @Override
        public void onSecondaryActionClicked(String param) {
            Analytics.getInstance().logEvent("workoutCloseAndSaveAll");
            markAllDoneAndClose();
        }
    };

    /**
     * Registered only between onResume and onPause, so the dialog appears only while the screen is
     * in the foreground. Pressing OK finishes the screen through onTagCompleted.
     */
    private BroadcastReceiver closedSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = getString(R.string.workouts_session_closedsession);
            showDialog("dialog_workout_session_closed", message, getString(R.string.common_ok), null, null, null);
        }
    };
    /**
     * Its dialog id has no branch in onTagCompleted, so dismissing it leaves the screen open.
     */
    private BroadcastReceiver changedSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = "This workout session is closed from remote device, new session is opened";
            showDialog("dialog_workout_session_changed", message, getString(R.string.common_ok), null, null, null);
        }
    };


    /**
     * Loader callbacks for id 1. Because onResume restarts the loader, onLoadFinished runs again
     * every time the user comes back from an execution or add-exercise screen.
     */
    private LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult> sessionLoaderCallbacks = new LoaderManager.LoaderCallbacks<ExerciseSearchLoader.ExerciseSearchResult>() {
        @Override
        public Loader<ExerciseSearchLoader.ExerciseSearchResult> onCreateLoader(int loaderId, Bundle args) {
            return new ExerciseSearchLoader(CurrentWorkoutSessionActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<ExerciseSearchLoader.ExerciseSearchResult> loader, ExerciseSearchLoader.ExerciseSearchResult data) {
            // A null result skips all UI updates, but the refresh spinner is still stopped below.
            if (data != null) {

                Workout workout = data.workout;
                summaryAdapter.setWorkout(workout);
                binding.titleText.setText(workout.getName());
                getSupportActionBar().setTitle(workout.getName());
                // Shows completed over total, for example 3 done out of 8 activities gives "3/8".
                binding.statsView.setTextExercisesNumber(String.format(Locale.getDefault(), "%d/%d", data.activities.getCompletedCount(), data.activities.size()));
                binding.statsView.setTextCalories(ExerciseHelpers.totalCalories(data.activities) + " " + getString(R.string.gps_speech_calories));
                binding.statsView.setTextMoves(ExerciseHelpers.totalMoves(data.activities) + " " + getString(R.string.common_moves));

                // Computed before setData, so it compares the previously shown workout with the
                // new one. On the first load getWorkout() is null and it is false; after adding a
                // fifth exercise to a list of four it is true.
                boolean shouldScroll = exerciseAdapter.getWorkout() != null && exerciseAdapter.getWorkout().getPhysicalActivities().size() < workout.getPhysicalActivities().size();
                // Free sessions get a fixed drawable. Other sessions load their image URL with a
                // placeholder, and the palette callback switches the app bar between light and
                // dark. An empty URL leaves the header as it was.
                if (WorkoutSessionTypes.Free.equals(workout.getSessionType())) {
                    binding.headerImage.setImageResource(2131231081);
                } else if (!TextUtils.isEmpty(workout.getImageUrl())) {
                    Picasso.with(CurrentWorkoutSessionActivity.this).load(workout.getImageUrl()).error(R.drawable.place_holder_workout).placeholder(R.drawable.place_holder_workout).fit().centerCrop().into(binding.headerImage, new ImageViewCallback(binding.headerImage, false) {
                        @Override
                        public void onPaletteResolved(boolean isLight) {
                            swipeCallback.setLightMode(isLight);
                        }
                    });
                }

                if (workout.getPhysicalActivities() != null)
                    exerciseAdapter.setData(workout, data.activities);

                // Posting defers the fragment dismissal to a later message-loop pass, so no
                // fragment transaction runs inside the loader callback itself.
                new Handler().post(this::dismiss);

                // Opens the requested activity only when the launch position fits the loaded list.
                // For example, position 2 with 5 items opens item 2, and position 7 with 5 items
                // opens nothing.
                if (activityPosition > -1 && exerciseAdapter.getActivities().size() > activityPosition) {
                    ActivityItem item = exerciseAdapter.getActivities().get(activityPosition);
                    if (item.isGroup()) {
                        // A group opened with no round given starts at round 0, position 0.
                        if (groupRound == -1) {
                            groupRound = 0;
                            groupPosition = 0;
                        }
                        PhysicalActivityGroupExecutionActivity.startForResult(CurrentWorkoutSessionActivity.this, item, groupRound, groupRound, groupPosition, startImmediately);
                    } else
                        WorkoutSessionPhysicalActivitiesActivity.startForExecution(CurrentWorkoutSessionActivity.this, activityPosition, startImmediately);

                    // Reset so the next reload, which happens on every resume, does not launch the
                    // same execution screen again.
                    startImmediately = false;
                    groupPosition = -1;
                    groupRound = -1;
                    activityPosition = -1;

                } else if (shouldScroll) {
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.recyclerView.smoothScrollToPosition(exerciseAdapter.getItemCount() - 1);
                        }
                    });
                }
            }
            binding.refreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoaderReset(Loader<ExerciseSearchLoader.ExerciseSearchResult> loader) {
        }

        private void dismiss() {
            dismissLoadingDialog();
        }
    };

    /**
     * Launch options for this screen; the defaults open the session without starting any activity.
     */
    public static class LaunchArgs {
        public boolean startImmediately = false;
        public int activityPosition = -1;
        public int groupRound = -1;
        public int groupPosition = -1;
    }

    /**
     * Copies the launch options into the extras that onCreate reads back with the same keys and
     * defaults.
     */
    public static void startWithArgs(Activity activity, LaunchArgs args) {
        Intent intent = new Intent(activity, CurrentWorkoutSessionActivity.class);
        intent.putExtra("args_open_physical_activity_group_at_round", args.groupRound);
        intent.putExtra("args_open_physical_activity_group_at_position", args.groupPosition);
        intent.putExtra("args_open_physical_activity_at_position", args.activityPosition);
        intent.putExtra("args_start_physical_activity_immediately", args.startImmediately);
        activity.startActivity(intent);
    }
    /**
     * Same extras, but it clears the task so this screen becomes its root, and it sets the
     * back-home extra so back navigation leads to HomeActivity.
     */
    public static void startWithArgsToHome(Activity activity, LaunchArgs args) {
        Intent intent = new Intent(activity, CurrentWorkoutSessionActivity.class);
        intent.putExtra("args_open_physical_activity_group_at_round", args.groupRound);
        intent.putExtra("args_open_physical_activity_group_at_position", args.groupPosition);
        intent.putExtra("args_open_physical_activity_at_position", args.activityPosition);
        intent.putExtra("args_start_physical_activity_immediately", args.startImmediately);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("args_back_home", true);
        activity.startActivity(intent);
    }


    /**
     * For a group it collects only items whose status is Added, Done or DoneAsModified. A single
     * activity's id is always sent whatever its status. The loading dialog is shown first.
     */
    private void syncPhysicalActivities(ActivityItem item) {
        // Does nothing when the screen is not active, so no dialog or operation is started on an
        // inactive screen.
        if (!isActive()) return;
        showLoadingDialog();
        List<String> activityIds = new ArrayList<>();
        if (item.isGroup()) {
            for (ActivityGroup group : item.getGroups()) {

                for (ActivityItem activityItem : group.getItems()) {
                    if (activityItem.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.Added)
                            || activityItem.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.Done)
                            || activityItem.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.DoneAsModified))
                        activityIds.add(activityItem.getPhysicalActivity().getId());
                }
            }
        } else activityIds.add(item.getPhysicalActivity().getId());

        SyncPhysicalActivitiesOp.execute(stateManager, activityIds);
    }

    private void showLoadingDialog() {
        if (!isActive()) return;
        // The tag is the class simple name, so dismissLoadingDialog can find this same fragment
        // later.
        ProgressDialogs.create().show(getSupportFragmentManager(), ProgressDialogs.class.getSimpleName());
    }

    /**
     * Offered when every activity is done or the session is Free. Only the main action is set,
     * which leads to closeSessionAndSave.
     */
    private void showCloseConfirmation() {
        Analytics.getInstance().logEvent("workoutClose");
        MwAlertDialog
                .newInstance(new MwAlertDialog.Params()
                        .setTitle(getString(R.string.workout_completed_title))
                        .setMessage(getString(R.string.workout_completed_description))
                        .setMainActionText(getString(R.string.workout_close_save_workout))
                        .setFallbackIconResId(hrConnected ? R.drawable.ic_workout_hr : R.drawable.ic_not_completed))
                .setListener(dialogListener)
                .show(getSupportFragmentManager(), "WorkoutCloseConfirmationDialogFragment");
    }

    /**
     * Offered when no activity is completed. Its "discard" main action goes to
     * closeSessionAndSave, which closes the session without the rating screen unless heart rate
     * was tracked for more than 240000 of elapsed time.
     */
    private void showDiscardConfirmation() {
        Analytics.getInstance().logEvent("workoutClose");
        MwAlertDialog
                .newInstance(new MwAlertDialog.Params()
                        .setTitle(getString(R.string.workout_no_exercise_title))
                        .setMessage(getString(R.string.workout_no_exercise_message))
                        .setMainActionText(getString(R.string.workout_discard))
                        .setSecondaryActionText(getString(R.string.workout_notcompleted_saveall_endworkout))
                        .setFallbackIconResId(hrConnected ? R.drawable.ic_workout_hr : R.drawable.ic_not_completed))
                .setListener(dialogListener)
                .show(getSupportFragmentManager(), "WorkoutDiscardConfirmationDialogFragment");
    }

    /**
     * Offered when some but not all activities are completed; the secondary action marks the rest
     * done before closing.
     */
    private void showNotCompletedDialog() {
        Analytics.getInstance().logEvent("workoutClose");
        MwAlertDialog
                .newInstance(new MwAlertDialog.Params()
                        .setTitle(getString(R.string.workout_not_completed_title))
                        .setMessage(getString(R.string.workout_not_completed_message))
                        .setMainActionText(getString(R.string.workout_close_save_workout))
                        .setSecondaryActionText(getString(R.string.workout_notcompleted_saveall_endworkout))
                        .setFallbackIconResId(hrConnected ? R.drawable.ic_workout_hr : R.drawable.ic_not_completed))
                .setListener(dialogListener)
                .show(getSupportFragmentManager(), "WorkoutNotCompletedDialogFragment");
    }

    /**
     * Offered when nothing is completed but heart rate was tracked beyond the elapsed-time
     * threshold, so the main action leads to the rating screen. The heart-rate icon is always used
     * here.
     */
    private void showNoExercisePelroVio() {
        Analytics.getInstance().logEvent("workoutClose");
        MwAlertDialog
                .newInstance(new MwAlertDialog.Params()
                        .setTitle(getString(R.string.workout_no_exercise_title))
                        .setMessage(getString(R.string.workout_no_exercise_message_hr))
                        .setMainActionText(getString(R.string.workout_close_save_workout))
                        .setSecondaryActionText(getString(R.string.workout_notcompleted_saveall_endworkout))
                        .setFallbackIconResId(R.drawable.ic_workout_hr))
                .setListener(dialogListener)
                .show(getSupportFragmentManager(), "WorkoutNotCompletedPelroVioFragment");
    }

    private void dismissLoadingDialog() {
        if (!isActive()) return;
        // Returns quietly when no loading dialog with this tag is showing, so extra dismiss calls
        // are harmless.
        ProgressDialogs dialog = (ProgressDialogs) getSupportFragmentManager().findFragmentByTag(ProgressDialogs.class.getSimpleName());
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view setup below, and the loading dialog stays up
        // until the first load finishes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_current_workout_session);
        binding.setHandler(this);
        showLoadingDialog();

        binding.statsView.setExercisesVisible(true);
        binding.statsView.setCaloriesVisible(true);
        binding.statsView.setMovesVisible(true);
        binding.statsView.setDurationVisible(false);

        // A missing extra gives -1 or false, which means nothing will be opened on load.
        activityPosition = getIntent().getIntExtra("args_open_physical_activity_at_position", -1);
        groupRound = getIntent().getIntExtra("args_open_physical_activity_group_at_round", -1);
        groupPosition = getIntent().getIntExtra("args_open_physical_activity_group_at_position", -1);
        startImmediately = getIntent().getBooleanExtra("args_start_physical_activity_immediately", false);
        backToHome = getIntent().getBooleanExtra("args_back_home", false);

        setupToolbarDefaultTint(binding.toolbar, true, true, true);
        binding.collapsingToolbar.setTitle("");
        int mainColor = ContextUtilsKt.getMainColor(this);
        // Collapsed style uses the custom primary color when Constants.isCustomApp is set, and the
        // accent color otherwise. Expanded style follows the header's light mode.
        swipeCallback = new AppBarColorListener(this, mainColor, new ArrayList<>(), new ArrayList<>(), binding.toolbar) {

            @Override
            public void applyCollapsedStyle() {
                super.applyCollapsedStyle();
                if (Constants.isCustomApp) {
                    binding.setAppBarColor(Constants.primaryColor);
                } else {
                    binding.setAppBarColor(ContextCompat.getColor(CurrentWorkoutSessionActivity.this, R.color.accent_colour));
                }
            }

            @Override
            public void applyExpandedStyle() {
                super.applyExpandedStyle();
                binding.setAppBarColor(getLightMode() ? Color.WHITE : Color.BLACK);
            }

        };
        binding.appBarLayout.addOnOffsetChangedListener(swipeCallback);
        binding.refreshLayout.setOnRefreshListener(this);

        exerciseAdapter = new WorkoutAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(exerciseAdapter);

        int spacingSize = getResources().getDimensionPixelOffset(R.dimen.element_spacing_xxxlarger);
        binding.recyclerView.addItemDecoration(new RecyclerSpacingDecoration(spacingSize, false, false).setIncludeEdges(true));

        // Swipe gestures on list rows end in onExerciseRemoved.
        summaryAdapter = new ExerciseSwipeCallback(this, this);
        itemTouchHelper = new ItemTouchHelper(summaryAdapter);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // Receives savedInstanceState so operations started before a recreation can still deliver
        // results to onAsyncResult.
        stateManager = new AsyncOperationHelper(this, savedInstanceState, this);
        sessionController = new HrHelper(this, this);
        hrConnected = HrHelper.isTrackingWorkout(this);
        // The list shows its heart-rate marker only when a workout was being tracked when the
        // screen was created.
        exerciseAdapter.setHrMonitorVisible(hrConnected);
        binding.setAppBarColor(Color.WHITE);
        binding.setFabVisible(false);
        binding.setClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys loader 1 with the screen, matching the id used in onStart and onResume.
        getSupportLoaderManager().destroyLoader(1);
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
        stateManager.pause();
        // Mirrors the registrations in onResume, so the session broadcasts only show dialogs while
        // the screen is in the foreground.
        LocalBroadcastManagerHelper.getInstance(this).unregisterReceiver(closedSessionReceiver);
        LocalBroadcastManagerHelper.getInstance(this).unregisterReceiver(changedSessionReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sessionController.ensureRequirements();
    }

    @Override
    public void onResume() {
        super.onResume();
        stateManager.resume();

        // The changed-session action shows an informational dialog, and the closed-session action
        // shows one that finishes the screen when confirmed.
        LocalBroadcastManagerHelper.getInstance(this).registerReceiver(changedSessionReceiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_OLD_START_NEW_SESSION"));
        LocalBroadcastManagerHelper.getInstance(this).registerReceiver(closedSessionReceiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_IS_DEAD"));
        // restartLoader forces a fresh load on each resume, even when onStart's initLoader has
        // just delivered existing data.
        getSupportLoaderManager().restartLoader(1, null, sessionLoaderCallbacks);

        boolean updateSession = getIntent().getBooleanExtra("extra_update_session", false);
        if (updateSession)
            AnalyticsHelper.trackSessionUpdate(this);

        // Starts scanning only when this session tracks heart rate and no heart-rate device is
        // currently connected.
        if (hrConnected && !HrHelper.isHrConnected())
            sessionController.startScanConnect();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateManager.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initLoader reuses loader 1 if it already exists instead of creating a new one.
        getSupportLoaderManager().initLoader(1, null, sessionLoaderCallbacks);
        sessionController.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        sessionController.onStop();
    }

    @Override
    public void onDeviceDetected(BluetoothDevice device, int i) {
    }

    /**
     * A group opens the group overview with the workout image. A single activity opens its
     * execution screen at its index and uses startImmediately only once.
     */
    @Override
    public void onActivityOpened(ActivityItem activity) {
        if (activity.isGroup()) {
            PhysicalActivityGroupActivity.start(this, activity, exerciseAdapter.getWorkout().getImageUrl());
        } else {
            Analytics.getInstance().logEvent("workoutOpenExercise");
            WorkoutSessionPhysicalActivitiesActivity.startForExecution(this, activity.getIndex(), startImmediately);
            startImmediately = false;
        }
    }

    @Override
    public void onActivityRemoved(ActivityItem activity) {
    }

    @Override
    public void onAddExerciseClicked() {
        Analytics.getInstance().logEvent("workoutAddExercise");
        AddExerciseActivity.startForResult(this, new AddExerciseActivity.RequestParams());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 135 finishes this screen only for RESULT_OK with the close action. Request
        // 13 with result 12 records a session update and shows the refresh spinner, which the next
        // load clears. All other codes go to the superclass and the heart-rate helper.
        if(requestCode == 135) {
            if (resultCode == Activity.RESULT_OK && "result_action_close_activity".equals(data.getAction())) {
                finish();
            }
        }else if(requestCode == 13) {
            if (resultCode == 12) {
                AnalyticsHelper.trackSessionUpdate(getApplicationContext());
                binding.refreshLayout.setRefreshing(true);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
            sessionController.resumeWithActivity(this, resultCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the home movement page first only for launches made through startWithArgsToHome;
        // the screen finishes in both cases.
        if (backToHome) {
            HomeActivity.openMyMovement((this));
        }
        finish();
    }

    @Override
    public void onExerciseRemoved(final ActivityItem item) {
        // re-attach so the swiped row is restored
        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        if (item.isGroup() && !item.isDone()) {
            setActivityStatus(item, PhysicalActivityStatusTypes.Done);
        } else if (!item.isGroup() && PhysicalActivityStatusTypes.ToDo.equals(item.getPhysicalActivity().getStatus())) {
            showLoadingDialog();
            DeleteActivityOp.execute(stateManager, ExerciseHelpers.ActivityRef.from(item.getPhysicalActivity()));
        } else if (hasNextActivity(item)) {
        } else if (!item.isGroup() && item.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.Added)) {
            final Bundle args = new Bundle();
            // Index in the adapter's list. onTagCompleted reads it back with -1 as default and
            // ignores negatives.
            args.putInt("args_message_exercise", exerciseAdapter.getActivities().indexOf(item));
            showDialog("id_message_delete_exercise", getString(R.string.confirm_delete_last_exe), getString(R.string.common_yes), getString(R.string.common_no), null, args);
        } else {
            syncPhysicalActivities(item);
        }
    }

    /**
     * is there a next activity to execute, i.e. the current activity is in the middle of the list?
     */
    private boolean hasNextActivity(ActivityItem item) {
        // True only for a single activity in a Free session that is not last. At index 2 of 5 it
        // is true because 2 < 4; at index 4 it is false.
        return !item.isGroup() && WorkoutSessionTypes.Free.equals(exerciseAdapter.getWorkout().getSessionType())
                && exerciseAdapter.getWorkout().getPhysicalActivities().indexOf(item.getPhysicalActivity()) < exerciseAdapter.getWorkout().getPhysicalActivities().size() - 1;
    }

    /**
     * Changes the local status only of group items that differ from the target, then sends those
     * ids. If every item already matches, the operation still runs with an empty list.
     */
    private void setActivityStatus(ActivityItem item, PhysicalActivityStatusTypes status) {
        List<String> activityIds = new ArrayList<>();
        for (ActivityGroup group : item.getGroups()) {

            for (ActivityItem activityItem : group.getItems()) {
                if (!activityItem.getPhysicalActivity().getStatus().equals(status)) {
                    activityItem.getPhysicalActivity().setStatus(status);
                    activityIds.add(activityItem.getPhysicalActivity().getId());
                }
            }
        }

        showLoadingDialog();
        MarkActivitiesDoneOp.execute(stateManager, activityIds);
    }

    @Override
    public void onClick(View view) {
        // Only the stop button is handled. Offline it shows a connection dialog, and with no
        // loaded workout it shows a generic error toast.
        if (view.getId() == R.id.fabBtnStop) {

            if (!isActive()) {
                return;
            }

            if (!isNetworkConnected()) {
                showDialog(
                        "dialog_delete_confirm",
                        getString(R.string.common_failure_connection_unavailable),
                        getString(R.string.common_ok),
                        null,
                        null,
                        null);
            } else if (exerciseAdapter.getWorkout() != null) {

                // Non-Free sessions pick the dialog by completion count. For example 0 of 6
                // completed gives the discard or heart-rate dialog, 3 of 6 gives not-completed,
                // and 6 of 6 gives close. Free sessions always get the close confirmation.
                if (!WorkoutSessionTypes.Free.equals(exerciseAdapter.getWorkout().getSessionType())) {
                    int completed = exerciseAdapter.getCompletedCount();
                    int all = exerciseAdapter.getActivities().getAll().size();

                    if (completed == 0) {
                        long workoutElapsed = Stopwatch.get(this).getElapsedTime();
                        // With heart rate tracked and an elapsed time of 300000, the heart-rate
                        // variant is shown; at 200000 or without tracking, the discard dialog is
                        // shown.
                        if (hrConnected && workoutElapsed > 240000L) {
                            showNoExercisePelroVio();
                        } else {
                            showDiscardConfirmation();
                        }
                    } else if (completed < all) {
                        showNotCompletedDialog();
                    } else {
                        showCloseConfirmation();
                    }
                } else {
                    showCloseConfirmation();
                }
            } else {
                Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Screen-level dialog actions go to the heart-rate helper; the workout close dialogs use
     * dialogListener instead.
     */
    @Override
    public void onMainActionClicked(String dialogId) {
        sessionController.onDialogAction(dialogId);
    }

    @Override
    public void onSecondaryActionClicked(String dialogId) {
        sessionController.onDialogNavigate(dialogId);
    }

    @Override
    public void onCloseClicked() {
    }

    /**
     * The session id comes from shared Constants, not from this screen's extras.
     */
    public void closeSessionAndSave() {
        String workoutSessionId = Constants.sessionId;

        long workoutElapsed = Stopwatch.get(this).getElapsedTime();

        // Same test as onClick. Zero completed with no tracking, or with tracking of at most
        // 240000, closes the session as a discard; otherwise the rating screen opens. For example,
        // 0 completed, tracking on and 300000 elapsed goes to rating.
        if (exerciseAdapter.getCompletedCount() == 0 && (!hrConnected || workoutElapsed <= 240000L))
        {
            Analytics.getInstance().logEvent("workoutCloseAndDiscard");
            showLoadingDialog();
            CloseWorkoutSessionOp.execute(stateManager, workoutSessionId);
        } else
            ResultsWorkoutSessionRatingActivity.start(this, workoutSessionId);
    }

    public void markAllDoneAndClose() {
        markingAllDone = true;
        showLoadingDialog();
        List<String> ids = new ArrayList<>();
        for (PhysicalActivity2 activity : exerciseAdapter.getActivities().getAll()) {
            if (activity.getStatus().equals(PhysicalActivityStatusTypes.ToDo)) {
                activity.setStatus(PhysicalActivityStatusTypes.Done);
                ids.add(activity.getId());
            }
        }
        MarkActivitiesDoneOp.execute(stateManager, ids);
    }

    @Override
    public void onAsyncResult(int opId, String startOpName, Bundle startOpParams, Bundle resultData) {
        // Results are told apart by the operation name given when each operation was started.
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST".equals(startOpName)) {
            String errorMessage = resultData.getString(CloseWorkoutSessionOp.EXTRA_ERROR_MESSAGE);
            // An error message is shown as a toast. Otherwise a non-zero result code stops
            // heart-rate tracking, schedules an activity sync and opens the home page. The screen
            // finishes in every case.
            if (!TextUtils.isEmpty(errorMessage))
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            else if (resultData.getInt(CloseWorkoutSessionOp.EXTRA_RESULT_CODE) != 0) {
                HrHelper.stopHrTracking(getApplicationContext(), 0);

                // Calendar.getInstance gives the current time, so both sync bounds are the same
                // instant.
                Calendar yesterdayCal = Calendar.getInstance();

                ActivitySyncScheduler.schedule(this, yesterdayCal.getTime(),
                        yesterdayCal.getTime());

                HomeActivity.openDefaultPage(this);
            }
            finish();
        } else if ("com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITIES_AS_DONE".equals(startOpName)) {
            // A "result" key marks success. Without it, the "errors" string is parsed by Gson into
            // a list of ApiError and shown.
            if (resultData.containsKey("result"))
            {
                // The flag is cleared before closing, so a later single mark-as-done only
                // dismisses the loader.
                if (markingAllDone) {
                    markingAllDone = false;
                    closeSessionAndSave();
                } else {
                    dismissLoadingDialog();
                }
            } else {
                // Cleared on failure too, so a later retry of a plain mark-as-done does not close
                // the session.
                markingAllDone = false;
                dismissLoadingDialog();
                String responseJson = resultData.getString("errors");
                Type listType = new GsonTypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> errors = new Gson().fromJson(responseJson, listType);
                showErrors(errors);
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE".equals(startOpName)) {
            // Single-activity and delete results only dismiss the loader and show errors when the
            // "result" key is missing.
            dismissLoadingDialog();
            if (!resultData.containsKey("result")) {
                String responseJson = resultData.getString("errors");
                Type listType = new GsonTypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> errors = new Gson().fromJson(responseJson, listType);
                showErrors(errors);
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.DELETE_PHYSICAL_ACTIVITIES".equals(startOpName)) {
            dismissLoadingDialog();
            if (!resultData.containsKey("result")) {
                String responseJson = resultData.getString("errors");
                Type listType = new GsonTypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> errors = new Gson().fromJson(responseJson, listType);
                showErrors(errors);
            }
        }

    }

    @Override
    public void onTagCompleted(String dialogId, Bundle dialogParams) {
        if ("id_message_delete_exercise".equals(dialogId)) {
            // The -1 default and the check below skip the sync when the position was not stored.
            int position = dialogParams.getInt("args_message_exercise", -1);
            if (position > -1) {
                syncPhysicalActivities(exerciseAdapter.getActivities().get(position));
            }
        } else if ("dialog_workout_session_closed".equals(dialogId)) {
            finish();
        }
    }

    @Override
    public void onTagError(String dialogId, Bundle dialogParams) {
    }

    @Override
    public void onTagUpdated(String dialogId, Bundle dialogParams) {
    }

    @Override
    public void onTagStarted(String dialogId, Bundle dialogParams) {
    }

    @Override
    public void onHrConnectionLost() {

    }

    @Override
    public void onHrReady() {

    }

    @Override
    public void onHrStatus(int i, String s) {

    }

    @Override
    public void onHrDataReceived(HrConnectionData hrConnectionData) {

    }

    @Override
    public void onDeviceStateChanged(int newState, BluetoothDevice device) {
        // Heart-rate views update only when this session tracks heart rate. States 1, 3 and 5 show
        // the heart-rate view. State 2 also stops scanning. Any other state clears the sensor and
        // hides the view.
        if (!hrConnected) return;
        switch (newState) {
            case 1:
            case 3:
            case 5:
                binding.setHrVisible(true);
                break;
            case 2:
                sessionController.stopScan();
                binding.setHeartRateSensor(null);
                binding.setHrVisible(false);
                break;
            default:
                binding.setHeartRateSensor(null);
                binding.setHrVisible(false);
                break;
        }
    }

    @Override
    public void onDataUpdated(HrData heartRateSensor) {
        // Ignored when the session does not track heart rate, so the sensor field stays unset.
        if (!hrConnected) return;
        this.heartRateSensor = heartRateSensor;
        binding.setHeartRateSensor(heartRateSensor);
    }

    @Override
    public void onRefresh() {
        // Only records the update and shows the spinner. The spinner is cleared in onLoadFinished
        // when the loader next delivers.
        AnalyticsHelper.trackSessionUpdate(this);
        binding.refreshLayout.setRefreshing(true);
    }
}
