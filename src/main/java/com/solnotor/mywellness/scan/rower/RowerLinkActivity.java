/*
 * Hands an exercise off to the external rower app. launch serializes the exercise to JSON in an
 * extra; onCreate parses it, creates the AsyncOperationHelper and, after 3 s, asks RowerOperations
 * to build the data bundle. The helper reports back through onAsyncResult, which either shows an
 * error and closes, or starts the rower app explicitly with the user id, token and exercise
 * position. When that app returns, the completion screen opens and this activity finishes.
 * saveState, pause and resume keep the helper in step with the activity lifecycle.
 */
package com.solnotor.mywellness.scan.rower;

import app.home.BaseActivity;
import asyncop.AsyncOperationHelper;
import asyncop.SearchResultListener;
import training.RowerOperations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2;

public class RowerLinkActivity extends BaseActivity implements SearchResultListener {

    /**
     * Built with savedInstanceState and saved in onSaveInstanceState, so its state survives
     * activity recreation.
     */
    private AsyncOperationHelper sessionController;
    private Handler handler;

    private PhysicalActivity2 exercise;

    /**
     * The implicit rower intent carries only the exercise position. It has no package and no user
     * data, unlike the one built in onAsyncResult.
     */
    public static Intent buildRowerIntent(PhysicalActivity2 exercise) {
        Intent intent = new Intent().setAction("action_rower").addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("args_current_exercise_position", exercise.getPosition());
        return intent;
    }

    public static void launch(Context context, PhysicalActivity2 exercise) {
        Intent intent = new Intent(context, RowerLinkActivity.class);
        // The exercise travels as a Gson JSON string; onCreate reverses this with fromJson into
        // the same class.
        intent.putExtra("args_exercise", new Gson().toJson(exercise));
        context.startActivity(intent);
    }

    @Override
    public void onAsyncResult(int requestId, String operation, Bundle args, Bundle result) {
        // Only results for this operation name are handled; any other name is ignored.
        if ("BuildRowerBundleOp".equals(operation)) {
            // An errors key in the result means the build failed; the user sees a generic error
            // and the screen closes.
            if (result.containsKey("errors")) {
                Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            Intent dataIntent = new Intent();
            dataIntent.addCategory(Intent.CATEGORY_DEFAULT);
            dataIntent.setAction("action_rower");
            // Setting the package limits the intent to the rower app, unlike the implicit intent
            // from buildRowerIntent.
            dataIntent.setPackage("com.solnotor.skillrow");
            dataIntent.putExtra("args_user_id", result.getByteArray("args_user_id"));
            dataIntent.putExtra("args_user_token", result.getByteArray("args_user_token"));
            dataIntent.putExtra("args_current_exercise_position", result.getInt("args_current_exercise_position"));
            startActivityForResult(dataIntent, 444);
        }
    }

    @Override
    public void onAsyncError(int requestId, String operation) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored: any return from request 444 leads to the
        // completion screen.
        if (requestCode == 444) {
            startActivity(new Intent(this, RowerExerciseCompletedActivity.class));
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rower_app_loading);

        exercise = new Gson().fromJson(getIntent().getStringExtra("args_exercise"), PhysicalActivity2.class);

        handler = new Handler();

        sessionController = new AsyncOperationHelper(this, savedInstanceState, this);
        // The 3 s delayed build is cancelled in onDestroy if it has not yet run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RowerOperations.buildRowerBundle(sessionController, exercise);
            }
        }, 3000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sessionController.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sessionController.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sessionController.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
