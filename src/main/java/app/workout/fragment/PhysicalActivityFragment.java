/*
 * Shows one item of a workout session (a single exercise or a program entry) with its video, set
 * table and notes, and drives the steps that mark it done. onCreate starts a settings load that
 * fills workoutSession and editModeInfo. onCreateView reads the arguments bundle and wires the
 * plan panel. onViewCreated then either restarts a loader that replaces the item's activity or
 * posts a bind at once, and bindDetails chooses activity or program rendering by item type.
 * Marking done runs through handleMarkDoneAction, completeActivity and an optional progression
 * dialog to async operations, whose results come back in onAsyncResult and can end in the posted
 * run(), which asks the host for a timer.
 */
package app.workout.fragment;

import app.analytics.Analytics;
import api.ChallengeApi;
import app.loaders.AsyncLoader;
import app.presenter.JoinResult;
import app.presenter.TeamPresenter;
import app.binding.PhysicalActivityBinding;
import app.broadcast.LocalBroadcastManagerHelper;
import viewmodel.CalendarEventViewModel;
import resource.ResultCallback;
import config.Constants;
import app.dialog.ErrorDialogFragment;
import dialog.MessageDialog;
import errors.ApiError;
import formatting.MeasurementFormatter;
import app.home.BaseActivity;
import app.json.GsonTypeToken;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import app.player.PlayerLibraryInfo;
import app.player.PlayerManager;
import app.preferences.UserPreferences;
import app.repository.UserRepository2;
import app.session.SessionManager;
import utils.ActivityThemeUtils;
import app.ui.exercise.ExerciseHelpers;
import app.util.format.ColorUtils;
import activityops.DeleteActivityOp;
import app.workout.actions.ExerciseActions;
import app.workout.actions.NoteActions;
import constraint.ConstraintDialogFragment;
import app.workout.edit.EditSetFragment;
import app.workout.loader.ActivityLoader;
import app.workout.model.ActivityItem;
import app.workout.set.SetDetailFragment;

import activitychart.ActivityChartFragment;
import activitychart.CardioLogChartFragment;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalActivityTargetTypes;
import com.solnotor.mywellness.sdk.android.common.model.PhysicalPropertyTypes;
import com.solnotor.mywellness.sdk.android.common.model.Property;
import com.solnotor.mywellness.sdk.android.common.model.Step;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.sdk.android.training.model.AddRequest;
import com.solnotor.mywellness.sdk.android.training.model.AddRequestBuilder;
import com.solnotor.mywellness.sdk.android.training.model.CardioLogDetails;
import com.solnotor.mywellness.sdk.android.training.model.ChartItem;
import com.solnotor.mywellness.sdk.android.training.model.Constraint;
import com.solnotor.mywellness.sdk.android.training.model.EditInfo;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.ProgramInfo;
import com.solnotor.mywellness.sdk.android.training.model.TPEditModeTypes;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSessionTypes;
import com.solnotor.mywellness.user.youractivity.races.RaceResultActivity;
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar;
import com.solnotor.mywellness.widget.ChartSelectorWidget;
import com.solnotor.sdk.theme.SolnotorStyle;
import com.solnotor.sdk.theme.SolnotorTheme;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is its own listener for the table, dialogs, chart selector, player and async
 * results, and it is also the Runnable that onAsyncResult posts once an activity has been marked
 * done.
 */
public class PhysicalActivityFragment extends ErrorDialogFragment implements View.OnClickListener, ConstraintDialogFragment.ConstraintDialogListener, SearchResultListener, MessageDialog.ConfirmDialogListener, TablePropertyExercise.OnItemClickListener, Runnable, SetDetailFragment.Listener, ChartSelectorWidget.SelectorListener, PlayerManager.PlayerCallbacks {

    /**
     * The item on screen, assigned by the host after construction because newInstance does not set
     * it; onViewCreated binds nothing while it is null.
     */
    public ActivityItem session;
    public ActivityItem nextItem;

    /**
     * Stored by showCardioCharts only when at least one chart model was built, and read back by
     * createFragment when a chart tab is chosen.
     */
    public CardioLogDetails cardioLogDetails;
    /**
     * Program info delivered by the loader; bindActivityDetails reads this field to narrow
     * readOnly, while its own local variable of the same name holds the activity instead.
     */
    public ProgramInfo activityDetail;

    private boolean showFirstTimeExperience;

    /**
     * Taken from the arguments and consumed the first time the loader delivers an activity, so the
     * delayed mark-done starts at most once per load.
     */
    protected boolean startImmediately;

    /**
     * When true, bindActivityDetails hides the video and the action button even for a to-do
     * activity.
     */
    protected boolean isExecutionLocked;

    /**
     * Becomes true only when the runnable posted by showMarkDoneDelayed fires; it picks the action
     * title and is saved under "args_force_track_manually" so it survives recreation.
     */
    protected boolean markedDone;

    protected AsyncOperationHelper lifecycleHelper;
    protected PhysicalActivityFragment.ActivityListener activityCallbacks;

    /**
     * Saved with markedDone; onCreateView restores markedDone only when the saved round equals
     * this one.
     */
    protected int groupRound;
    protected String workoutKey;

    /**
     * Child fragment added by showEditSetFragment; removeSetDetailFragment removes this same
     * instance.
     */
    protected SetDetailFragment setDetailFragment;
    /**
     * Host activity when it implements FragmentCallbacks.Listener; showNextExerciseHeader asks it
     * for the item that follows.
     */
    protected FragmentCallbacks.Listener hostListener;

    /**
     * Runs the SettingsLoader and is paused and resumed together with the fragment.
     */
    protected TeamPresenter eventSubscriber;

    protected PhysicalActivityBinding binding;

    /**
     * Both are computed by updateRestTime; restTime starts from the user's default and is
     * overwritten by the first RestTime property found.
     */
    private boolean hasRestTime;
    private int restTime;
    private PlayerManager videoPlayer;

    /**
     * Starts false, so the first tap on the notes icon shows the description and footer.
     */
    private boolean notesVisible;

    /**
     * Obtained in onViewCreated; EventResultCallback reads it to load rating info for a calendar
     * event.
     */
    private CalendarEventViewModel viewModel;

