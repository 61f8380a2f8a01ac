/*
 * Lets the user rate or skip a finished workout session, then closes it through
 * CloseWorkoutSessionOp run by AsyncOperationHelper. A button tap picks the rating, disables both
 * buttons and starts the close. The helper hands the outcome to onAsyncResult only while the
 * screen is resumed, since onResume and onPause forward to it. A failure shows a message and
 * re-enables the buttons; a success stops heart-rate tracking, schedules an activity sync and
 * finishes with a result for the caller.
 */
package com.solnotor.mywellness.activity.workout_results.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import com.solnotor.mywellness.fijisportclub.R;

import java.util.Date;

import app.home.BaseActivity;
import app.sync.ActivitySyncScheduler;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import heartrate3.HrHelper;
import session.CloseWorkoutSessionOp;

/**
 * Last step of a workout: the user rates the session (or skips) and the session is closed with
 * that rating. Once closed, the caller gets RESULT_OK with the action
 * "result_action_close_activity" so it closes too.
 */
public class ResultsWorkoutSessionRatingActivity extends BaseActivity implements SearchResultListener, View.OnClickListener {
    /** Request code the workout screen listens to. */
    public static final int REQUEST_CODE = 135;
    private static final String EXTRA_SESSION_ID = "args_workout_session_id";

    private AsyncOperationHelper operations;
    private RatingBar ratingBar;
    private Button saveButton;
    private Button skipButton;

    public static void start(Activity activity, String workoutSessionId) {
        Intent intent = new Intent(activity, ResultsWorkoutSessionRatingActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, workoutSessionId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_workout_session_rating);
        ratingBar = findViewById(R.id.ratingBar);
        saveButton = findViewById(R.id.saveButton);
        skipButton = findViewById(R.id.skipButton);
        saveButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        // Passing the saved state keeps request ids counting on after recreation.
        operations = new AsyncOperationHelper(this, savedInstanceState, this);
    }

    @Override
    public void onClick(View view) {
        // Save sends the stars rounded half up (3.5 gives 4); skip sends 0.
        int rating = view.getId() == R.id.saveButton ? Math.round(ratingBar.getRating()) : 0;
        // Both buttons stay disabled while the close runs so a second tap cannot start another;
        // only a failure enables them again.
        saveButton.setEnabled(false);
        skipButton.setEnabled(false);
        CloseWorkoutSessionOp.execute(operations, getIntent().getStringExtra(EXTRA_SESSION_ID), rating);
    }

    @Override
    public void onAsyncResult(int requestId, String operation, Bundle params, Bundle result) {
        String error = result.getString(CloseWorkoutSessionOp.EXTRA_ERROR_MESSAGE);
        // getInt returns 0 for a missing key, so a bundle without the result code also counts as a
        // failure, shown with the generic message when it has no error text.
        if (!TextUtils.isEmpty(error) || result.getInt(CloseWorkoutSessionOp.EXTRA_RESULT_CODE) == 0) {
            Toast.makeText(this, TextUtils.isEmpty(error) ? getString(R.string.common_generic_error) : error, Toast.LENGTH_LONG).show();
            saveButton.setEnabled(true);
            skipButton.setEnabled(true);
            return;
        }
        // Same follow-up as a session closed from the workout screen.
        HrHelper.stopHrTracking(getApplicationContext(), 0);
        Date today = new Date();
        // The same instant serves as both bounds of the sync.
        ActivitySyncScheduler.schedule(this, today, today);
        // The action lets the caller, which receives REQUEST_CODE, tell this result apart from
        // others.
        setResult(Activity.RESULT_OK, new Intent("result_action_close_activity"));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        operations.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        operations.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        operations.saveState(outState);
    }
}
