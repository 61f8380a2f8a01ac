package app.workout.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.training.model.Workout;

import analytics.AnalyticsHelper;
import app.network.ApiClient;
import app.workout.model.ActivityList;
import config.Constants;

/**
 * Loads the member's current workout session from the club service, with its rows. Delivers null
 * when there is no open session or it cannot be read. Loads again whenever a session update is
 * broadcast (AnalyticsHelper.ACTION_SESSION_UPDATE).
 */
public class ExerciseSearchLoader extends AsyncTaskLoader<ExerciseSearchLoader.ExerciseSearchResult> {

    public static class ExerciseSearchResult {
        /** The open session. */
        public Workout workout;
        /** Its rows, in order. */
        public ActivityList activities;
    }

    private ExerciseSearchResult result;
    private BroadcastReceiver updateReceiver;

    public ExerciseSearchLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (updateReceiver == null) {
            updateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onContentChanged();
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, new IntentFilter(AnalyticsHelper.ACTION_SESSION_UPDATE));
        }
        if (result != null) deliverResult(result);
        if (takeContentChanged() || result == null) forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
    }

    @Override
    public ExerciseSearchResult loadInBackground() {
        try {
            ApiClient api = new ApiClient(getContext());
            Workout workout = ApiClient.gson.fromJson(api.request("GET", "workout/session/current", null, api.token()), Workout.class);
            if (workout == null) return null;
            // The session id the close and sync operations of the session act on.
            Constants.sessionId = workout.getId();
            ExerciseSearchResult r = new ExerciseSearchResult();
            r.workout = workout;
            r.activities = ActivityList.map(workout);
            return result = r;
        } catch (Exception e) {
            return null;
        }
    }
}