    /**
     * Both fields are filled by onSettingsLoaded; completeActivity uses them to decide whether to
     * offer the manual progression dialog.
     */
    protected EditInfo editModeInfo;
    protected Workout workoutSession;

    /**
     * Set by adding, deleting or editing sets and reset on each view creation; it is one of the
     * three conditions for the progression dialog.
     */
    protected boolean workloadsEdited;
    protected int workoutType;

    /**
     * Created in onCreateView; onStop clears every message posted to it, which drops a pending
     * mark-done or timer step.
     */
    protected Handler handler;
    /**
     * Set by bindActivityDetails; while it is true, or once the item is accepted, table taps open
     * the set and property dialogs instead of race results.
     */
    boolean readOnly = false;

    /**
     * Registered only between onResume and onPause; any "WORKOUT_PHYSICAL_ACTIVITY_SELECTED"
     * broadcast stops playback here.
     */
    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            stopVideo();
        }
    };
    /**
     * Loads the full activity for type-1 items; onViewCreated restarts the loader with id position
     * + 40 and these callbacks.
     */
    private LoaderManager.LoaderCallbacks<ActivityLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<ActivityLoader.Result>() {
        private int position;

        @Override
        public void onLoadFinished(Loader<ActivityLoader.Result> loader, ActivityLoader.Result data) {
            // A null result or activity leaves the item unchanged and nothing is bound.
            if (data != null && data.activity != null) {
                activityDetail = data.programInfo;
                // The loaded activity replaces the one in session before the posted bind reads it.
                session.setActivity(data.activity);

                scheduleRefresh();
                if (startImmediately) {
                    showMarkDoneDelayed();
                    startImmediately = false;
                }
            }
        }

        @Override
        public Loader<ActivityLoader.Result> onCreateLoader(int id, Bundle args) {
            // The position comes from the bundle that onViewCreated built under the same key.
            position = args.getInt("args_physical_activity_pos");
            return new ActivityLoader(getActivity(), position);
        }

        @Override
        public void onLoaderReset(Loader<ActivityLoader.Result> loader) {
        }
    };

    /**
     * Listens on the activity's fragment manager for the rating sheet's two result keys, tied to
     * this fragment's lifecycle; continue shows the thank-you flashbar and cancel does nothing.
     */
    private void registerFragmentResultListeners() {
        requireActivity().getSupportFragmentManager().setFragmentResultListener("RatingBottomSheetDialogFragment.result_action_key_continue", this, (str, b) ->
            PhysicalActivityFragment.this.showFeedbackFlashbar(str, b));
        requireActivity().getSupportFragmentManager().setFragmentResultListener("RatingBottomSheetDialogFragment.result_action_key_cancel", this, (str, b) ->
            PhysicalActivityFragment.onRatingCancelled(str, b));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof PhysicalActivityFragment.ActivityListener) {
            this.activityCallbacks = (PhysicalActivityFragment.ActivityListener) context;
        }

        if (context instanceof FragmentCallbacks.Listener) {
            this.hostListener = (FragmentCallbacks.Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper receives the saved state that onSaveInstanceState writes back through
        // saveState, and uses this fragment as its result listener.
        this.lifecycleHelper = new AsyncOperationHelper(getContext(), savedInstanceState, this);

        this.eventSubscriber = new TeamPresenter(getContext());
        // The loaded settings arrive in onSettingsLoaded, which copies them into workoutSession
        // and editModeInfo.
        this.eventSubscriber.load(new SettingsLoader(), (i) -> {
            PhysicalActivityFragment.this.onSettingsLoaded(i);
        });
        registerFragmentResultListeners();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu appears only after updateRestTime calls setHasOptionsMenu(true), that is, for
        // an ungrouped item that has a rest time.
        inflater.inflate(R.menu.menu_physical_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The timer item opens EditSetFragment with the current restTime.
        if (R.id.timer == item.getItemId()) {
            openEditSet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static boolean ignoreTouch(View view, MotionEvent event) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhysicalActivityBinding.inflate(inflater, container, false);
        binding.setClickListener(this);
        this.handler = new Handler();
        this.workloadsEdited = false;
        this.markedDone = false;

        this.workoutKey = Constants.planKey;
        this.workoutType = getArguments().getInt("args_workout_type");
        this.groupRound = getArguments().getInt("args_group_round");
        this.showFirstTimeExperience = getArguments().getBoolean("args_show_first_time_experience", false);
        this.isExecutionLocked = getArguments().getBoolean("args_is_execution_locked", false);
        this.startImmediately = getArguments().getBoolean("args_start_immediately", false);

        this.markedDone = false;

        // For example, a saved round of 2 with a round argument of 2 restores markedDone; any
        // other saved round keeps it false.
        if (savedInstanceState != null && savedInstanceState.getInt("args_group_round") == this.groupRound) {
            this.markedDone = savedInstanceState.getBoolean("args_force_track_manually", false);
        }

        // A type-0 item while a plan is active shows the plan panel and asks asynchronously
        // whether today is active in the plan; every other case wires the plain start button.
        if (Constants.isPlanActive() && this.session != null && this.session.getType() == 0) {
            binding.loadingPanel.setShowPlan(true);
            binding.loadingPanel.setPlanName(Constants.planName);
            binding.loadingPanel.planButton.setOnClickListener(this);

            Context context = this.getContext();

            UserRepository2 userRepository = new UserRepository2(
                    context,
                    new UserStorage(context),
                    new ChallengeApi(context,PlayerLibraryInfo.INSTANCE)
            );

            userRepository.isDayActiveInPlan(Constants.planKey)
                    .observe(getViewLifecycleOwner(), new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean dayIsActiveInPlan) {
                            binding.loadingPanel.setDayActive(dayIsActiveInPlan);
                        }
                    });
        } else {
            binding.loadingPanel.setShowPlan(false);
            binding.startButton.setOnClickListener(this);
        }

        // The fragment is passed twice, as the two listener arguments of the player.
        videoPlayer = new PlayerManager(getActivity(), binding.videoPlayer, this, this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver stays registered only while resumed; onPause unregisters it.
        LocalBroadcastManagerHelper.getInstance(requireActivity()).registerReceiver(activityReceiver, new IntentFilter("WORKOUT_PHYSICAL_ACTIVITY_SELECTED"));
        this.lifecycleHelper.resume();
        this.eventSubscriber.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // markedDone and the round are saved together so onCreateView can check that the state
        // belongs to the same round.
        super.onSaveInstanceState(outState);

        if (this.lifecycleHelper != null) {
            this.lifecycleHelper.saveState(outState);
        }

        outState.putBoolean("args_force_track_manually", this.markedDone);
        outState.putInt("args_group_round", this.groupRound);
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManagerHelper.getInstance(requireActivity()).unregisterReceiver(activityReceiver);
        this.lifecycleHelper.pause();
        this.eventSubscriber.pause();
        stopVideo();

        // Only the start flag is consumed here, so a view created again after a pause does not
        // start again; type, round and lock stay for it.
        getArguments().remove("args_start_immediately");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(CalendarEventViewModel.class);

        if (this.session != null) {
            if (this.session.getType() == 1) {
                LoaderManager loaderManager = getLoaderManager();
                Bundle b = new Bundle();
                b.putInt("args_physical_activity_pos", this.session.getPhysicalActivity().getPosition());
                loaderManager.restartLoader(
                        this.session.getPhysicalActivity().getPosition() + 40,
                        b,
                        this.loaderCallbacks);
            } else {
                scheduleRefresh();
            }
        }
    }

    @Override
    public ErrorDialogFragment createFragment(ChartSelectorWidget.SelectorModel model) {
        if (PhysicalPropertyTypes.Hr.toString().equals(model.key)) {
            return CardioLogChartFragment.Companion.newInstance(this.session.getPhysicalActivity(), this.cardioLogDetails.getCardioLog());
        } else {
            for (ChartItem item : this.cardioLogDetails.getData().getItems()) {
                if (item.getInfo().getType().toString().equals(model.key)) {
                    return ActivityChartFragment.newInstance(this.session.getPhysicalActivity(), item, this.cardioLogDetails);
                }
            }

            return new ErrorDialogFragment();
        }
    }

    @Override
    public void onTableItemClick(int position, int type) {
        if (readOnly || (binding.getAccepted() != null && binding.getAccepted())) {
            if (0 == type) {
                showSetFeedbackDialog(position);
            } else if (1 == type) {
                showExerciseFeedbackDialog(position);
            }
        } else {
            if (session.getType() == 3) {
                PhysicalActivity2 activity = session.getPhysicalActivity();
                // The bounds check keeps a tap past the end of the results list from indexing it.
                if (ColorUtils.isNotEmpty(activity.getResults()) && position < activity.getResults().size()) {
                    Property property = activity.getResults().get(position);
                    if (PhysicalPropertyTypes.RacePosition.equals(property.getPropertyType())) {
                        startActivity(RaceResultActivity.createIntent((String) session.getPhysicalActivity().getExtraData().get("mwc_raceid"), getActivity()));
                    }
                }
            }
        }
    }

    @Override
    public void onItemDismissed(int position, String direction) {
    }

    @Override
    public void onPlaybackEnded() {
        stopVideo();
    }

    @Override
    public void onIndexChanged(int index) {
        if (index < 0) {
            goToNextExercise();
        }
    }

    @Override
    public void onTagUpdated(String tag, Bundle data) {
        // Do nothing
    }

    @Override
    public void onTagStarted(String tag, Bundle data) {
        // Do nothing
    }

    @Override
    public void onTagError(String tag, Bundle data) {
        if ("dialog_update_manual_progression".equals(tag)) {
            markActivityDone();
        }
    }

    @Override
    public void onTagCompleted(String tag, Bundle data) {
        // Completion for the progression dialog sends the edited workloads through saveWorkloads
        // first.
        if ("dialog_update_manual_progression".equals(tag)) {
            saveWorkloads();
        }
    }

    @Override
    public void onPropertiesChanged(int pos, List<Property> properties, boolean editMode) {
        Analytics.getInstance().logEvent("workoutExerciseEditSet");

        // The dialog edits copies: a set's dialog (editMode) gives that set's properties, the
        // property dialog gives the one activity property at pos.
        if (editMode) {
            session.getPhysicalActivity().getSteps().get(pos).setProperties(properties);
        } else if (!properties.isEmpty()) {
            session.getPhysicalActivity().getProperties().set(pos, properties.get(0));
        }

        // The table is rebuilt from the mutated lists so the edited values show at once.
        binding.exerciseTable.setData(getContext(), session.getPhysicalActivity().getConstraints(), session.getPhysicalActivity().getProperties(), session.getPhysicalActivity().getSteps());
        // Marks the workloads as edited so completeActivity may offer the progression dialog.
        workloadsEdited = true;
    }

    @Override
    public void onPlaybackPaused() {
        // On pause the progress bar fades out, the video is rewound to 0 and the host hides its
        // overlay.
        binding.progressBar.animate()
                .alpha(0.0f)
                .setDuration(300L)
                .start();
        videoPlayer.seekTo(0L);
        activityCallbacks.hideOverlay();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_workout_button) {
            // With an active plan the start button first checks that today is active in the plan;
            // if it is not, the user is taken out of the plan instead of marking done.
            if (Constants.isPlanActive()) {
                Context context = this.getContext();

                UserRepository2 userRepository = new UserRepository2(
                        context,
                        new UserStorage(context),
                        new ChallengeApi(context,PlayerLibraryInfo.INSTANCE)
                );

                userRepository.isDayActiveInPlan(Constants.planKey)
                        .observe(getViewLifecycleOwner(), new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean dayIsActiveInPlan) {
                                if (dayIsActiveInPlan) {
                                    handleMarkDoneAction();
                                } else {
                                    BaseActivity activity = (BaseActivity) PhysicalActivityFragment.this.getActivity();
                                    Constants.exitPlan(activity, "");
                                }
                            }
                        });
            } else {
                handleMarkDoneAction();
            }
        } else if (v.getId() == R.id.button_mark) {
            handleMarkDoneAction();
        } else if (v.getId() == R.id.next_exercise_container) {
            goToNextExercise();
        } else if (v.getId() == R.id.video_tutorial_button) {
            Analytics.getInstance().logEvent("workoutExerciseVideo");
            String videoUrl = getVideoUrl();

            if (!TextUtils.isEmpty(videoUrl)) {
                // For example, "a/b.f4v" becomes "a/b.m3u8"; URLs without ".f4v" are passed on
                // unchanged.
                videoUrl = videoUrl.replace(".f4v", ".m3u8"); // Force hls
                videoPlayer.setSource(videoUrl, 0L, false, null);
                videoPlayer.initPlayer();
                videoPlayer.playAt(null);

                binding.videoPlayer.requestFocus();
                binding.videoPlayer.animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                // The listener returns false, so touches still reach the player view.
                binding.videoPlayer.setOnTouchListener(PhysicalActivityFragment::ignoreTouch);

                binding.progressBar.animate()
                        .alpha(1.0f)
                        .setDuration(300L)
                        .start();
                binding.playIcon.setVisibility(View.GONE);
                binding.thumbnail.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.add_step_button) {
            Analytics.getInstance().logEvent("workoutExerciseAddSet");
            addStep();
        } else if (v.getId() == R.id.notes_icon) {
            // Description and footer are shown or hidden together, and the flag flips after each
            // tap.
            if (notesVisible) {
                binding.descriptionText.setVisibility(View.GONE);
                binding.footerText.setVisibility(View.GONE);
            } else {
                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.footerText.setVisibility(View.VISIBLE);
            }
            notesVisible = !notesVisible;
        }
    }

    @Override
    public void onSetDeleted(int position) {
        Analytics.getInstance().logEvent("workoutExerciseDeleteSet");
        int stepps = session.getPhysicalActivity().getSteps().size();
        if (stepps > 1 && position < stepps) {
            session.getPhysicalActivity().getSteps().remove(position);

            renumberSets();
            bindDetails();
            workloadsEdited = true;
        }
    }

    @Override
    public void onAsyncResult(int requestCode, String operation, Bundle bundle, Bundle data) {
        if ("com.solnotor.mywellness.workout.asyncop.UPDATE_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY".equals(operation)) {
            // A successful workload update goes on to mark the activity done; a failure brings the
            // video back and hides the progress chart.
            if (data.getBoolean("result", false)) {
                markActivityDone();
            } else {
                binding.setShowVideo(true);
                binding.setShowChart(false);
                List<ApiError> errors = new Gson().fromJson(data.getString("errors"), new GsonTypeToken<List<ApiError>>() {
                }.getType());

                showErrors(errors);
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE".equals(operation)) {
            binding.setShowChart(false);
            // Here success is the presence of the "result" key, not its value; run() is posted
            // after 1600 ms only when a host listener exists.
            if (data.containsKey("result")) {
                if (this.activityCallbacks != null) {
                    this.handler.postDelayed(this, 1600);
                }
            } else {
                List<ApiError> errors = new Gson().fromJson(data.getString("errors"), new GsonTypeToken<List<ApiError>>() {
                }.getType());
                showErrors(errors);
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.CARDIO_LOG_DETAILS_REQUEST".equals(operation)) {
            if (data.containsKey("result")) {
                // The cardio log arrives as JSON and is parsed into CardioLogDetails before
                // building chart tabs.
                showCardioCharts(new Gson().fromJson(data.getString("result"), CardioLogDetails.class));
            } else {
                List<ApiError> errors = new Gson().fromJson(data.getString("errors"), new GsonTypeToken<List<ApiError>>() {
                }.getType());
                showErrors(errors);
            }
        }
    }

    protected String getActionTitle() {
        // An empty title is returned when the fragment is not attached, since getString needs a
        // host.
        return this.isAdded()
                ? this.getString(this.markedDone ? R.string.workouts_session_activity_markdone : R.string.workout_detail_start_btn)
                : "";
    }

    protected void showMarkDoneDelayed() {
        // Shows the progress chart for 2000 ms, then switches the item to done: markedDone and
        // accepted become true and the title changes to the mark-done text.
        this.binding.setShowVideo(false);
        this.binding.setShowChart(true);

        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PhysicalActivityFragment.this.markedDone = true;
                PhysicalActivityFragment.this.binding.setShowVideo(true);
                PhysicalActivityFragment.this.binding.setShowChart(false);
                PhysicalActivityFragment.this.binding.setAccepted(true);
                PhysicalActivityFragment.this.binding.setTitle(PhysicalActivityFragment.this.getString(R.string.workouts_session_activity_markdone));
            }
        }, 2000);
    }

    /**
     * Posted after marking done. Grouped sessions start the group timer at this item's round and
     * place in the round; single ones show the rest timer.
     */
    @Override
    public void run() {
        // Both checks run again because the post may fire after detach or before a session is set.
        if (isAdded() && this.session != null) {
            if (this.session.isGrouped()) {
                this.activityCallbacks.startTimer(this.session.getRoundIndex(), this.session.getPositionInRound());
            } else {
                this.activityCallbacks.showRestTimer(this.session.getRestTime());
            }
        }
    }

    private void openEditSet() {
        // The editor is added over the whole content area, and any exception from the transaction
        // is printed and dropped.
        try {
            Analytics.getInstance().logEvent("workoutExerciseEditSet");
            this.getFragmentManager().beginTransaction()
                    .setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, EditSetFragment.newInstance(this.restTime))
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleRefresh() {
        // Posting defers binding until after the current message, such as the rest of view
        // creation or loader delivery.
        this.handler.post(() -> refreshNow());
    }

    private void refreshNow() {
        bindDetails();
    }

    protected void bindDetails() {
        // Types 0 and 2 always bind program info; other types bind the activity when present, fall
        // back to program info, and bind nothing when both are missing.
        if (this.session.getType() == 2 || this.session.getType() == 0) {
            bindSessionDetails();
        } else {
            if (this.session.getPhysicalActivity() != null) {
                bindActivityDetails();
            } else if (this.session.getProgramInfo() != null) {
                bindSessionDetails();
            }
        }
    }


    protected boolean isActivityToDo() {
        return this.session.getType() == 1 && this.session.getPhysicalActivity().getStatus().equals(PhysicalActivityStatusTypes.ToDo);
    }


    private void bindActivityDetails() {
        PhysicalActivity2 activityDetail = this.session.getPhysicalActivity();

        boolean accepted =
                PhysicalActivityStatusTypes.ToDo.equals(activityDetail.getStatus()) ||
                        PhysicalActivityStatusTypes.None.equals(activityDetail.getStatus());

        if (!accepted) {
            binding.image.setVisibility(View.VISIBLE);
            binding.image.animate().alpha(0.7f).setDuration(300).start();
        }

        boolean isWorkoutActivity = accepted && this.session.getType() == 1;
        boolean showVideo = isWorkoutActivity && !this.isExecutionLocked;

        this.binding.setShowVideo(showVideo);
        this.binding.setTitle(getActionTitle());
        this.binding.setChartTitle(activityDetail.getName());
        this.binding.setFooter(activityDetail.getImageUrl());
        this.binding.setBody(activityDetail.getDescription());
        this.binding.setShowProgress(false);
        this.binding.setShowEmpty(false);
        this.binding.setAccepted(this.markedDone);
        setVideoEnabled(isWorkoutActivity && !TextUtils.isEmpty(activityDetail.getVideoUrl()));

        String userNotes = activityDetail.getUserNotes();
        this.binding.setSubtitle(UserPreferences.getInstance(getContext()).getDisplayName());
        this.binding.setEditable(!TextUtils.isEmpty(userNotes));
        this.binding.setNotes(userNotes);

        // readOnly starts equal to showVideo and, when the loader supplied program info, becomes
        // its editable flag, with null counting as false.
        this.readOnly = showVideo;

        if (this.readOnly) {
            if (this.activityDetail != null) {
                this.readOnly = this.activityDetail.isEditable() != null && this.activityDetail.isEditable();
            }
        }

        this.binding.exerciseTable.setOnSingleClickListener(this);
        if (activityDetail.getResults() == null && activityDetail.getIsoSteps() == null) {
            this.binding.exerciseTable.setData(
                    getContext(),
                    activityDetail.getConstraints(),
                    activityDetail.getProperties(),
                    activityDetail.getSteps());
        } else {
            this.binding.exerciseTable.setData(
                    getContext(),
                    activityDetail.getConstraints(),
                    activityDetail.getResults(),
                    Collections.emptyList());

            this.binding.tableLayout.removeAllViews();
            List<Step> steps = activityDetail.getIsoSteps();
            // The index counts only steps that have properties, so steps [with, without, with] get
            // titles 1 and 2.
            int index = 0;
            if (ColorUtils.isNotEmpty(steps)) {
                for (Step step : steps) {
                    if (ColorUtils.isNotEmpty(step.getProperties())) {
                        this.binding.tableLayout.addView(createSeparator(), createSeparatorParams());
                        index++;
                        this.binding.tableLayout.addView(this.createSetTitle(index), createMatchWidthParams());
                        this.binding.tableLayout.addView(this.createStepTable(step, activityDetail.getConstraints()), createMatchWidthParams());
                    }
                }
            }
            requestCardioLog(activityDetail.getCardioLogId());
        }

        boolean hasSets = activityDetail.getSteps() != null && activityDetail.getSteps().size() > 0;
        // The action button needs a visible video and at least one set, and is never shown for
        // grouped items.
        this.binding.setShowAction(showVideo && (hasSets && !session.isGrouped()));

        if (isActivityToDo()) {
            updateRestTime();
        }

        // A linked calendar event starts the chain event, rating info, rating sheet; the partition
        // date is stored as a string and parsed with Integer.valueOf.
        if (activityDetail.getExtraData() != null && activityDetail.getExtraData().containsKey("mwc_calendareventid")) {
            String eventId = (String) activityDetail.getExtraData().get("mwc_calendareventid");
            int partitionDate = Integer.valueOf((String) activityDetail.getExtraData().get("mwc_calendarpartitiondate"));

            Context context = requireContext();
            UserRepository2 userRepository = new UserRepository2(
                    context,
                    new UserStorage(context),
                    new ChallengeApi(context,PlayerLibraryInfo.INSTANCE)
            );

            userRepository.getCalendarEvent(
                    partitionDate,
                    eventId).observe(getViewLifecycleOwner(), new EventResultCallback(this, context, eventId, partitionDate));
        }
    }

    private void updateRestTime() {
        // Picks the activity's own RestTime property first, then the first set that has one, and
        // otherwise keeps the user default. For example, with a default of 60, no activity
        // RestTime and 90 on the first set, restTime becomes 90.
        hasRestTime = false;
        restTime = UserPreferences.getInstance(getContext()).getDefaultRestTime();

        if (this.session.getType() == 1) {
            if (this.session.getPhysicalActivity().getProperties() != null) {
                for (Property property : this.session.getPhysicalActivity().getProperties()) {
                    if (PhysicalPropertyTypes.RestTime.equals(property.getPropertyType())) {
                        // A RestTime property with a null value still counts as found but keeps
                        // the current value.
                        restTime = property.getValue() == null ? restTime : property.getValue().intValue();
                        hasRestTime = true;
                        break;
                    }
                }
            }

            if (!hasRestTime) {
                if (this.session.getPhysicalActivity().getSteps() != null) {
                    for (Step step : this.session.getPhysicalActivity().getSteps()) {
                        // The flag is reset for each set so that only a set with a RestTime stops
                        // the search.
                        hasRestTime = false;
                        for (Property property : step.getProperties()) {
                            if (PhysicalPropertyTypes.RestTime.equals(property.getPropertyType())) {
                                restTime = property.getValue() == null ? restTime : property.getValue().intValue();
                                hasRestTime = true;
                                break;
                            }
                        }
                        if (hasRestTime) {
                            break;
                        }
                    }
                }
            }
        }

        // The timer menu is offered only to ungrouped items with a rest time.
        setHasOptionsMenu(!this.session.isGrouped() && this.hasRestTime);
    }

    /**
     * Despite its name, the argument only enables or disables the bound controls; the progress bar
     * is hidden in both cases.
     */
    private void setVideoEnabled(boolean accepted) {
        this.binding.setEnabled(accepted);
        this.binding.progressBar.setAlpha(0.0f);
    }

    private void bindSessionDetails() {
        // Skips binding when detached, because it reads context-dependent values.
        if (!this.isAdded()) {
            return;
        }

        ProgramInfo workoutDetail = this.session.getProgramInfo();

        // Program entries never show the video area or the action button.
        this.binding.setShowVideo(false);
        this.binding.setTitle(getActionTitle());
        this.binding.setShowAction(false);
        this.binding.setChartTitle(workoutDetail.getName());
        this.binding.setFooter(workoutDetail.getImageUrl());
        this.binding.setBody(workoutDetail.getDescription());
        setVideoEnabled(!TextUtils.isEmpty(workoutDetail.getVideoUrl()));
        this.binding.exerciseTable.setData(
                getContext(),
                workoutDetail.getConstraints(),
                workoutDetail.getProperties(),
                workoutDetail.getSteps());

        String userNotes = workoutDetail.getUserNotes();
        this.binding.setSubtitle(UserPreferences.getInstance(getContext()).getDisplayName());
        this.binding.setEditable(!TextUtils.isEmpty(userNotes));
        this.binding.setNotes(userNotes);
    }

    private void requestCardioLog(String workoutKey) {
        // An empty id requests nothing; otherwise the chart selector is shown before the data
        // arrives.
        if (!TextUtils.isEmpty(workoutKey)) {
            this.binding.chartSelector.setVisibility(View.VISIBLE);
            NoteActions.request(this.lifecycleHelper, workoutKey);
        }
    }

    /**
     * Builds one tab per chartable item plus a heart-rate tab when heart rates exist; with no
     * tabs, cardioLogDetails and the selector data stay as they were.
     */
    private void showCardioCharts(CardioLogDetails details) {
        ArrayList<ChartSelectorWidget.SelectorModel> models = new ArrayList<>();

        if (details != null && details.getData() != null) {
            if (ColorUtils.isNotEmpty(details.getData().getItems())) {
                for (ChartItem item : details.getData().getItems()) {
                    if (ActivityChartFragment.isChartable(item)) {
                        models.add(new ChartSelectorWidget.SelectorModel(
                                item.getInfo().getType().toString(),
                                MeasurementFormatter.getLabel(getContext(), item.getInfo().getType()))
                        );
                    }
                }
            }

            if (details.getData().getHeartRates() != null && details.getData().getHeartRates().size() > 0) {
                models.add(new ChartSelectorWidget.SelectorModel(
                        PhysicalPropertyTypes.Hr.toString(),
                        MeasurementFormatter.getLabel(getContext(), PhysicalPropertyTypes.Hr)));
            }
        }

        if (models.size() > 0) {
            this.cardioLogDetails = details;
            this.binding.chartSelector.setData(getChildFragmentManager(), models, this);
            this.binding.chartSelector.setVisibility(View.VISIBLE);
        }

    }

    private void handleMarkDoneAction() {
        // A null accepted value counts as not accepted.
        boolean empty = this.binding.getAccepted() == null
                ? true
                : !this.binding.getAccepted();
        // The first press on a not-yet-accepted item only runs the delayed mark-done; later
        // presses either open the set detail for grouped items with a rest time or complete the
        // activity.
        if (empty && !this.markedDone) {
            this.binding.exerciseTable.setOnSingleClickListener(this);
            showMarkDoneDelayed();
        } else {
            if (this.hasRestTime && this.session.isGrouped() && this.binding.getAccepted()) {
                showEditSetFragment(this.restTime);
            } else {
                completeActivity();
            }
        }
    }

    private void markActivityDone() {
        // Shows the progress chart while the operation started below runs through the async
        // helper.
        this.binding.setShowVideo(false);
        this.binding.setShowChart(true);
        DeleteActivityOp.execute(this.lifecycleHelper, ExerciseHelpers.ActivityRef.from(session.getPhysicalActivity()));
    }

    protected void showEditSetFragment(int position) {
        // The new set detail is added inside chartContainer, and the next-exercise header is shown
        // above it.
        this.setDetailFragment = SetDetailFragment.newInstance(position, false);
        this.setDetailFragment.setListener(this);

        getChildFragmentManager()
                .beginTransaction()
                .add(this.binding.chartContainer.getId(), this.setDetailFragment)
                .commit();

        this.showNextExerciseHeader();
        this.binding.setShowHeader(true);
    }

    protected void removeSetDetailFragment() {
        getChildFragmentManager()
                .beginTransaction()
                .remove(this.setDetailFragment)
                .commit();
    }

    protected void goToNextExercise() {
        // Removes the set detail fragment added by showEditSetFragment before completing.
        this.removeSetDetailFragment();
        this.binding.setShowHeader(false);
        this.completeActivity();
    }

    private void stopVideo() {
        // Returns the video area to its thumbnail state and tells the host that playback stopped.
        videoPlayer.stop();
        binding.videoPlayer.setAlpha(0.0f);
        binding.progressBar.setAlpha(0.0f);
        binding.playIcon.setVisibility(View.VISIBLE);
        binding.thumbnail.setVisibility(View.VISIBLE);
        activityCallbacks.onWorkoutStopped();
    }

    protected void completeActivity() {
        if (this.session != null) {
            // The dialog needs all three conditions: edited workloads, a session that is not Free
            // and program edit mode Edit; for example, a Free session always marks done directly.
            boolean workoutCheck = this.workoutSession != null && !WorkoutSessionTypes.Free.equals(this.workoutSession.getSessionType());
            boolean programCheck = this.editModeInfo != null && TPEditModeTypes.Edit.equals(this.editModeInfo.getEditMode());

            Log.d("Fragment", "workoutCheck " + workoutCheck + " programCheck " + programCheck + " mEditedWorkloads " + this.workloadsEdited);

            if (this.workloadsEdited && workoutCheck && programCheck) {
                this.showDialog(
                        "dialog_update_manual_progression",
                        this.getString(R.string.permission_info),
                        this.getString(R.string.update_manual_progression),
                        this.getString(R.string.common_yes),
                        this.getString(R.string.common_no),
                        null, null);
            } else {
                this.markActivityDone();
            }
        }
    }

    protected void showNextExerciseHeader() {
        // With no following item the footer is hidden; a circuit shows its name and round count,
        // and a single exercise shows its name, set summary and image.
        ActivityItem item = hostListener.getNextActivity(this.session);
        if (item == null) {
            binding.setShowFooter(false);
        } else {
            if (item.isCircuit()) {
                binding.subtitleText.setText(item.getCircuit().getName());
                binding.titleText.setText(String.format(getString(R.string.circuit_rounds), "" + item.getRounds().size()));
                binding.closeIcon.setImageResource(R.drawable.ic_group_circuit);
            } else {
                binding.subtitleText.setText(item.getPhysicalActivity().getName());
                binding.titleText.setText(
                        ExerciseHelpers.Formatter.formatSummary(item.getPhysicalActivity().getSteps(), item.getPhysicalActivity().getProperties()));
                Picasso.with(getContext())
                        .load(item.getPhysicalActivity().getImageUrl())
                        .into(binding.closeIcon);
            }
            binding.setShowFooter(true);
        }
    }

    private String targetTypeName(PhysicalActivityTargetTypes targetType) {
        // Distance maps to "HDistance" for the PhysicalPropertyTypes.valueOf lookup in
        // saveWorkloads; other names pass through unchanged, and valueOf throws when no constant
        // has that name.
        return targetType == PhysicalActivityTargetTypes.Distance
                ? "HDistance"
                : targetType.toString();
    }

    protected void saveWorkloads() {
        // Type 1 sends the activity's sets, properties and target, type 0 sends the program
        // entry's, and other types send nothing.
        if (this.session == null) {
            return;
        }

        AddRequest request = null;

        if (this.session.getType() == 1) {
            String targetTypeName = this.targetTypeName(this.session.getPhysicalActivity().getTargetType());

            request = new AddRequest()
                    .setId(this.session.getPhysicalActivity().getId())
                    .setPosition(this.session.getPhysicalActivity().getPosition())
                    .setNotes(this.session.getPhysicalActivity().getUserNotes()).setWorkload(new AddRequestBuilder()
                            .setSteps(ExerciseHelpers.RequestMapper.mapSteps(this.session.getPhysicalActivity().getSteps()))
                            .setProperties(ExerciseHelpers.RequestMapper.mapProperties(this.session.getPhysicalActivity().getProperties()))
                            .setTargetType(PhysicalPropertyTypes.valueOf(targetTypeName))
                            .setTargetValue(this.session.getPhysicalActivity().getTargetValue()));
        } else if (this.session.getType() == 0) {
            String targetTypeName = this.targetTypeName(this.session.getProgramInfo().getTargetType());
            request = new AddRequest()
                    .setId(this.session.getProgramInfo().getId())
                    .setPosition(this.session.getProgramInfo().getPosition())
                    .setNotes(this.session.getProgramInfo().getUserNotes())
                    .setWorkload(new AddRequestBuilder()
                            .setSteps(ExerciseHelpers.RequestMapper.mapSteps(this.session.getProgramInfo().getSteps()))
                            .setProperties(ExerciseHelpers.RequestMapper.mapProperties(this.session.getProgramInfo().getProperties()))
                            .setTargetType(PhysicalPropertyTypes.valueOf(targetTypeName))
                            .setTargetValue(this.session.getProgramInfo().getTargetValue()));
        }

        if (request != null) {
            // Shows the progress chart during the update; the outcome comes back through the async
            // helper.
            this.binding.setShowChart(true);
            this.binding.setShowVideo(false);
            ExerciseActions.update(this.lifecycleHelper, request, this.session.getSessionId(), this.session.getSessionDate());
        }
    }

    private View createSetTitle(int i) {
        // Builds a set heading, for example the iso-reps label plus " 2", uppercased in the
        // default locale.
        SolnotorTextView textView = new SolnotorTextView(getContext());
        SolnotorTheme.get(getContext()).applyTextStyle(textView, SolnotorStyle.Style.Standard, 11);
        SolnotorTheme.get(getContext()).applyTextColor(textView);
        textView.setText((getString(R.string.physical_property_iso_reps) + " " + i).toUpperCase(Locale.getDefault()));

        int bottom = this.getResources().getDimensionPixelSize(R.dimen.element_spacing_8dp);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.element_spacing);

        textView.setPaddingRelative(padding, padding, padding, bottom);
        return textView;
    }

    private View createStepTable(Step step, List<Constraint> constraints) {
        // The table gets its own copy of the step's properties and no steps.
        TablePropertyExercise table = new TablePropertyExercise(this.getContext(), null);
        table.setData(this.getContext(), constraints, new ArrayList<>(step.getProperties()), Collections.emptyList());
        return table;
    }

    private ViewGroup.LayoutParams createMatchWidthParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View createSeparator() {
        View separator = new View(getContext());
        separator.setBackgroundColor(ActivityThemeUtils.getColorCompat(getActivity(), R.color.background_colour_80));
        return separator;
    }

    private LinearLayout.LayoutParams createSeparatorParams() {
        // 16 dp is converted to pixels for the separator height.
        final int SEPARATOR_HEIGHT = 16;

        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ActivityThemeUtils.dpToPx(getContext(), SEPARATOR_HEIGHT));
    }

    protected void renumberSets() {
        // Positions are 1-based: get(i) is evaluated before ++i, so three sets get positions 1, 2
        // and 3.
        int i = 0;
        List<Step> sets = this.session.getPhysicalActivity().getSteps();

        while (i < sets.size()) {
            sets.get(i).setPosition(++i);
        }

        this.session.getPhysicalActivity().setSteps(sets);
    }

    protected void addStep() {
        // Expects at least one set, because the new one is a copy of the last.
        Step lastStep = this.session.getPhysicalActivity().getSteps().get(this.session.getPhysicalActivity().getSteps().size() - 1);

        this.session.getPhysicalActivity().getSteps().add(ExerciseHelpers.copyStep(lastStep));
        this.renumberSets();
        bindDetails();

        // Scrolling is posted so it runs after the rebound table has been laid out.
        this.binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                PhysicalActivityFragment.this.binding.scrollContainer.fullScroll(View.FOCUS_DOWN);
            }
        });
        this.workloadsEdited = true;
    }

    private String getVideoUrl() {
        // Returns the primary URL, or the alternate when the primary is null, and an empty string
        // when there is no session.
        if (this.session == null) {
            return "";
        }
        if (this.session.getType() != 2 && this.session.getType() != 0) {
            return this.session.getPhysicalActivity().getVideoUrl() != null
                    ? this.session.getPhysicalActivity().getVideoUrl()
                    : this.session.getPhysicalActivity().getAlternateVideoUrl();
        } else {
            return session.getProgramInfo().getVideoUrl() != null
                    ? this.session.getProgramInfo().getVideoUrl()
                    : session.getProgramInfo().getAlternateVideoUrl();
        }
    }

    private static void onRatingCancelled(String str, Bundle b) {
    }

    private void showFeedbackFlashbar(String str, Bundle b) {
        // Hides the end button and shows a thank-you message for 2500 ms at the top.
        binding.endButton.setVisibility(View.GONE);
        new Flashbar.Builder(requireActivity())
                .setGravity(Flashbar.Gravity.TOP)
                .setDuration(2500L)
                .setTitle(getString(R.string.feedback_sent))
                .setMessage(getString(R.string.feedback_thanks))
                .setActionTitle(getString(R.string.common_continue))
                .setIcon(R.drawable.ic_check_light)
                .build()
                .show();
    }

    protected void showSetFeedbackDialog(int position) {
        if (this.session == null || this.session.getPhysicalActivity() == null || !this.isAdded()) {
            return;
        }

        if (!PhysicalActivityStatusTypes.ToDo.equals(this.session.getPhysicalActivity().getStatus())) {
            return;
        }

        ConstraintDialogFragment fragment = ConstraintDialogFragment.newPropertyInstance(
                position,
                this.session.getPhysicalActivity().getProperties().get(position),
                new ArrayList<>(this.session.getPhysicalActivity().getConstraints()));

        fragment.setListener(this);
        fragment.show(this.getChildFragmentManager(), "fragment_dialog");
    }

    protected void showExerciseFeedbackDialog(int position) {
        if (this.session == null || this.session.getPhysicalActivity() == null || !this.isAdded()) {
            return;
        }

        try {
            // The set dialog gets copies of the set's properties and constraints; its last
            // argument is true only when more than one set exists.
            Step exercise = this.session.getPhysicalActivity().getSteps().get(position);
            if (!PhysicalActivityStatusTypes.ToDo.equals(this.session.getPhysicalActivity().getStatus())) {
                return;
            }

            ConstraintDialogFragment fragment = ConstraintDialogFragment.newStepInstance(
                    position,
                    new ArrayList<>(exercise.getProperties()),
                    new ArrayList<>(this.session.getPhysicalActivity().getConstraints()), true, this.session.getPhysicalActivity().getSteps().size() > 1);
            fragment.setListener(this);
            fragment.show(this.getChildFragmentManager(), "fragment_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host callbacks: start the group timer at a round and position, hide the video overlay, show
     * the rest timer, and report that playback stopped.
     */
    public interface ActivityListener {
        void startTimer(int groupPosition, int childPosition);

        void hideOverlay();

        void showRestTimer(int initialRestTime);

        void onWorkoutStopped();
    }

    protected static class SettingsLoader extends AsyncLoader<SettingsLoader.SettingsResult> {
        @Override
        public void load(Account account, String userId, Context context, JoinResult<SettingsResult> result) {
            SessionManager manager = SessionManager.getInstance(context);

            SettingsResult settings = new SettingsResult();
            settings.session = manager.getWorkoutSession();
            settings.editMode = manager.getEditInfo();

            result.setData(settings);
        }

        public static class SettingsResult {
            public Workout session;
            public EditInfo editMode;
        }
    }

    private void onSettingsLoaded(JoinResult<SettingsLoader.SettingsResult> result) {
        // Null data leaves both fields unchanged, so the progression dialog stays off.
        if (result.getData() != null) {
            workoutSession = result.getData().session;
            editModeInfo = result.getData().editMode;
        }
    }

    /**
     * Builder for the arguments bundle; the defaults give unlocked, not starting, round 0 and
     * workout type -1.
     */
    public static class ActivityArguments {
        public boolean isExecutionLocked = false;
        public boolean startImmediately = false;

        public int groupRound = 0;

        public boolean showFirstTimeExperience = false;

        public int workoutType = -1;

        protected Bundle toBundle(Bundle args) {
            // The keys match those read in onCreateView.
            args.putBoolean("args_show_first_time_experience", this.showFirstTimeExperience);
            args.putBoolean("args_start_immediately", this.startImmediately);
            args.putBoolean("args_is_execution_locked", this.isExecutionLocked);
            args.putInt("args_group_round", this.groupRound);
            args.putInt("args_workout_type", this.workoutType);
            return args;
        }
    }

    public static PhysicalActivityFragment newInstance(ActivityArguments arguments) {
        // Only the arguments are set here; the host still has to assign session before the view is
        // created.
        PhysicalActivityFragment fragment = new PhysicalActivityFragment();
        fragment.setArguments(arguments.toBundle(new Bundle()));
        return fragment;
    }

    /**
     * First link of the rating chain: when the calendar event loads, it asks the fragment's view
     * model for rating info, which is delivered to RatingCallback.
     */
    public static class EventResultCallback extends ResultCallback<CalendarEvent> {
        final PhysicalActivityFragment fragment;
        private final Context context;
        private final RatingCallback ratingCallback;

        public EventResultCallback(PhysicalActivityFragment owner, Context context, String eventId, int eventDay) {
            super();
            this.fragment = owner;
            this.context = context;
            this.ratingCallback = new RatingCallback(this, eventId, eventDay);
        }

        @Override
        public synchronized void onSuccess(CalendarEvent event) {
            this.fragment.viewModel.loadRatingInfo(this.context, event, this.ratingCallback);
        }
    }
}
