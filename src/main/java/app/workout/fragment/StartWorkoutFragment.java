/*
 * Extends the physical-activity screen with a start button that opens a new workout session for
 * the shown exercise. A loader fills openSession with any workout that is already open. When the
 * start trigger fires, the fragment either starts at once or asks whether to return to that
 * session. Starting sends an async request, and onAsyncResult either shows the error and
 * re-enables the button, or launches the current-session activity. The session id travels through
 * the shared Constants.sessionId field.
 */
package app.workout.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity;

import app.analytics.Analytics;
import config.Constants;
import app.workout.engine.WorkoutSessionRequests;
import app.workout.loader.ExerciseSearchLoader;
import app.workout.loader.ExerciseSearchLoader.ExerciseSearchResult;

/**
 * Activity fragment that starts a new workout session, or offers to reopen the one that is already open.
 */
public class StartWorkoutFragment extends PhysicalActivityFragment {

    /**
     * Non-null means a session is already open, and starting first shows the confirmation dialog.
     */
    private Workout openSession = null;

    /**
     * Feeds ExerciseSearchLoader results into openSession; a reset leaves the field as it was.
     */
    private LoaderManager.LoaderCallbacks<ExerciseSearchResult> loaderCallbacks2 = new LoaderManager.LoaderCallbacks<ExerciseSearchResult>() {

        @Override
        public Loader<ExerciseSearchResult> onCreateLoader(int id, Bundle args) {
            return new ExerciseSearchLoader(getContext());
        }

        @Override
        public void onLoadFinished(Loader<ExerciseSearchResult> loader, ExerciseSearchResult data) {
            // A null result leaves whatever openSession already held.
            if (data != null) {
                // data.workout may itself be null. That clears the field, so the next start
                // skips the confirmation dialog.
                openSession = data.workout;
            }
        }

        @Override
        public void onLoaderReset(Loader<ExerciseSearchResult> loader) {

        }
    };

    /**
     * Serialises the arguments into the fragment's Bundle, so they survive the framework
     * recreating the fragment.
     */
    public static StartWorkoutFragment newInstance2(ActivityArguments args) {
        StartWorkoutFragment fragment = new StartWorkoutFragment();
        fragment.setArguments(args.toBundle(new Bundle()));
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-instantiate them.
     */
    public StartWorkoutFragment() {
    }

    /**
     * Does nothing unless the activity is still to do. The button shows loading and is disabled to
     * block repeat taps until onAsyncResult handles the reply.
     */
    private void startWorkout() {
        if (isActivityToDo()) {

            Analytics.getInstance().logEvent("workoutStartFromExercise");

            binding.startButton.showLoading();
            binding.startButton.setEnabled(false);
            WorkoutSessionRequests.startWorkoutSession(lifecycleHelper, session.getPhysicalActivity().getId(), workoutKey);
        }
    }

    @Override
    protected void bindDetails() {
        super.bindDetails();
        // In read-only mode no click listener is attached, so the button cannot start anything.
        if (! readOnly) {
            binding.startButton.setOnClickListener(this);
            binding.startButton.setEnabled(true);
        }
    }

    /**
     * Reports false, so this fragment does not offer the mark-done action.
     */
    protected boolean isMarkDoneAvailable() {
        return false;
    }

    @Override
    protected void showMarkDoneDelayed() {
        // With no open session the workout starts directly. Otherwise the main action reopens the
        // open session, and the secondary action starts a new one anyway.
        if (openSession == null) {
            startWorkout();
        } else {
            MwAlertDialog.newInstance(new MwAlertDialog.Params().setTitle(getString(R.string.workout_existsopen_title))
                    .setMessage(getString(R.string.workout_existsopen_description))
                    .setMainActionText(getString(R.string.workout_existsopen_gotoprevious))
                    .setSecondaryActionText(getString(R.string.workout_existsopen_opennew))
                    .setFallbackIconResId(R.drawable.ic_not_completed))
                    .setListener(new MwAlertDialog.PrivacyListener() {
                        @Override
                        public void onMainActionClicked(String actionTag) {
                            CurrentWorkoutSessionActivity.LaunchArgs args = new CurrentWorkoutSessionActivity.LaunchArgs();
                            // LaunchArgs carries no session here, so the id of the open session is
                            // placed in the shared field before launch.
                            Constants.sessionId = openSession.getId(); // open from old session key
                            CurrentWorkoutSessionActivity.startWithArgs(getActivity(), args);
                        }

                        @Override
                        public void onSecondaryActionClicked(String actionTag) {
                            startNewWorkout(StartWorkoutFragment.this);
                        }
                    })
                    .show(getChildFragmentManager(), "WorkoutOpenConfirmationDialogFragment");
        }
    }

    @Override
    public void onAsyncResult(int id, String resultCode, Bundle serviceResult, Bundle extendedState) {
        // Only the start-session result is handled here; every other result code goes to the
        // superclass.
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.START_WORKOUT_SESSION_REQUEST".equals(resultCode)) {

            binding.startButton.hideLoading();

            // The presence of an error string alone decides between failure and launch.
            String error = extendedState.getString(WorkoutSessionRequests.EXTRA_ERROR);

            if (error != null) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                binding.startButton.setEnabled(true);
            } else {
                CurrentWorkoutSessionActivity.LaunchArgs args = new CurrentWorkoutSessionActivity.LaunchArgs();
                args.startImmediately = true; // start chronometer

                // A circuit exercise opens its session positioned at its round and place in the
                // round; any other opens the activity's own session.
                if (session.isGrouped()) {
                    // Both branches set the same session id; only grouped exercises also pass the
                    // round and position in the round.
                    Constants.sessionId = session.getSessionId();
                    args.groupRound = session.getRoundIndex();
                    args.groupPosition = session.getPositionInRound();
                } else {
                    Constants.sessionId = session.getSessionId();
                }

                CurrentWorkoutSessionActivity.startWithArgs(getActivity(), args);
            }
        } else {
            super.onAsyncResult(id, resultCode, serviceResult, extendedState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initLoader reuses an existing loader with this id after the view is recreated, so its
        // last result is delivered again without a new search.
        getLoaderManager().initLoader(249, null, loaderCallbacks2);
        return view;
    }

    /**
     * Lets code in the same package set the open session on a given instance.
     */
    static void setOpenSession(StartWorkoutFragment from, Workout openSession) {
        from.openSession = openSession;
    }

    /**
     * Lets code in the same package trigger the start path with the usual to-do check.
     */
    static void startNewWorkout(StartWorkoutFragment from) {
        from.startWorkout();
    }
}
