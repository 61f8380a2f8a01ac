/*
 * Shows a prescribed workout for editing. onCreate passes the workout id from the launch intent to
 * loader 113, and when a Program arrives it is stored, bound to the layout and given to the
 * exercise adapter before the content replaces the loading state. The adapter reports back through
 * the ExerciseModel callbacks, which open the physical activities screen, start the add-exercise
 * flow or queue a delete through the AsyncOperationHelper, whose result ends the loading state and
 * shows any errors. App bar scrolling fades the header image and swaps the toolbar title and icon.
 * The workout field stays null until the load finishes, and every callback that reads it relies on
 * that.
 */
package com.solnotor.mywellness.workout.activity.workout;

import app.binding.WorkoutSessionEditBinding;
import app.home.BaseActivity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.sdk.android.training.model.Program;
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity;

import java.util.List;

import workout.ui.ExerciseModel;
import workout.ui.WorkoutEditAdapter;
import analytics.AnalyticsHelper;
import errors.ApiError;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import app.workout.model.ActivityItem;
import loader.WorkoutLoader;
import app.json.GsonTypeToken;
import app.analytics.Analytics;
import heartrate.SessionDataListener;
import workoutop.WorkoutAsyncOperations;

public class WorkoutSessionEditActivity extends BaseActivity implements ExerciseModel, SearchResultListener, AppBarLayout.OnOffsetChangedListener, SessionDataListener {

    private WorkoutSessionEditBinding binding;
    private WorkoutEditAdapter exerciseAdapter;
    private AsyncOperationHelper sessionHelper;
    private Program workout;

    /**
     * Between 0.88 and 0.9 neither branch runs, so the toolbar keeps its last state: a ratio of
     * 0.89 leaves the title hidden while collapsing and shown while expanding, which stops it
     * toggling on small scrolls.
     */
    @TargetApi(23)
    private void updateToolbarForScroll(float r) {
        if (r >= 0.9f) {
            binding.toolbar.setTitle(workout.getName().toUpperCase());

            // cross image
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);

        } else if (r <= 0.88f) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    /**
     * The id travels under "args_workout_id"; onCreate reads it back and hands it to the loader as
     * "args_id".
     */
    public static void start(Context ctx, String workoutId) {
        Intent intent = new Intent(ctx, WorkoutSessionEditActivity.class);
        intent.putExtra("args_workout_id", workoutId);
        ctx.startActivity(intent);
    }

    @Override
    public void onHrDataReceived(HrConnectionData data) {

    }

    @Override
    public void onActivityOpened(ActivityItem item) {
        // Circuit items are ignored; other items open the physical activities screen at their
        // index with this workout's id, and addFirst becomes that screen's prescription-editing
        // flag.
        if (!item.isCircuit()) {
            // activity in edit mode
            boolean addFirst = true;
            WorkoutSessionPhysicalActivitiesActivity.startForPrescriptionEditing(this, item.getIndex(), workout.getId(), addFirst);
        }
    }

    @Override
    public void onAsyncResult(int id, String operationId, Bundle params, Bundle result) {
        // Cleared for every finished operation, since onActivityRemoved set it before starting the
        // delete.
        binding.setLoading(false);
        if ("com.solnotor.mywellness.workout.asyncop.DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY".equals(operationId)) {
            // A missing "result" key marks a failed delete; the "errors" string is JSON parsed
            // into ApiError objects, and the anonymous GsonTypeToken subclass keeps the
            // List<ApiError> type that Gson needs.
            if (!result.containsKey("result")) {
                String error = result.getString("errors");
                Gson gson = new Gson();
                GsonTypeToken<List<ApiError>> t = new GsonTypeToken<List<ApiError>>() {
                };
                List<ApiError> list = gson.fromJson(error, t.getType());
                showErrors(list);
            }
        }
    }

    @Override
    public void onAsyncError(int id, String operationId) {

    }

    @Override
    public void onAddExerciseClicked() {
        Analytics.getInstance().logEvent("workoutEditAddExercise");
        // The request carries both the prescribed workout id and its performed workout id, with
        // prescription editing turned on.
        AddExerciseActivity.start(this, new AddExerciseActivity.RequestParams()
                .setEditingPrescription(true)
                .setPrescribedWorkoutId(workout.getId())
                .setPrescribedWorkoutSessionId(workout.getPerformedWorkoutId()));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // The ratio runs from 0 when expanded to 1 when fully collapsed: with a scroll range of
        // 400 and an offset of -360 it is 0.9, so the image alpha becomes 0.1 and the toolbar
        // shows the uppercased name.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        binding.workoutImage.setAlpha(1f - percentage);

        updateToolbarForScroll(percentage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout_session_edit);
        // Content stays hidden and loading stays on until loaderCallbacks delivers a workout; if
        // none is found they stay that way.
        binding.setContentVisible(false);

        binding.setLoading(true);
        setupToolbarDefaultTint(binding.toolbar, true, true, true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.appBar.addOnOffsetChangedListener(this);
        binding.exerciseList.setLayoutManager(new LinearLayoutManager(this));
        exerciseAdapter = new WorkoutEditAdapter(this, this);
        binding.exerciseList.setAdapter(exerciseAdapter);

        // The helper gets the saved bundle that onSaveInstanceState fills through saveState, and
        // reports back through onAsyncResult and onAsyncError.
        sessionHelper = new AsyncOperationHelper(this, savedInstanceState, this);

        Bundle args = new Bundle();
        args.putString("args_id", getIntent().getStringExtra("args_workout_id"));
        // initLoader reuses a loader already registered under id 113, so a recreated activity does
        // not start a second load.
        getSupportLoaderManager().initLoader(113, args, loaderCallbacks);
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
        // The helper follows the activity lifecycle: paused here, resumed in onResume, and its
        // state written in onSaveInstanceState.
        sessionHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionHelper.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sessionHelper.saveState(outState);

    }

    @Override
    public void onActivityRemoved(ActivityItem item) {
        // Circuits cannot be removed here; for other items loading is set until onAsyncResult
        // clears it, and the delete is addressed by performed workout id, workout id and exercise
        // id.
        if (!item.isCircuit()) {
            Analytics.getInstance().logEvent("workoutEditDeleteExercise");
            binding.setLoading(true);
            WorkoutAsyncOperations.deletePhysicalActivity(sessionHelper, workout.getPerformedWorkoutId(), workout.getId(), item.getExercise().getId());
        }
    }

    private LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutResult>() {
        // Kept from onCreateLoader so a failed load can report which id was missing.
        private String workoutId;

        @Override
        public Loader<WorkoutLoader.WorkoutResult> onCreateLoader(int id, Bundle args) {
            workoutId = args.getString("args_id");
            return new WorkoutLoader(WorkoutSessionEditActivity.this, workoutId);
        }

        @Override
        public void onLoadFinished(Loader<WorkoutLoader.WorkoutResult> loader, WorkoutLoader.WorkoutResult data) {
            // A null result or one without a workout is only tracked; the screen keeps its loading
            // state.
            if (data == null || data.workout == null) {
                AnalyticsHelper.trackWorkoutNotFound(WorkoutSessionEditActivity.this, workoutId);
            } else {
                workout = data.workout;
                binding.setWorkout(data.workout);
                exerciseAdapter.setProgram(data.workout);
                binding.workoutName.setText(workout.getName());
                binding.setContentVisible(true);
                binding.setLoading(false);
            }
        }

        @Override
        public void onLoaderReset(Loader<WorkoutLoader.WorkoutResult> loader) {

        }
    };


}
